/*
 * Turns a video's watch data into a media session request by copying session_api fields into the
 * nested request types.
 */
package com.sellelor.nicotap.nico.entity

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse
import com.sellelor.nicotap.nico.entity.DmcSessionRequest.*

/** Builds the media session request of a video from its watch data's session_api. */
class DmcSessionRequestBuilder {
    fun build(response: DmcWatchResponse): DmcSessionRequest {
        // Throws when dmcInfo is null, which is the case for videos played from smileInfo's URL,
        // so callers must check first.
        val api = response.video.dmcInfo!!.session_api
        // content_type is always "movie", and content_id is the video's id.
        return DmcSessionRequest(Session(api.recipe_id, response.video.id, "movie",
            listOf(ContentSrcIdSet(listOf(ContentSrcId(SrcIdToMux(api.videos, api.audios))))),
            KeepMethod(Heartbeat(api.heartbeat_lifetime)),
            SessionOperationAuth(SessionOperationAuthBySignature(api.token)), ClientInfo(api.player_id)))
    }
}
