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

/** An operator or broadcaster command: a slash command sent with premium 2 (operator) or 3 (broadcaster). */
fun ChatMessage.isCommand(): Boolean = content?.startsWith("/") == true && (premium == 2 || premium == 3)

/** A command of the broadcaster (premium 3), shown like an ordinary comment. */
fun ChatMessage.isSupplierCommand(): Boolean = isCommand() && premium == 3

/**
 * The comment a command stands for: /perm (HTML text), /info and /spi (text), /nicoad (an ad and its
 * points), /vote start|stop; other commands are uncategorized; ordinary chats give null.
 */
fun ChatMessage.parseAsOperationCommand(): app.comment.Comment? {
    if (!isCommand()) return null
    val text = content!!
    val name = text.substringBefore(" ")
    val rest = text.substringAfter(" ", "").trim()
    return when (name) {
        "/perm" -> app.comment.HtmlTextComment(rest.replace(Regex("<[^>]*>"), ""), rest)
        "/info" -> app.comment.TextComment(rest.substringAfter(" "))
        "/spi" -> app.comment.SpecialComment(rest)
        "/nicoad" -> com.google.gson.JsonParser.parseString(rest).asJsonObject.let {
            app.comment.NicoAdComment(it.get("message")?.asString ?: "", it.get("totalAdPoint")?.asInt ?: 0)
        }
        "/vote" -> app.comment.OperationComment(
            if (rest.startsWith("stop")) app.comment.CommentOp.STOP else app.comment.CommentOp.START,
            rest.substringAfter(" ", "")
        )
        else -> app.comment.UncategorizedMessage(text)
    }
}
