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
 * One feed entry; topic says what happened (an upload, a program going on air, ...), actor who did it
 * and object to what.
 */
data class Data(
    val id: String,
    val topic: String,
    val isMuted: Boolean,
    val actor: Named?,
    val `object`: Named?
) : LoadableInfo

/** A user, video or program of a feed entry: its id and name. */
data class Named(
    val id: String,
    val name: String
)

data class Meta(
    val minId: String?
)
