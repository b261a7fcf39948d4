package com.sellelor.nicotap.nico.douga.entity.APiData

/** The channel a channel's video belongs to. */
data class Channel(val name: String, val globalId: String)

/** The channel an uploader runs, if any. */
data class ChannelInfo(val name: String?)

/** The comment thread totals of the video. */
data class ThreadTotals(val commentCount: Int)
