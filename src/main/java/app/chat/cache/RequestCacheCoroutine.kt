package app.chat.cache

import com.sellelor.nicotap.nico.videoSession.Messages.Chat.isCommand
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.isSupplierCommand
import kotlinx.coroutines.sync.withLock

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
