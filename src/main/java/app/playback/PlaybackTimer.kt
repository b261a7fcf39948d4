package app.playback

import android.os.SystemClock
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The clock of the playing media. It is built before the engine it follows and pointed at it
 * once the engine exists. While started it runs from the player's position at the given speed;
 * stopped, it holds. ticks emits the elapsed time every 100 ms.
 */
class PlaybackTimer {
    lateinit var engine: PlayerController

    private var baseMillis = 0L
    private var startedAt = 0L
    private var speed = 0f

    /** Milliseconds into the media now. */
    val elapsedMillis: Long
        get() = baseMillis + if (speed == 0f) 0L else ((SystemClock.elapsedRealtime() - startedAt) * speed).toLong()

    val ticks: Observable<Long> = Observable.interval(100L, TimeUnit.MILLISECONDS).map { elapsedMillis }

    /** Runs from the player's position; a live program runs at real speed whatever the setting. */
    fun start(speed: Float, isLive: Boolean) {
        baseMillis = engine.exoPlayer?.currentPosition ?: elapsedMillis
        startedAt = SystemClock.elapsedRealtime()
        this.speed = if (isLive) 1f else speed
    }

    fun stop() {
        baseMillis = elapsedMillis
        speed = 0f
    }

    /** Moves the clock to a position, keeping it running or stopped. */
    fun set(millis: Long) {
        baseMillis = millis
        startedAt = SystemClock.elapsedRealtime()
    }
}
