package app.comment

import app.nico.content.StreamType

/** The name a stream type goes by on a program's watch socket. */
object StreamTypes {
    @JvmStatic
    fun nameOf(type: StreamType): String = type.name.lowercase()
}
