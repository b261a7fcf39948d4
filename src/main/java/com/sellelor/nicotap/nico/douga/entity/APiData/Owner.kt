/*
 * Immutable owner record in which only channelInfo and nicoliveInfo accept null, so every other
 * field must be given a non-null value.
 */
package com.sellelor.nicotap.nico.douga.entity.APiData

data class Owner(

    val channelInfo: ChannelInfo?,

    val iconURL: String,

    val id: String,

    val isUserMyVideoPublic: Boolean,

    val isUserOpenListPublic: Boolean,

    val isUserVideoPublic: Boolean,

    val nickname: String,

    // ニコニコ生放送?
    val nicoliveInfo: Any?
)
