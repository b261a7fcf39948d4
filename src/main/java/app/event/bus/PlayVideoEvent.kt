package app.event.bus

/** A request to play video [id] in the background or, with [isPopup], in the popup player. */
class PlayVideoEvent(val isPopup: Boolean, val id: String?, val isPlaylist: Boolean)
