/*
 * Callback for one chat message, passed together with a coroutine scope.
 */
package app.nico.fetch.chat;

import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage;

import kotlinx.coroutines.CoroutineScope;

public interface ChatMessageListener {
    void onChatMessage(CoroutineScope coroutineScope, ChatMessage chatMessage);
}
