package com.sellelor.nicotap.mvvm.view

import androidx.appcompat.app.AppCompatActivity

/**
 * The settings screen, opened from the own user page. Its content (SettingsFragment) joins the build
 * with the settings job.
 */
class SettingsActivity : AppCompatActivity()
