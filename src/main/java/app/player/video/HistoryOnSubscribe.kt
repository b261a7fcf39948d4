package app.player.video

import okhttp3.Callback
import app.player.fromToriaezuMylistItem
import app.util.HttpRequests
import com.google.gson.Gson
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItemFull
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import java.io.IOException

/** Fetches the signed-in user's watch history (newest first) as the history tab's videos. */
object HistoryOnSubscribe : ObservableOnSubscribe<List<VideoInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<VideoInfo>>) {
        // On the web host, next to its mylist group API.
        val url = Nicotap.niconico.mylistGroupApi.BASE_URL.toHttpUrl().resolve("/api/videoviewhistory/list").toString()
        Nicotap.account.enqueue(HttpRequests.request(url), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                emitter.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (!response.isSuccessful) throw IOException("視聴履歴の取得に失敗しました")
                    val history = Gson().fromJson(response.body!!.string(), ToriaezuMylistItemFull::class.java)
                    emitter.onNext(history.mylistitem.map { fromToriaezuMylistItem(it) })
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        })
    }
}
