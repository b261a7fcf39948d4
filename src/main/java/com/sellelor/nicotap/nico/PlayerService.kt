package com.sellelor.nicotap.nico

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that keeps playback going in the background. Nothing binds to it.
 */
class PlayerService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
