package app.playback

import android.app.Application
import android.view.SurfaceView
import app.AppSettings
import app.follow.VideoApi
import app.chat.cache.resetForVideo
import app.nico.content.StreamType
import app.nico.fetch.LivePages
import app.nico.fetch.UserPageCallback
import app.player.Callback
import app.player.Pair
import app.player.ErrorRelayHolder
import com.sellelor.nicotap.nico.nama.entity.LeoProps.LeoProps
import app.player.ProgramFetchCallback
import app.player.PlayerEventListener
import app.player.ReliveListener
import app.player.WatchResponseHandler
import app.player.state.AppStateManager
import app.ui.ToastWrapper
import app.util.runOnMain
import com.google.android.exoplayer2.Player
import com.sellelor.nicotap.Nicotap
import com.google.android.exoplayer2.SimpleExoPlayer
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse
import com.sellelor.nicotap.nico.entity.Introduction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.Request

/**
 * The playback engine: owns the media player of the video or program being played and publishes
 * its state on PlayerStateRelay. Built once at app start with the timer that follows it.
 * load(id) fetches the watch data and hands it to WatchResponseHandler, which calls back here.
 */
class PlayerController(val app: Application, @JvmField val playbackTimer: PlaybackTimer) : ReliveListener {

    /** The media player of what is loaded; null while nothing is. */
    var exoPlayer: Player? = null

    @JvmField
    var playerState = PlayerState()

    /** Ids of the playlist being played, in order, and the id of the video playing now. */
    var playlist: List<String> = emptyList()
    var currentVideoId: String? = null

    /** The id loaded last (a video or a live program); retry loads it again. */
    @JvmField
    var liveId: String? = null

    /** The media URL being played. */
    @JvmField
    var url: String? = null

    /** The watch data of the video loaded now. */
    @JvmField
    var dmcWatchResponse: DmcWatchResponse? = null

    /** Whether what plays is the user's own video, as text ("true"/"false"). */
    @JvmField
    var mine: String? = null

    @JvmField
    var popupController: app.player.PlayerController? = null

    private var loading: Disposable? = null
    private var surface: SurfaceView? = null
    private var wasPlaying = false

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
        if (player.playbackState == Player.STATE_READY) playbackTimer.start(AppSettings.player.speed.getValue(), false)
        PlayerStateRelay.publish(playerState)
    }

    fun pause() {
        val player = exoPlayer ?: return
        player.playWhenReady = false
        playbackTimer.stop()
        playerState.playingState = PlaybackState.PAUSING
        PlayerStateRelay.publish(playerState)
    }

    fun resume() = play()

    fun start() = play()

    fun togglePlayPause() {
        if (playerState.playingState == PlaybackState.PLAYING) pause() else play()
    }

    fun stop() {
        // A video still loading is not started once its watch data arrives.
        loading?.dispose()
        val player = exoPlayer ?: return
        player.stop()
        playbackTimer.stop()
        playerState.playingState = PlaybackState.STOPPING
        PlayerStateRelay.publish(playerState)
    }

    /** Stops what plays and forgets it: the next load starts from nothing. */
    fun reset() {
        loading?.dispose()
        // The media session of what played is no longer kept.
        Nicotap.sessions.sessionContext?.timerDisposable?.dispose()
        // So are the live program's sockets and its keep-seat.
        Nicotap.sessions.current?.session?.let { live ->
            live.subscriptions.dispose()
            live.webSocket.close(1000, null)
            live.commentClient?.client?.webSocket?.close(1000, null)
        }
        Nicotap.sessions.current = null
        Nicotap.sessions.liveSession = null
        exoPlayer?.release()
        exoPlayer = null
        playbackTimer.stop()
        playbackTimer.set(0L)
        playerState = PlayerState()
        PlayerStateRelay.publish(playerState)
    }

    /** Ends the video: back to its start, paused. */
    fun skip() = finishPlayback()

    fun finishPlayback() {
        pause()
        seekTo(0L)
    }

    /** The next track when one ends: after the last one the playlist starts over. */
    fun playNext() {
        val index = playlist.indexOf(currentVideoId)
        if (index >= 0 && index + 1 == playlist.size) {
            if (index == 0) playFrom(0L, false) else AppStateManager.sendCommand(AppStateManager.Jump(playlist[0]))
        } else {
            next()
        }
    }

    /** Fetches the watch data of a video and plays it. */
    fun load(id: String) {
        reset()
        liveId = id
        currentVideoId = id
        playerState.loading = true
        if (id.contains("lv")) return loadProgram(id)
        PlayerStateRelay.publish(playerState)
        loading = VideoApi().watchData(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { WatchResponseHandler(this).invoke(it) }, onError = { error ->
                playerState.loading = false
                PlayerStateRelay.publish(playerState)
                ErrorRelayHolder.errorRelay.accept(error)
                ToastWrapper.presets.error(error.message ?: error.toString())
            })
    }

    /**
     * Fetches a live program's page; ProgramFetchCallback opens its watch socket, whose stream comes back
     * here (setPlayer) and whose chat socket brings the program's comments.
     */
    private fun loadProgram(id: String) {
        playerState.serviceType = StreamType.LIVE
        PlayerStateRelay.publish(playerState)
        Nicotap.sessions.videoSession = null
        resetForVideo()
        val program = ProgramFetchCallback(id, this)
        Nicotap.account.enqueue(Request.Builder().url(LivePages.watchPage(id)).build(), UserPageCallback(object : Callback<Pair<LeoProps, Int>> {
            override fun onSuccess(data: Pair<LeoProps, Int>) = program.onResult(data)

            override fun onError(e: Exception) = runOnMain {
                playerState.loading = false
                PlayerStateRelay.publish(playerState)
                program.onError(e)
            }
        }))
    }

    /** Plays from a position; with paused set it stays paused there. */
    fun playFrom(millis: Long, paused: Boolean) {
        seekTo(millis)
        if (paused) pause() else play()
    }

    /** Seeks; while dragging (moving) only the player and the clock move. */
    fun seekTo(millis: Long, moving: Boolean = false) {
        exoPlayer?.seekTo(millis)
        playbackTimer.set(millis)
        if (!moving) PlayerStateRelay.publish(playerState)
    }

    fun seekForward(millis: Long) = seekTo(playbackTimer.elapsedMillis + millis)

    fun seekBackward(millis: Long) = seekTo(maxOf(0L, playbackTimer.elapsedMillis - millis))

    /** A drag on the video began: playback holds until it ends. */
    fun startSeeking() {
        wasPlaying = playerState.playingState == PlaybackState.PLAYING
        exoPlayer?.playWhenReady = false
        playbackTimer.stop()
    }

    fun finishSeeking() {
        if (wasPlaying) play()
    }

    fun setVideoSize(width: Int, height: Int) {
        playerState.aspectRatio = width.toFloat() / height
        PlayerStateRelay.publish(playerState)
    }

    /** The view the video is drawn on; kept for players made later. */
    fun attachSurface(view: SurfaceView) {
        surface = view
        (exoPlayer as? SimpleExoPlayer)?.setVideoSurfaceView(view)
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

    override fun onWatchResponse(response: DmcWatchResponse) {
        dmcWatchResponse = response
        mine = (response.owner?.id != null && response.owner.id == Nicotap.account.userIdFromCookie?.toString()).toString()
    }

    override fun onQualityLabel(label: String) {
        playerState.quality = label
        PlayerStateRelay.publish(playerState)
    }

    /** A player made for the loaded media (on the main thread, or posted there by OkHttp's callback). */
    override fun onPlayerCreated(player: SimpleExoPlayer) {
        runOnMain {
            exoPlayer?.release()
            exoPlayer = player
            player.addListener(PlayerEventListener(player))
            surface?.let { player.setVideoSurfaceView(it) }
            playerState.prepared = true
            playerState.loading = false
            if (playerState.playingState != PlaybackState.PAUSING) play()
            PlayerStateRelay.publish(playerState)
        }
    }

    override fun onStreamStatus(status: SimpleExoPlayer) = onPlayerCreated(status)

    override fun onIntroduction(introduction: Introduction) {
        playerState.previousIntroduction = playerState.currentIntroduction
        playerState.currentIntroduction = introduction
        playerState.isReadyIntroduction = true
        PlayerStateRelay.publish(playerState)
    }

    override fun onUrl(url: String) {
        this.url = url
    }
}
