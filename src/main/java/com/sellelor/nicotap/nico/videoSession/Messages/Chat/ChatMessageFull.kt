package com.sellelor.nicotap.nico.videoSession.Messages.Chat

/** A chat frame of a chat socket: {"chat":{…}}. */
data class ChatMessageFull(val chat: ChatMessage)
