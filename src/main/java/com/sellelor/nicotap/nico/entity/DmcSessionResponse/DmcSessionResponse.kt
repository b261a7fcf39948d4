package com.sellelor.nicotap.nico.entity.DmcSessionResponse

/** A created media session: its id (for heart-beats) and the URI of its media. */
data class DmcSessionResponse(val session: Session)

data class Session(val id: String, val content_uri: String)

/** The session API's reply. */
data class DmcSessionResponseFull(val data: DmcSessionResponse)
