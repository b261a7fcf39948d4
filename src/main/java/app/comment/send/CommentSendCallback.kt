/*
 * Handles the reply to a comment post. It shows a toast for each known status in the body, and
 * only on status 0 builds a ChatMessage from the CommentPoster's mail, vpos and content. That
 * message is added to CommentCache as a post made after the fetch.
 */
package app.comment.send

import app.chat.cache.CommentCache
import app.ui.ToastWrapper
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CommentSendCallback(private val sendRequest: CommentPoster) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // Status is matched as a substring with exactly one space after the colon; any other text
        // falls to else and shows no toast.
        // Only an accepted post (status 0) goes on to be cached as one's own comment below.
        response.body?.string().also {
            when {
                // A null body shows this error, and the elvis below then returns.
                it == null -> ToastWrapper.presets.error("コメントの受信に失敗しました")
                "\"status\": 0" in it -> ToastWrapper.presets.success("投稿しました")
                "\"status\": 1" in it -> ToastWrapper.presets.error("投稿が拒否されました")
                "\"status\": 2" in it -> ToastWrapper.presets.error("不正な thread_id です")
                "\"status\": 3" in it -> ToastWrapper.presets.error("不正な ticket です")
                "\"status\": 4" in it -> ToastWrapper.presets.error("不正な postkey または user_id です")
                "\"status\": 5" in it -> ToastWrapper.presets.error("コメントがロックされている動画です")
                "\"status\": 6" in it -> ToastWrapper.presets.error("視聴専用の動画です")
                "\"status\": 7" in it -> ToastWrapper.presets.error("不明なエラーです")
                "\"status\": 8" in it -> ToastWrapper.presets.error("コメントが長すぎます")
                else -> Unit // noop
            }
        }?.takeIf { "\"status\": 0" in it } ?: return

        // Any "184" substring in mail marks the comment anonymous, so "184 red" gives 1 and "red"
        // gives 0.
        val anonymity = if ("184" in sendRequest.mail) 1 else 0
        val vpos = sendRequest.vpos
        // This is epoch time in seconds, narrowed to Int.
        val now = (System.currentTimeMillis() / 1000).toInt()

        // 自分のコメントをキャッシュに登録
        val message = ChatMessage(
            null,
            vpos,
            vpos,
            now,
            0,
            sendRequest.mail,
            "あなた",
            anonymity,
            null,
            sendRequest.content,
            0,
            1
        )
        // Unlike the fetch path, this passes isLast and isPostAfterFetch as true. The call is
        // launched without waiting, so onResponse returns before the cache is updated.
        CommentSessionManager.instance.launch {
            CommentCache.addCommentAsync(
                comment = message,
                isLast = true,
                isPostAfterFetch = true
            )
        }
    }

    /**
     * A network failure only shows a toast; nothing is cached.
     */
    override fun onFailure(call: Call, e: IOException) {
        ToastWrapper.presets.error(e.message)
    }
}
