package app.mylist.api

import io.reactivex.CompletableOnSubscribe

/** Adds the video to the default list (AddToMylist). */
class AddToToriaezuOnSubscribe(toriaezuApi: ToriaezuApi, videoId: String) :
    CompletableOnSubscribe by AddToMylist(toriaezuApi, videoId)

/** Adds the video to the mylist groupId (MylistAddCompletable on the mylist API under myListApi). */
class AddToMylistOnSubscribe(myListApi: MylistApi, groupId: String, videoId: String) :
    CompletableOnSubscribe by MylistAddCompletable(myListApi.myList, groupId, videoId)
