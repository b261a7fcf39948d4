package app.filter

import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage

/**
 * Keeps the comments viewers have not voted down: a score of -1000 or lower hides a comment.
 */
val commentFilter: (ChatMessage) -> Boolean = { (it.score ?: 0) > -1000 }
