package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The video part of the watch data. Official (channel) videos need a thread key to read their
 * comments.
 */
data class Video(
    val id: String,
    val isOfficial: Boolean,
    val title: String,
    val description: String,
    val thumbnailURL: String,
    /** Length in seconds. */
    val duration: Int,
    /** "yyyy/MM/dd HH:mm:ss" */
    val postedDateTime: String,
    val viewCount: Int,
    val mylistCount: Int,
    val movieType: String,
    /** How to open a media session; null when the video is played from smileInfo's URL. */
    val dmcInfo: DmcInfo?,
    val smileInfo: SmileInfo?
)
