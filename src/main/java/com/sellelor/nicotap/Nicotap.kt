package com.sellelor.nicotap

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.AppSettings
import app.prefs.AppPreferences
import app.Billing
import app.mvvm.view.NightModeListener
import androidx.preference.Preference
import app.Placeholder
import app.PopupManager
import app.player.Account
import app.player.CommentSessionLoader
import app.player.PlayerComponents
import app.playback.PlayerController
import app.playback.PlaybackTimer
import app.playback.PlayerState
import app.playback.PlayerStateRelay
import com.sellelor.nicotap.nico.PlayerService
import com.sellelor.nicotap.nico.entity.Introduction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import net.danlew.android.joda.JodaTimeAndroid

class Nicotap : Application() {
    companion object {
        @JvmStatic
        lateinit var appContext: Application
        lateinit var gson: Gson
        @JvmStatic
        lateinit var billing: Billing
        @JvmStatic
        lateinit var player: PlayerController
        @JvmStatic
        lateinit var niconico: PlayerComponents
        @JvmStatic
        lateinit var account: Account
        @JvmStatic
        lateinit var sessions: CommentSessionLoader
        lateinit var popupManager: PopupManager
        /** The background player service while it runs. */
        @JvmStatic
        var playerService: PlayerService? = null
        var isInitialized = false
        var isReady = false
        @JvmField
        var analytics: FirebaseAnalytics? = null
        val placeholder = Placeholder()

        /** The running Application. */
        @JvmStatic
        lateinit var instance: Nicotap

        /** The analytics instance (one per process); MainActivity also stores it as analytics. */
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /** Whether the user has paid: no ads. Set from the purchase check. */
        @JvmField
        var isPro = false

        /** Applies the settings screen's theme choice (the float sliders store their own values). */
        val preferenceChangeListener: Preference.OnPreferenceChangeListener = NightModeListener.INSTANCE

        /** Whether the viewer is a premium member, as the last watch data said. */
        @JvmField
        var premium = false

        val isAdFree: Boolean
            get() = isPro

        /** AppStateManager's Jump and GoBack keep the videos left behind here. */
        val store = Store()
    }

    /** The video being played now and the ones left behind by a jump, newest last. */
    class Store {
        val nowPlaying: PlayerState
            get() = PlayerStateRelay.state.value!!

        val history: MutableList<Introduction> = mutableListOf()
    }

    override fun onCreate() {
        super.onCreate()
        // Stored first, before the theme and the player objects are set up.
        appContext = applicationContext as Application
        instance = this
        AppPreferences.init(this)
        // Night mode is applied here so activities started later already use the chosen theme.
        when (AppSettings.theme.current()) {
            AppSettings.Theme.DAY -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppSettings.Theme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppSettings.Theme.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        gson = Gson()
        billing = Billing()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        JodaTimeAndroid.init(this)
        // The timer and the controller refer to each other.
        val playbackTimer = PlaybackTimer()
        // The timer is built first and passed to the controller, then its engine is pointed back
        // at that controller.
        player = PlayerController(this, playbackTimer)
        playbackTimer.engine = Nicotap.player
        // The cookie is set before the account is passed to PlayerComponents.
        account = Account().apply { cookie = loginCache }
        niconico = PlayerComponents(account)
        popupManager = PopupManager()
        sessions = CommentSessionLoader()
    }
}
