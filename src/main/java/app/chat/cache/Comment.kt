package app.chat.cache

import app.chat.cache.CommentAttributes.CommentPosition
import app.chat.cache.CommentAttributes.CommentSize

/**
 * A comment ready to be laid out; timestamp is when it shows, in ms from the start of the video.
 */
data class Comment(
    val text: String,
    val position: CommentPosition,
    val color: CommentColor,
    val size: CommentSize,
    val timestamp: Long,
    val isMine: Boolean
)
