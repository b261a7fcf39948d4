/*
 * Hosts the settings screen: it inflates the shared single-container layout and adds a
 * SettingsFragment into that container.
 */
package com.sellelor.nicotap.mvvm.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.mvvm.view.SettingsFragment
import com.sellelor.nicotap.R

/** The settings screen, opened from the own user page: SettingsFragment. */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, SettingsFragment()).commit()
        }
    }
}
