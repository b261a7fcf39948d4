/*
 * Routes broadcasts to the shared player in Nicotap.player: hardware media buttons, notification
 * actions, audio-route losses and state-switch requests. Most actions map to a single player call.
 * Stop also ends PlayerService. The switch request hands its AppStateCommand to AppStateManager.
 * Unknown actions fall through the when and do nothing.
 */
package com.sellelor.nicotap

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Parcelable
import android.view.KeyEvent
import app.player.state.AppStateManager
import app.player.state.AppStateManager.AppStateCommand
import com.sellelor.nicotap.nico.PlayerService

class Receiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_MEDIA_BUTTON -> {
                val e = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as KeyEvent
                // A press comes as a key down and a key up: only the down acts.
                if (e.action != KeyEvent.ACTION_DOWN) return
                // Other key codes, such as next or previous on a headset button, are ignored here.
                when (e.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> Nicotap.player.togglePlayPause()
                    KeyEvent.KEYCODE_MEDIA_PLAY -> Nicotap.player.play()
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> Nicotap.player.pause()
                }
            }
            "PLAY_PENDING_INTENT" -> {
                Nicotap.player.play()
            }
            "PAUSE_PENDING_INTENT" -> {
                Nicotap.player.pause()
            }
            // Losing the Bluetooth link or a noisy-audio broadcast (sent when output is about to
            // move to the speaker) pauses rather than letting playback continue aloud.
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                Nicotap.player.pause()
            }
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                Nicotap.player.pause()
            }
            "PREV_PENDING_INTENT" -> {
                Nicotap.player.previous()
            }
            "NEXT_PENDING_INTENT" -> {
                Nicotap.player.next()
            }
            "STOP_PENDING_INTENT" -> {
                Nicotap.player.stop()
                // Stopping the player alone would leave the background service running, so the
                // service is stopped as well.
                context.stopService(Intent(context, PlayerService::class.java))
            }
            "SWITCH_SERVICE_INTENT" -> {
                // The sender must include a "command" extra. The !! throws if it is absent.
                val command = intent.getParcelableExtra<AppStateCommand>("command")!!
                AppStateManager.instance.sendCommand(command)
            }
        }
    }
}
