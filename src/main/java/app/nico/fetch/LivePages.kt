package app.nico.fetch

import app.follow.UserApi
import app.player.ProgramInfo
import app.player.RankingParser
import com.sellelor.nicotap.Nicotap
import io.reactivex.ObservableEmitter
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Pages of the live site: a program's watch page (the page UserApi's follow request comes from);
 * the ranking page (/ranking, which RankingParser reads) and the followed users' programs (/follow, listed
 * the same way), on the same host.
 */
object LivePages {
    @JvmStatic
    fun watchPage(id: String): String = UserApi.buildRequest(UserApi(), 0, id, true, true).header("X-Request-With")!!

    /** Emits the programs of the page's user list (isUser) or official and channel list, or the failure. */
    fun fetch(path: String, isUser: Boolean, emitter: ObservableEmitter<List<ProgramInfo>>) {
        val url = watchPage("").toHttpUrl().resolve(path)!!
        Nicotap.account.enqueue(Request.Builder().url(url).build(), object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                emitter.tryOnError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val content = response.body?.string()
                if (!response.isSuccessful || content == null) {
                    emitter.tryOnError(IOException("${response.code} $url"))
                } else {
                    emitter.onNext(RankingParser.parseRanking(content, isUser))
                    emitter.onComplete()
                }
            }
        })
    }
}
