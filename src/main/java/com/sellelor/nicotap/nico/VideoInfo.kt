package com.sellelor.nicotap.nico

import com.sellelor.nicotap.nico.entity.LoadableInfo

/**
 * One video of a list. Built with named arguments (title, id, thumbnailURL, ...) and read under
 * the longer names below. length is in seconds, time in epoch seconds, index is the 1-based rank
 * (0 or -1 when the list has no ranks).
 */
data class VideoInfo(
    val title: String,
    val id: String,
    val thumbnailURL: String,
    val comment: Int,
    val view: Int,
    val mylist: Int,
    val length: Int,
    val time: Long,
    val index: Int
) : LoadableInfo {
    val thumbnailUrl: String get() = thumbnailURL
    val commentCount: Int get() = comment
    val viewCount: Int get() = view
    val mylistCount: Int get() = mylist
    val durationSec: Int get() = length
    val uploadedUnixTime: Long get() = time
}
