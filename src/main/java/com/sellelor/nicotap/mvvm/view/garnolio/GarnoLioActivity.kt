package com.sellelor.nicotap.mvvm.view.garnolio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.garnolio.GarnolioFragment
import com.sellelor.nicotap.R

/**
 * The activity feed of the followed users, opened from the own user page and listed by
 * GarnolioFragment.
 */
class GarnoLioActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, GarnolioFragment()).commit()
        }
    }
}
