package app.chat.cache

/**
 * The colours a comment's mail can ask for: the ten basic ones, then the premium ones; argb is how
 * the comment canvas draws it.
 */
enum class CommentColor(val argb: Int) {
    WHITE(0xFFFFFFFF.toInt()), RED(0xFFFF0000.toInt()), PINK(0xFFFF8080.toInt()), ORANGE(0xFFFFC000.toInt()),
    YELLOW(0xFFFFFF00.toInt()), GREEN(0xFF00FF00.toInt()), CYAN(0xFF00FFFF.toInt()), BLUE(0xFF0000FF.toInt()),
    PURPLE(0xFFC000FF.toInt()), BLACK(0xFF000000.toInt()),
    NICONICOWHITE(0xFFCCCC99.toInt()), WHITE2(0xFFCCCC99.toInt()), TRUERED(0xFFCC0033.toInt()), RED2(0xFFCC0033.toInt()),
    PINK2(0xFFFF33CC.toInt()), PASSIONORANGE(0xFFFF6600.toInt()), ORANGE2(0xFFFF6600.toInt()),
    MADYELLOW(0xFF999900.toInt()), YELLOW2(0xFF999900.toInt()), ELEMENTALGREEN(0xFF00CC66.toInt()),
    GREEN2(0xFF00CC66.toInt()), CYAN2(0xFF00CCCC.toInt()), MARINEBLUE(0xFF3399FF.toInt()), BLUE2(0xFF3399FF.toInt()),
    NOBLEVIOLET(0xFF6633CC.toInt()), PURPLE2(0xFF6633CC.toInt()), BLACK2(0xFF666666.toInt());

    /** The command sent in a posted comment's mail. */
    val text: String
        get() = name.lowercase()
}
