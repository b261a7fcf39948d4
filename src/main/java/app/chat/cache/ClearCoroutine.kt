/*
 * Cancels the Job of each registered scope that has one, then empties the scope list, chat cache
 * and pending comments while holding CommentCache's mutex.
 */
package app.chat.cache

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

internal suspend fun clearCoroutine() {
    CommentCache.mutex.withLock {
        for (scope in CommentCache.scopes) {
            val job = scope.coroutineContext[Job]
            job?.cancel()
        }
        CommentCache.scopes.clear()
        CommentCache.chatCache.clear()
        CommentCache.pendingComments.clear()
    }
}
