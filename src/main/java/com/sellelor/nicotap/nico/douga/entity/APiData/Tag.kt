package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * A tag of the watch data. hasArticle tells whether the site's dictionary has an article on it.
 */
data class Tag(
    val id: String,
    val isCategory: Boolean,
    val isCategoryCandidate: Boolean,
    val hasArticle: Boolean,
    val isLocked: Boolean,
    val name: String
)
