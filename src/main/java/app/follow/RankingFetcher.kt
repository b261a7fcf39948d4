/*
 * Fetches a genre ranking as an RSS feed and turns each item into a VideoInfo for an RxJava
 * Observable. On subscription, RankingFetcher builds the feed URL from the genre and period and
 * hands the request to Nicotap.account.enqueue together with a RankingCallback that holds the
 * emitter. The callback emits either one complete list followed by completion, or a single error.
 * A null body, an empty body, a parse failure or any item that fails to parse each end in onError.
 */
package app.follow

import app.nico.content.Category
import app.failure.GenericException
import app.follow.ranking.RankingPeriod
import app.player.parseVideoElement
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.nico.VideoInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.jsoup.Jsoup
import java.io.IOException

class RankingFetcher(private val genre: Category, private val period: RankingPeriod) :
        ObservableOnSubscribe<List<VideoInfo>> {

    /**
     * The genre's name is lowercased into the path, and period.query becomes the term parameter.
     */
    override fun subscribe(emitter: ObservableEmitter<List<VideoInfo>>) {
        // RSS feed of the genre ranking for the chosen term
        val url = StringBuilder("https://www.nicovideo.jp/ranking/genre/")
            .append(genre.name.toLowerCase()).append("?term=")
            .append(period.query).append("&rss=2.0&lang=ja-jp").toString()

        val request = Request.Builder().url(url).build()
        Nicotap.account.enqueue(request, RankingCallback(emitter))
    }

    class RankingCallback(private val emitter: ObservableEmitter<List<VideoInfo>>) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            emitter.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // A null body throws here, and the outer catch passes the exception to onError.
                val body = response.body?.string() ?: throw GenericException("履歴の取得に失敗しました")
                // An empty body is reported as its own error before any parsing is tried.
                if (body.isEmpty()) {
                    emitter.onError(GenericException("サーバが混雑しているかメンテナンス中です"))
                    return
                }

                val document = try { Jsoup.parse(body) } catch(e: Exception) {
                    emitter.onError(GenericException("ランキングのパースに失敗しました"))
                    return
                }

                // Any entry that fails to parse aborts the whole ranking.
                val entries =
                    document.getElementsByTag("item").mapIndexed { index, element ->
                        synchronized(this) {
                            // Inside the lambda, this is the RankingCallback instance, so every
                            // item parse in one response holds the same lock.
                            try {
                                // The index is the item's position in feed order, starting at 0.
                                parseVideoElement(
                                    element,
                                    index
                                )
                            } catch (e: Exception) {
                                emitter.onError(
                                    GenericException("ランキングのパースに失敗しました")
                                )
                                // mapIndexed is inline, so this returns from onResponse itself; no
                                // partial list is ever emitted.
                                return
                            }
                        }
                    }
                // A feed with no item tags emits an empty list.
                emitter.onNext(entries)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

}
