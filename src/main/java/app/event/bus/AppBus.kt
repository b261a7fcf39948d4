package app.event.bus

import app.player.state.AppStateManager

/**
 * Hands the per-video actions' play requests to the app state machine: a [PlayVideoEvent] starts
 * the video in background play, or in the popup player when it asks for the popup.
 */
object AppBus {
    @JvmStatic
    fun post(event: Any) {
        when (event) {
            is PlayVideoEvent -> AppStateManager.sendCommand(
                AppStateManager.StartBackground(event.isPopup, event.id, event.isPlaylist)
            )
        }
    }
}
