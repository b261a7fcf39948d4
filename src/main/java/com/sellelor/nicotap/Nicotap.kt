package com.sellelor.nicotap

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.AppSettings
import app.Billing
import app.Placeholder
import app.PopupManager
import app.player.Account
import app.player.CommentSessionLoader
import app.player.PlayerComponents
import app.player2.PlayerController
import app.playback.PlaybackTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import net.danlew.android.joda.JodaTimeAndroid

class Nicotap : Application() {
    companion object {
        lateinit var ctx: Application
        lateinit var gson: Gson
        lateinit var billing: Billing
        lateinit var player: PlayerController
        lateinit var niconico: PlayerComponents
        lateinit var account: Account
        lateinit var sessions: CommentSessionLoader
        lateinit var commandQueue: PopupManager
        var isInitialized = false
        var isReady = false
        var analytics: FirebaseAnalytics? = null
        val placeholder = Placeholder()
    }

    override fun onCreate() {
        super.onCreate()
        // Stored first, before the theme and the player objects are set up.
        ctx = applicationContext as Application
        // Night mode is applied here so activities started later already use the chosen theme.
        when (AppSettings.theme.current()) {
            AppSettings.Theme.DAY -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppSettings.Theme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppSettings.Theme.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        gson = Gson()
        billing = Billing()
        JodaTimeAndroid.init(this)
        // The timer and the controller refer to each other.
        val delayedTracker = PlaybackTimer()
        // The timer is built first and passed to the controller, then its engine is pointed back
        // at that controller.
        player = PlayerController(this, delayedTracker)
        delayedTracker.engine = Nicotap.player
        // The cookie is set before the account is passed to PlayerComponents.
        account = Account().apply { cookie = getCookie() }
        niconico = PlayerComponents(account)
        commandQueue = PopupManager()
        sessions = CommentSessionLoader()
    }
}
