package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The video part of the watch data. Official (channel) videos need a thread key to read their
 * comments.
 */
data class Video(
    val id: String,
    val isOfficial: Boolean
)
