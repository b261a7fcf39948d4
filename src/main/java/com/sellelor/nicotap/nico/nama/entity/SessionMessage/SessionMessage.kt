package com.sellelor.nicotap.nico.nama.entity.SessionMessage

import app.mvvm.view.VideoBitrate

/** A message of a program's watch socket, read for its type only. */
data class Message(val type: String)

/** "room": the program's comment thread and the chat socket that serves it. */
data class Room(val data: RoomData)

data class RoomData(val threadId: String, val messageServer: MessageServer)

data class MessageServer(val uri: String)

/** "postkey": the key the next comment is posted with. */
data class PostKey(val data: PostKeyData)

data class PostKeyData(val value: String?)

/** "stream": the program's stream, if any. */
data class Stream(val data: Data?)

/** A stream: its quality (a VideoBitrate text; a quality the app does not know reads as null) and its HLS playlist. */
data class Data(private val quality: String?, val uri: String) {
    fun getQuality(): String? = quality?.takeIf { q -> VideoBitrate.values().any { it.text == q } }
}
