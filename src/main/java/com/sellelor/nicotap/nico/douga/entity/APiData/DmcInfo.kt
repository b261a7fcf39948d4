package com.sellelor.nicotap.nico.douga.entity.APiData

/** What the watch data says about opening a media session for the video. */
data class DmcInfo(
    val quality: Quality?,
    val tracking_id: String,
    val video: DmcVideo,
    val session_api: SessionApi
)

data class DmcVideo(val video_id: String)

/** The qualities of the video; only the available ones can be asked for. */
data class Quality(val videos: List<VideoQuality>?)

data class VideoQuality(val id: String, val available: Boolean, val label: String?)

/** Where and with what a media session is created. */
data class SessionApi(
    val urls: List<SessionUrl>,
    val recipe_id: String,
    val token: String,
    val videos: List<String>,
    val audios: List<String>,
    val player_id: String,
    val heartbeat_lifetime: Long
)

data class SessionUrl(val url: String)
