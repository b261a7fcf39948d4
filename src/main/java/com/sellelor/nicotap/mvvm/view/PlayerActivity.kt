package com.sellelor.nicotap.mvvm.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.player.layout.PlayerFragment
import app.player.state.AppStateManager
import com.sellelor.nicotap.R
import io.reactivex.disposables.Disposable

/** The player screen: hosts PlayerFragment for the video or live program the intent names ("Id", "IS_LIVE"). */
class PlayerActivity : AppCompatActivity() {
    private var shownId: String? = null
    private var backgroundOrders: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        shownId = savedInstanceState?.getString("Id")
        show(intent)
        // Background or popup play takes over from the screen.
        backgroundOrders = AppStateManager.onChangeBackgroundState.filter { it.isAlive }.subscribe { finish() }
    }

    override fun onDestroy() {
        backgroundOrders?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        show(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("Id", shownId)
    }

    /** Shows the player of the id, unless it already shows it. */
    private fun show(intent: Intent) {
        val id = intent.getStringExtra("Id") ?: return
        if (id == shownId) return
        shownId = id
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PlayerFragment.newInstance(id, intent.getBooleanExtra("IS_LIVE", false)))
            .commit()
    }
}
