package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * One comment thread of a video; new comments go to the default post target.
 */
data class CommentThread(
    val id: Long,
    val isDefaultPostTarget: Boolean
)
