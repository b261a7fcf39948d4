package app.chat.cache

/** The scope a live program's chats are added to the cache in (a CacheScope, kept in CommentCache.scopes). */
class CommentScope : CacheScope()
