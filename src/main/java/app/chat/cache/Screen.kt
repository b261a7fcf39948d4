package app.chat.cache

/**
 * The area comments are laid out on: its width, and its aspect ratio (width / height).
 */
data class Screen(
    val width: Float,
    val aspect: Float
) {
    val height: Float
        get() = width / aspect
}
