package com.sellelor.nicotap.nico.entity.RelatedVideo

/**
 * A related video: url is its watch page, time its upload time in epoch seconds; numbers come
 * as text.
 */
data class Video(
    val title: String,
    val url: String,
    val thumbnail: String,
    val comment: String,
    val view: String,
    val mylist: String,
    val length: String,
    val time: String
)
