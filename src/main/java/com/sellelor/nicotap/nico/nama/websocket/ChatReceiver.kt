/*
 * Lets a live chat listener implement only onReceiveChat; onChatMessage hands each chat message
 * and its coroutine scope straight to it.
 */
package com.sellelor.nicotap.nico.nama.websocket

import app.nico.fetch.chat.ChatMessageListener
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage
import kotlinx.coroutines.CoroutineScope

/** ChatMessageListener as the live chat session names it. */
interface ChatReceiver : ChatMessageListener {
    fun onReceiveChat(scope: CoroutineScope, chat: ChatMessage)

    override fun onChatMessage(coroutineScope: CoroutineScope, chatMessage: ChatMessage) = onReceiveChat(coroutineScope, chatMessage)
}
