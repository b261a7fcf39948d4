package com.sellelor.nicotap.nico.mylist.entity.uploadedvideo

/**
 * A user's uploaded videos.
 */
data class UploadedVideoFull(
    val list: List<UploadedVideo>
)

/**
 * One uploaded video; every field comes as text: length as "m:ss", first_retrieve as
 * "yyyy-MM-dd HH:mm:ss".
 */
data class UploadedVideo(
    val id: String,
    val title: String,
    val thumbnail_url: String,
    val num_res: String,
    val view_counter: String,
    val mylist_counter: String,
    val length: String,
    val first_retrieve: String
)
