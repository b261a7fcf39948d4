package com.sellelor.nicotap.nico.mylist.entity.mylistitem

/**
 * A mylist's name and its videos.
 */
data class MyListItemFull(
    val name: String,
    val list: List<MyListItem>
)

/**
 * One video of a mylist. Counts and the length in seconds come as text; create_time is the
 * upload time in epoch seconds.
 */
data class MyListItem(
    val id: String,
    val title: String,
    val thumbnail_url: String,
    val num_res: String,
    val view_counter: String,
    val mylist_counter: String,
    val length_seconds: String,
    val create_time: Long
)
