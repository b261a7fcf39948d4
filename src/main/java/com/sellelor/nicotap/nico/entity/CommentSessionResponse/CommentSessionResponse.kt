package com.sellelor.nicotap.nico.entity.CommentSessionResponse

/**
 * The reply of the comment message server, read as {"brackets": <reply array>}. Each bracket holds
 * either a thread's header or one chat.
 */
data class CommentSessionResponse(
    val brackets: List<Bracket>
)

data class Bracket(
    val chat: Chat?,
    val thread: Thread?
)

/** One comment: vpos is in 1/100 s from the start of the video, date in epoch seconds. */
data class Chat(
    val no: Int?,
    val vpos: Int,
    val date: Int?,
    val date_usec: Int?,
    val mail: String?,
    val user_id: String?,
    val anonymity: Int?,
    val local: Int?,
    val content: String?,
    val score: Int?,
    val premium: Int?
)

/** A thread's header; ticket is needed to post to it. */
data class Thread(
    val thread: String,
    val ticket: String?
)
