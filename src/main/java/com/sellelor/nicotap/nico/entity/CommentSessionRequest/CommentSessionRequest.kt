package com.sellelor.nicotap.nico.entity.CommentSessionRequest

/**
 * A request to the comment message server: a list of brackets, each holding one command. Only
 * brackets is sent; null members are left out of the JSON.
 */
data class CommentSessionRequest(
    val brackets: List<Bracket>
)

data class Bracket(
    val ping: Ping? = null,
    val thread: Thread? = null
)

/** Marks the start or end of a request (rs/rf) or of one thread's part (ps/pf). */
data class Ping(
    val content: String
)

/**
 * Asks for the comments of one thread. Channel videos also send the thread key and the
 * force_184 flag fetched for the thread.
 */
data class Thread(
    val thread: String,
    val version: String,
    val language: Int,
    val user_id: String,
    val with_global: Int,
    val scores: Int,
    val threadkey: String? = null,
    val force_184: String? = null
)
