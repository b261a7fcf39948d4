package app.player

import com.sellelor.nicotap.Nicotap

/** The player's clock, in milliseconds played, as the live chat session reads it. */
object PlaybackClock {
    val time: Long
        get() = Nicotap.player.playbackTimer.elapsedMillis
}
