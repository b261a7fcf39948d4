package b.nicotap.app.nico.mylist

import app.mylist.api.AddToMylist
import app.mylist.api.MylistApi
import app.mylist.api.MylistAddCompletable
import io.reactivex.CompletableOnSubscribe

/** Adds the video to the default list (AddToMylist). */
class AddToToriaezuOnSubscribe(toriaezuApi: ToriaezuApi, videoId: String) :
    CompletableOnSubscribe by AddToMylist(toriaezuApi, videoId)

/** Adds the video to the mylist groupId (MylistAddCompletable on the mylist API under myListApi). */
class AddToMylistOnSubscribe(myListApi: MylistApi, groupId: String, videoId: String) :
    CompletableOnSubscribe by MylistAddCompletable(myListApi.myList, groupId, videoId)
