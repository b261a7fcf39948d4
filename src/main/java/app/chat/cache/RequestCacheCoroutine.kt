package app.chat.cache

import com.sellelor.nicotap.nico.videoSession.Messages.Chat.isCommand
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.isSupplierCommand
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun requestCache() {
    CommentCache.mutex.withLock {
        for ((index, c) in CommentCache.chatCache.withIndex()) {
            // True only for the final cached entry, so no emitted triple carries true when that
            // entry is a filtered-out command.
            val last = index == CommentCache.chatCache.size - 1
            // Plain commands are dropped, while supplier commands are replayed like ordinary
            // chats.
            if (!c.isCommand() || c.isSupplierCommand())
                CommentCache.observableChats.emit(Triple(c, last, false))
        }
    } // 並列処理において一貫性を保証するロック
}

/** Hands a value to the subject's observers. */
fun <T : Any> Subject<T>.emit(value: T) = onNext(value)

/**
 * requestCache() as the coroutine body Java callers launch: replays every cached chat to
 * observableChats' observers. The continuation argument is not used.
 */
class RequestCacheCoroutine(continuation: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    private val block: suspend CoroutineScope.() -> Unit = { requestCache() }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
