package app.tags

// The comment position, size and colour under the names the player screen imports.
typealias CommentPosition = app.chat.cache.CommentAttributes.CommentPosition
typealias CommentSize = app.chat.cache.CommentAttributes.CommentSize
typealias CommentColor = app.chat.cache.CommentColor
