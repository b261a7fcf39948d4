package com.sellelor.nicotap.nico.douga.entity.Suggestion

/**
 * Reply of the search suggestion API: the suggested keywords.
 */
data class SuggestionFull(
    val candidates: List<String>
)
