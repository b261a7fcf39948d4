package app.chat.cache

/**
 * The colours a comment's mail can ask for: the ten basic ones, then the premium ones.
 */
enum class CommentColor {
    WHITE, RED, PINK, ORANGE, YELLOW, GREEN, CYAN, BLUE, PURPLE, BLACK,
    NICONICOWHITE, WHITE2, TRUERED, RED2, PINK2, PASSIONORANGE, ORANGE2, MADYELLOW, YELLOW2,
    ELEMENTALGREEN, GREEN2, CYAN2, MARINEBLUE, BLUE2, NOBLEVIOLET, PURPLE2, BLACK2;

    /** The command sent in a posted comment's mail. */
    val text: String
        get() = name.lowercase()
}
