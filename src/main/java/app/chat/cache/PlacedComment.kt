package app.chat.cache

import app.chat.cache.CommentAttributes.CommentPosition
import app.chat.cache.CommentAttributes.CommentSize

/**
 * A comment with its place on the screen. position is its distance from the top, width its
 * thickness on that axis (its lines times the line height) and height its length along the
 * direction it flows (its longest line, each character about one line height long). A flowing
 * comment crosses the screen and its own length in 4000 ms; speed is that distance per ms.
 */
class PlacedComment(
    val comment: Comment,
    val screen: Screen,
    val option: CommentCache.ScaleOption
) {
    private val lines = comment.text.split("\n")

    private val lineHeight = screen.height * option.scale * when (comment.size) {
        CommentSize.BIG -> 1f / 8f
        CommentSize.MEDIUM -> 1f / 11f
        CommentSize.SMALL -> 1f / 16f
    }

    val width: Float = lines.size * lineHeight

    val height: Float = (lines.maxOf { it.length }) * lineHeight

    val speed: Float = (screen.width + height) / 4000f * option.speed

    var position: Float = if (comment.position == CommentPosition.SHITA) screen.height - width else 0f

    /** Whether this comment and the placed one cover some of the same rows. */
    fun overlaps(slot: CommentSlot): Boolean {
        val other = slot.placed
        return position < other.position + other.width && other.position < position + width
    }
}

/**
 * A placed comment waiting for its time to show.
 */
class CommentSlot(val placed: PlacedComment) {
    fun timestamp(): Long = placed.comment.timestamp
}
