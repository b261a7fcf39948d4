/*
 * Handles the reply to a comment-session request: it parses the JSON body into a
 * CommentSessionResponse, stores it in CommentSessionManager and sets the counter from its chat
 * numbers. It then turns the chat entries into ChatMessage objects, filters and orders them, and
 * passes them one by one to CommentCache. Everything runs on the OkHttp callback except the cache
 * writes, which go into a new CacheScope.
 */
package app.comment.send

import app.chat.cache.CacheScope
import app.chat.cache.CommentCache
import app.failure.InvalidResponseException
import app.filter.commentFilter
import app.ui.ToastWrapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.sellelor.nicotap.nico.entity.CommentSessionResponse.CommentSessionResponse
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CommentFetchCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // On failure the counter and cache keep their earlier values, and the IOException is
        // shown in a toast.
        ToastWrapper.presets.error(e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body throws here, before anything is stored in CommentSessionManager.
        val body = response.body ?: throw InvalidResponseException()
        val json = body.string()
        // The body is wrapped as the value of "brackets" so Gson can map it onto
        // CommentSessionResponse. A reply that is not that JSON (the site's busy page) is shown in a
        // toast, as a failure is.
        val res = try {
            Gson().fromJson(
                """{"brackets":$json}""",
                CommentSessionResponse::class.java
            )
        } catch (e: JsonSyntaxException) {
            ToastWrapper.presets.error(e.message)
            return
        }
        CommentSessionManager.commentSessionResponse = res
        // The counter is the `no` of the last chat, in bracket order, that has one, not the
        // largest; with no numbered chats it becomes 0. For example, chats numbered 5, 7 and then
        // one with null `no` give 7. PostKeySingle later reads this value to pick its block
        // number.
        CommentSessionManager.counter = res.brackets
            .map {
                it.chat.let { c ->
                    if (c != null) ChatMessage(
                        c.no, c.vpos, c.vpos, c.date, c.date_usec, c.mail, c.user_id,
                        c.anonymity, c.local, c.content, c.score, c.premium
                    ) else null
                }
            }
            .filterNotNull()
            .toMutableList()
            .findLast { it.no != null }
            ?.no ?: 0

        // Messages pass commentFilter, are sorted by date_usec, then stable-sorted by vpos, so
        // date_usec only breaks ties. Two chats at vpos 100 with date_usec 5 and 3 come out 3 then
        // 5. Chats without content are dropped.
        val messages = res.brackets
            .map {
                it.chat.let { c ->
                    if (c != null) ChatMessage(
                        c.no, c.vpos, c.vpos, c.date, c.date_usec, c.mail, c.user_id,
                        c.anonymity, c.local, c.content, c.score, c.premium
                    ) else null
                }
            }
            .filterNotNull()
            .toMutableList()
            .filter(commentFilter)
            .toMutableList()
            .also { it.sortBy { message -> message.date_usec } }
            .filter { it.content != null }
            .asSequence()
            .sortedWith(Comparator { a, b -> a.vpos.compareTo(b.vpos) })
            .filter { message -> message.content != null }
            .toList()

        // previous comments
        val cacheScope = CacheScope()
        // The scope is registered in CommentCache.scopes before any work is launched in it.
        CommentCache.scopes.add(cacheScope)
        cacheScope.launch {
            // Each add is awaited before the next starts, so comments reach the cache one at a
            // time in the sorted order. Only the final message of the list gets isLast true.
            messages.forEach {
                if (it.content != null) {
                    async {
                        CommentCache.addCommentAsync(
                            comment = it,
                            isLast = messages.lastOrNull() == it,
                            isPostAfterFetch = false
                        )
                    }.await()
                }
            }
        }
    }
}
