package app.comment

/** A command the player does not know; it is neither listed nor shown. */
data class UncategorizedMessage(private val content: String) : Comment {
    override fun getText(): String = content
}
