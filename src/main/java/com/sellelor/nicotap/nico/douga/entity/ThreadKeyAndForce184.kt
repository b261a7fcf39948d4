package com.sellelor.nicotap.nico.douga.entity

/**
 * The key a channel video's comment thread needs, and its force_184 flag (1: comments are posted
 * anonymously).
 */
data class ThreadKeyAndForce184(
    val threadKey: String,
    val force184: Int
)
