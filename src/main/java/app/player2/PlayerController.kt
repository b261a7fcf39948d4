package app.player2

import android.app.Application
import app.playback.PlaybackState
import app.playback.PlaybackTimer
import app.playback.PlayerState
import app.playback.PlayerStateRelay
import app.player.state.AppStateManager
import com.google.android.exoplayer2.Player
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse

/**
 * The playback engine: owns the media player of the video or program being played and publishes
 * its state on PlayerStateRelay. Built once at app start with the timer that follows it.
 */
class PlayerController(val app: Application, @JvmField val playbackTimer: PlaybackTimer) {

    /** The media player of what is loaded; null while nothing is. */
    var exoPlayer: Player? = null

    @JvmField
    var playerState = PlayerState()

    /** Ids of the playlist being played, in order, and the id of the video playing now. */
    var playlist: List<String> = emptyList()
    var currentVideoId: String? = null

    /** The clock of the media, under the name the screens read. */
    val ticker: PlaybackTimer
        get() = playbackTimer

    @JvmField
    var dmcWatchResponse: DmcWatchResponse? = null

    /** The parts that must be ready before playback starts by itself. */
    enum class Component { Comment }

    private val ready = mutableSetOf<Component>()

    fun setReady(component: Component) {
        ready.add(component)
    }

    fun play() {
        val player = exoPlayer ?: return
        player.playWhenReady = true
        playerState.playingState = PlaybackState.PLAYING
        PlayerStateRelay.publish(playerState)
    }

    fun pause() {
        val player = exoPlayer ?: return
        player.playWhenReady = false
        playerState.playingState = PlaybackState.PAUSING
        PlayerStateRelay.publish(playerState)
    }

    fun togglePlayPause() {
        if (playerState.playingState == PlaybackState.PLAYING) pause() else play()
    }

    fun stop() {
        val player = exoPlayer ?: return
        player.stop()
        playerState.playingState = PlaybackState.STOPPING
        PlayerStateRelay.publish(playerState)
    }

    /** Starts the playlist entry before the one playing; at the first entry it starts over. */
    fun previous() {
        val index = playlist.indexOf(currentVideoId)
        if (index > 0) {
            AppStateManager.sendCommand(AppStateManager.Jump(playlist[index - 1]))
        } else {
            exoPlayer?.seekTo(0)
        }
    }

    /** Starts the playlist entry after the one playing; after the last one nothing changes. */
    fun next() {
        val index = playlist.indexOf(currentVideoId)
        if (index >= 0 && index + 1 < playlist.size) {
            AppStateManager.sendCommand(AppStateManager.Jump(playlist[index + 1]))
        }
    }
}
