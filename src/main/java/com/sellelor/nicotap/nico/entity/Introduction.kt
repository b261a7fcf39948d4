package com.sellelor.nicotap.nico.entity

import com.sellelor.nicotap.nico.douga.entity.APiData.Tag

/**
 * What the player shows about the video or program being played. duration is in milliseconds;
 * openTime and endTime are epoch seconds. Videos leave channelName and endTime null, programs
 * leave videoThumbnailUrl null. ownerId is the uploader's user id for videos and the off-air
 * count for programs.
 */
data class Introduction(
    val id: String,
    val title: String,
    val description: String,
    val supplier: String,
    val supplierIconUrl: String,
    val tags: List<Tag>,
    val videoThumbnailUrl: String?,
    val duration: Long?,
    val channelName: String?,
    val openTime: Int,
    val endTime: Int?,
    val viewerCount: Int,
    val commentCount: Int,
    val mylistCount: Int?,
    val ownerId: Int?
)
