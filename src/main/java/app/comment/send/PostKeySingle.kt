/*
 * When subscribed, requests a postkey for a comment session's latest thread and emits the reply
 * text with its "postkey=" prefix removed. The block number comes from
 * CommentSessionManager.counter, so it reflects whatever CommentFetchCallback last stored. The
 * request goes through Nicotap.account.enqueue.
 */
package app.comment.send

import app.exception.PostKeyException
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.nico.entity.CommentSessionResponse.CommentSessionResponse
import com.sellelor.nicotap.nico.entity.CommentSessionResponse.Thread
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.math.floor

class PostKeySingle(private val response: CommentSessionResponse) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val counter = CommentSessionManager.counter
        // Counter + 1 is split into blocks of 100: counter 98 gives 0, and 199 gives 2.
        val blockNum = floor((counter + 1) / 100.0).toInt()
        // This takes the last bracket that has a thread, and throws NoSuchElementException if none
        // does.
        val threadId = (response.brackets.last { it.thread != null }.thread as Thread).thread
        val request = Request.Builder()
            .url(
                "https://flapi.nicovideo.jp/api/getpostkey?thread=" + threadId +
                    "&block_no=" + blockNum +
                    "&device=1&version=1&version_sub=6"
            )
            .get()
            .build()

        Nicotap.account.enqueue(
            request = request,
            callback = object : Callback {

                override fun onResponse(call: Call, res: Response) {
                    val responseBody = res.body
                        ?: error(PostKeyException("postkey の取得に失敗しました"))
                    // A body of "postkey=abc" emits "abc".
                    emitter.onSuccess(responseBody.string().replace("postkey=", ""))
                }

                override fun onFailure(call: Call, e: IOException) {
                    emitter.onError(e)
                }
            }
        )
    }
}
