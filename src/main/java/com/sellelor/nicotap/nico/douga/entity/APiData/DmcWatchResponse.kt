package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The watch data of a video, read from its watch page.
 */
data class DmcWatchResponse(
    val video: Video,
    val commentComposite: CommentComposite,
    val viewer: Viewer,
    /** The uploader; null for a channel's video, which has channel instead. */
    val owner: Owner?,
    val channel: Channel?,
    val tags: List<Tag>,
    val thread: ThreadTotals
)
