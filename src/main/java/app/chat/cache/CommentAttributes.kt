package app.chat.cache

/**
 * Where a comment shows (UE: fixed at the top, NAKA: flowing across, SHITA: fixed at the bottom)
 * and how large its text is.
 */
object CommentAttributes {
    enum class CommentPosition { UE, NAKA, SHITA }

    enum class CommentSize { BIG, MEDIUM, SMALL }
}
