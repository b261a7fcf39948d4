package com.sellelor.nicotap.nico.videoSession.Messages.Thread

/** The thread frame a chat socket answers a thread request with: {"thread":{…}}. */
data class ThreadMessage(val thread: Thread)

/** ticket: goes into every post to the thread. */
data class Thread(val thread: String?, val ticket: String?)
