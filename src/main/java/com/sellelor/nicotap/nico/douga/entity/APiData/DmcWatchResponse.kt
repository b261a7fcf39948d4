package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The watch data of a video, read from its watch page.
 */
data class DmcWatchResponse(
    val video: Video,
    val commentComposite: CommentComposite,
    val viewer: Viewer
)
