package app.chat.cache

// The position and size enums of CommentAttributes, under the names the player's listeners import.
typealias CommentPosition = CommentAttributes.CommentPosition
typealias CommentSize = CommentAttributes.CommentSize
