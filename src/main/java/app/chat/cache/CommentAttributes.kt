package app.chat.cache

/**
 * Where a comment shows (TOP, also UE: fixed at the top; DEFAULT, also NAKA: flowing across;
 * BOTTOM, also SHITA: fixed at the bottom) and how large its text is; text is the command sent in
 * a posted comment's mail.
 */
object CommentAttributes {
    enum class CommentPosition(val text: String) {
        TOP("ue"), DEFAULT("naka"), BOTTOM("shita");

        companion object {
            @JvmField val UE = TOP
            @JvmField val NAKA = DEFAULT
            @JvmField val SHITA = BOTTOM
        }
    }

    enum class CommentSize(val text: String) { BIG("big"), MEDIUM("medium"), SMALL("small") }
}
