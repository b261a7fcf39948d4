package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The logged-in user watching the video.
 */
data class Viewer(
    val id: Int,
    val isPremium: Boolean
)
