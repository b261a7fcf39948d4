package com.sellelor.nicotap.nico

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.playback.PlaybackState
import app.playback.PlayerStateRelay
import app.player.LoadThumbnailAction
import app.player.state.AppStateManager
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.Receiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Keeps playback going in the background and under the popup: a foreground service whose
 * notification shows what plays, its artwork, and the previous, play/pause, next and stop actions,
 * each a broadcast to Receiver. A tap on it opens the player screen. Nothing binds to it.
 */
class PlayerService : Service() {

    @JvmField
    var notificationManager: NotificationManager? = null

    /** The artwork's loader, kept while it loads. */
    @JvmField
    var thumbnailTarget: Any? = null

    /** Pauses when headphones are unplugged: that broadcast reaches only receivers registered at run time. */
    private val noisyReceiver = Receiver()
    private var states: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Nicotap.playerService = this
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager = manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.background_channel), NotificationManager.IMPORTANCE_LOW))
        }
        registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        startForeground(1, notification().build())
        // The notification follows what plays and whether it plays.
        states = PlayerStateRelay.stateSubject
            .map { Pair(it.currentIntroduction, it.playingState == PlaybackState.PLAYING) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val builder = notification()
                manager.notify(1, builder.build())
                it.first?.videoThumbnailUrl?.let { url -> LoadThumbnailAction(this, url, builder).invoke() }
            }
    }

    /** The notification of what plays now; the artwork is set when it is loaded. */
    private fun notification(): NotificationCompat.Builder {
        val state = Nicotap.player.playerState
        val playing = state.playingState == PlaybackState.PLAYING
        return NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.baseline_music_note_24)
            .setContentTitle(state.currentIntroduction?.title)
            .setContentText(state.currentIntroduction?.supplier)
            .setContentIntent(PendingIntent.getBroadcast(this, 0,
                AppStateManager.createCommandIntent(this, AppStateManager.OpenPlayerActivity(null, null)), FLAGS))
            .addAction(android.R.drawable.ic_media_previous, getString(R.string.background_previous), action("PREV_PENDING_INTENT"))
            .addAction(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                getString(if (playing) R.string.background_pause else R.string.background_play),
                action(if (playing) "PAUSE_PENDING_INTENT" else "PLAY_PENDING_INTENT"))
            .addAction(android.R.drawable.ic_media_next, getString(R.string.background_next), action("NEXT_PENDING_INTENT"))
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.background_stop), action("STOP_PENDING_INTENT"))
            .setOnlyAlertOnce(true)
    }

    private fun action(name: String): PendingIntent =
        PendingIntent.getBroadcast(this, name.hashCode(), Intent(this, Receiver::class.java).setAction(name), FLAGS)

    fun play() = Nicotap.player.play()

    /** The popup's video was resized: its window is laid out again, as wide as the video. */
    fun resize(width: Int, height: Int) {
        val popup = Nicotap.popupManager.getPopupController()
        if (popup.overlayView.parent == null) return
        popup.layoutParams.width = width
        popup.windowManager.updateViewLayout(popup.overlayView, popup.layoutParams)
    }

    override fun onDestroy() {
        states?.dispose()
        unregisterReceiver(noisyReceiver)
        stopForeground(true)
        Nicotap.playerService = null
        super.onDestroy()
    }

    companion object {
        const val CHANNEL = "player"
        private val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
    }
}
