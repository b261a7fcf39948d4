package com.sellelor.nicotap.nico.mylist.entity.mylistitem

/**
 * Reply of the default mylist's item list.
 */
data class ToriaezuMylistItemFull(
    val mylistitem: List<ToriaezuMylistItem>
)

/**
 * One entry of the default mylist: item_id is the entry's own id, item_data the video. Counts
 * and the length in seconds come as text; first_retrieve is the upload time in epoch seconds.
 */
data class ToriaezuMylistItem(
    val item_id: String,
    val item_data: ItemData
)

data class ItemData(
    val video_id: String,
    val title: String,
    val thumbnail_url: String,
    val num_res: String,
    val view_counter: String,
    val mylist_counter: String,
    val length_seconds: String,
    val first_retrieve: Long
)
