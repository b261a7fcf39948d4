package app.mylist.api

import io.reactivex.CompletableOnSubscribe

/** Removes the video from the default list (DeleteFromMylist on the default list's API). */
class DeleteFromToriaezu(toriaezuApi: MylistApi, videoId: String) :
    CompletableOnSubscribe by DeleteFromMylist(toriaezuApi, videoId)
