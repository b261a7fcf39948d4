package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The comment threads of a video.
 */
data class CommentComposite(
    val threads: List<CommentThread>
)
