package app.playback

import app.player2.PlayerController

/**
 * The clock of the playing media. It is built before the engine it follows and pointed at it
 * once the engine exists.
 */
class PlaybackTimer {
    lateinit var engine: PlayerController
}
