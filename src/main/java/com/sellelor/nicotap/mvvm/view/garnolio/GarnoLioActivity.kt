package com.sellelor.nicotap.mvvm.view.garnolio

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity feed of the followed users, opened from the own user page. Its list joins the build
 * with the social job.
 */
class GarnoLioActivity : AppCompatActivity()
