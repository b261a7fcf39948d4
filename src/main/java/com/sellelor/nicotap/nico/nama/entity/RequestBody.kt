package com.sellelor.nicotap.nico.nama.entity

import com.google.gson.Gson

/** The first message on a program's watch socket: start watching the stream of that name. */
data class RequestBody(val type: String, val data: Map<String, String>) {
    companion object {
        @JvmStatic
        fun get(streamName: String): String = Gson().toJson(RequestBody("startWatching", mapOf("stream" to streamName)))
    }
}
