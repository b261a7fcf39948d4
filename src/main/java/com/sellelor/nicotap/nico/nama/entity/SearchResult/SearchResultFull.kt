package com.sellelor.nicotap.nico.nama.entity.SearchResult

/**
 * Reply of the live program content search. startTime is an ISO 8601 time with its offset;
 * communityIcon may be missing.
 */
data class SearchResultFull(
    val data: List<Data>
)

data class Data(
    val contentId: String,
    val title: String,
    val description: String,
    val communityIcon: String?,
    val startTime: String,
    val viewCounter: Int,
    val commentCounter: Int
)
