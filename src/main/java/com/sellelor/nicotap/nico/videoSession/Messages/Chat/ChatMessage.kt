package com.sellelor.nicotap.nico.videoSession.Messages.Chat

/**
 * One comment as the player keeps it. vpos is where it shows, in 1/100 s; vpos2 is the vpos it
 * arrived with. mail holds its commands (position, size, colour, 184 for anonymous).
 */
data class ChatMessage(
    val no: Int?,
    val vpos: Int,
    val vpos2: Int,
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
