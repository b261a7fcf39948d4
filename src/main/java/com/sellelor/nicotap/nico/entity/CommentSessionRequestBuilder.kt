package com.sellelor.nicotap.nico.entity

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.Bracket
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.Ping
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.Thread

/**
 * Builds the request for all comment threads of a video: rs:0, then for each thread i
 * ps:i, the thread, pf:i, and finally rf:0.
 */
class CommentSessionRequestBuilder {

    fun buildAsUserVideo(response: DmcWatchResponse): CommentSessionRequest =
        build(response, null, null)

    /** Channel videos send the thread key and force_184 with every thread. */
    fun buildAsChannelVideo(response: DmcWatchResponse, threadKey: String, force184: Int): CommentSessionRequest =
        build(response, threadKey, force184.toString())

    private fun build(response: DmcWatchResponse, threadKey: String?, force184: String?): CommentSessionRequest {
        val brackets = mutableListOf(Bracket(ping = Ping("rs:0")))
        response.commentComposite.threads.forEachIndexed { i, thread ->
            brackets += Bracket(ping = Ping("ps:$i"))
            brackets += Bracket(
                thread = Thread(
                    thread = thread.id.toString(),
                    version = "20090904",
                    language = 0,
                    user_id = response.viewer.id.toString(),
                    with_global = 1,
                    scores = 1,
                    threadkey = threadKey,
                    force_184 = force184
                )
            )
            brackets += Bracket(ping = Ping("pf:$i"))
        }
        brackets += Bracket(ping = Ping("rf:0"))
        return CommentSessionRequest(brackets)
    }
}
