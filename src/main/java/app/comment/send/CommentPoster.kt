/*
 * Sends one comment to the comment server. Calling it with a post key builds a JSON array in which
 * the chat packet is framed by ping entries, advances the shared counters on
 * CommentSessionManager, and queues an HTTP POST through the account with a CommentSendCallback.
 * The pings for a post use the counter values as they stood before that post's increments.
 */
package app.comment.send

import app.failure.LoginRequiredException
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.nico.entity.CommentSessionResponse.CommentSessionResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implementing (String) -> Unit lets an instance be called directly as poster(postKey).
 */
class CommentPoster(
    val vpos: Int,
    val mail: String,
    private val response: CommentSessionResponse,
    private val userId: String,
    val content: String
) : (String) -> Unit {

    /**
     * Each call builds the packet from the current rs/ps values, then advances them: with
     * requestCount 3 and packetCount 16, this post sends rs:3/ps:16 and the next sends rs:4/ps:24.
     * They advance before the login check, so a LoginRequiredException still consumes them.
     */
    override fun invoke(postKey: String) {
        // Anything held in CommentSessionManager.disposables is cleared at the start of every
        // send, including sends that later fail the login check.
        CommentSessionManager.disposables.clear()

        // Premium status goes into the body as the number 1 or 0, not as a JSON boolean.
        val premium = if (Nicotap.premium) 1 else 0
        // The template's line breaks are stripped after interpolation, so the chat object is sent
        // on one line; the indentation spaces stay in the body.
        val threadPost = with(CommentSessionManager.instance) {
            // Throws if no watch response is loaded or if no thread is marked as the default post
            // target.
            val threadId = Nicotap.player.dmcWatchResponse!!
                .commentComposite.threads.first { it.isDefaultPostTarget }.id
            // The ticket comes from the first bracket that carries a thread; if no bracket has
            // one, first throws NoSuchElementException.
            val ticket = response.brackets.first { it.thread != null }.thread!!.ticket
            // Quotes and backslashes in the comment would otherwise break the JSON body.
            val escapedContent = content.replace("\\", "\\\\").replace("\"", "\\\"")

            """{
                        "chat": {
                            "thread": "$threadId",
                            "vpos": $vpos,
                            "mail": "$mail",
                            "ticket": "$ticket",
                            "user_id": "$userId",
                            "premium": $premium,
                            "content": "$escapedContent",
                            "postkey": "$postKey"
                        }
                    }""".replace(Regex("[\\r\\n]"), "")
        }

        // The chat packet is framed by request (rs/rf) and packet (ps/pf) pings.
        (@Suppress("SpellCheckingInspection") listOf(
            "{\"ping\":{\"content\":\"rs:${CommentSessionManager.requestCount}\"}}",
            "{\"ping\":{\"content\":\"ps:${CommentSessionManager.packetCount}\"}}",
            threadPost,
            "{\"ping\":{\"content\":\"pf:${CommentSessionManager.packetCount}\"}}",
            "{\"ping\":{\"content\":\"rf:${CommentSessionManager.requestCount}\"}}"
        ).joinToString(",", "[", "]"))
            .also { CommentSessionManager.requestCount++ }
            .also { CommentSessionManager.packetCount += 8 }
            .also { CommentSessionManager.counter++ }
            .let { postQuery ->
                val session = Nicotap.account.cookie ?: throw LoginRequiredException()
                // The request is built only after the cookie check passes, so a logged-out call
                // sends nothing.
                val request = Request.Builder().apply {
                    url("https://nmsg.nicovideo.jp/api.json/")
                    // header replaces any existing Cookie value, while each addHeader call appends
                    // a value.
                    header("Cookie", session.value)
                    addHeader("DNT", "1")
                    addHeader("Referer", "https://www.nicovideo.jp/watch/so36198863")
                    addHeader("Origin", "https://www.nicovideo.jp")
                    addHeader("Sec-Fetch-Mode", "cors")
                    addHeader("Sec-Fetch-Site", "same-site")
                    addHeader(
                        "User-Agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.1.1 Safari/605.1.15"
                    )
                    // The JSON array is sent with a text/plain UTF-8 content type.
                    post(postQuery.toRequestBody("text/plain;charset=UTF-8".toMediaType()))
                }.build()

                // The call is asynchronous: invoke returns at once, and CommentSendCallback
                // receives this poster to handle the outcome.
                Nicotap.account.enqueue(request, CommentSendCallback(this))
            }
    }
}
