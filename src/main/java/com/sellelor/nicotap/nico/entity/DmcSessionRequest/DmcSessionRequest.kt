/*
 * Nested data classes that make up the body creating a media session, one class per level of the
 * JSON object.
 */
package com.sellelor.nicotap.nico.entity.DmcSessionRequest

/** The body that creates a media session: which content, which qualities, how it is kept and authorized. */
data class DmcSessionRequest(val session: Session)

data class Session(
    val recipe_id: String,
    val content_id: String,
    val content_type: String,
    val content_src_id_sets: List<ContentSrcIdSet>,
    val keep_method: KeepMethod,
    val session_operation_auth: SessionOperationAuth,
    val client_info: ClientInfo
)

/**
 * DmcSessionRequestBuilder fills this with one set holding one source pair.
 */
data class ContentSrcIdSet(val content_src_ids: List<ContentSrcId>)
data class ContentSrcId(val src_id_to_mux: SrcIdToMux)
/**
 * Video and audio source ids to combine, taken from session_api's videos and audios.
 */
data class SrcIdToMux(val video_src_ids: List<String>, val audio_src_ids: List<String>)
data class KeepMethod(val heartbeat: Heartbeat)
/**
 * Copied from session_api.heartbeat_lifetime.
 */
data class Heartbeat(val lifetime: Long)
data class SessionOperationAuth(val session_operation_auth_by_signature: SessionOperationAuthBySignature)
data class SessionOperationAuthBySignature(val token: String)
data class ClientInfo(val player_id: String)
