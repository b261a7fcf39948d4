package com.sellelor.nicotap.nico.douga.entity.SearchResult

/**
 * Reply of the video content search: the fields asked for, of each hit. startTime is an ISO 8601
 * time.
 */
data class SearchResultFull(
    val data: List<Data>
)

data class Data(
    val contentId: String,
    val title: String,
    val thumbnailUrl: String,
    val commentCounter: Int,
    val viewCounter: Int,
    val mylistCounter: Int,
    val lengthSeconds: Int,
    val startTime: String
)
