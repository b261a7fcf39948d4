package com.sellelor.nicotap.nico.entity.garnolio

import com.sellelor.nicotap.nico.entity.LoadableInfo

/**
 * One page of the activity feed of followed users. meta.minId is where the next page starts.
 */
data class GarnolioFull(
    val data: List<Data>,
    val errors: List<Any>?,
    val meta: Meta,
    val status: Int
)

/**
 * One feed entry; topic says what happened (an upload, a program going on air, ...).
 */
data class Data(
    val id: String,
    val topic: String,
    val isMuted: Boolean
) : LoadableInfo

data class Meta(
    val minId: String?
)
