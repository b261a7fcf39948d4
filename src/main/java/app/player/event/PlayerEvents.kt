package app.player.event

import app.player.state.AppStateManager

/** Asks for the player to go on in the background or in the popup, leaving the player screen. */
data class PopupEvent(val isPopup: Boolean, val id: String?, val isPlaylist: Boolean) {
    /** The form of Java callers that leave the id out (mask 2): the current id plays on. */
    constructor(isPopup: Boolean, id: String?, isPlaylist: Boolean, mask: Int) : this(isPopup, if (mask and 2 != 0) null else id, isPlaylist)
}

/** Carries the player screen's events to the app state. */
object PlayerEvents {
    @JvmStatic
    fun post(event: PopupEvent) {
        AppStateManager.sendCommand(AppStateManager.StartBackground(event.isPopup, event.id, event.isPlaylist))
    }
}
