package com.sellelor.nicotap.mvvm.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ResourceIds
import app.mvvm.view.CategoryListener
import app.nico.content.Category
import app.playback.Buses
import app.ui.categories.CategoriesFragment
import com.sellelor.nicotap.R

/**
 * Genre choice of the video ranking: shows the categories (CategoriesFragment) and posts the one
 * chosen on the event bus, where the main screen hands it to the ranking tab; then closes.
 */
class GenreActivity : AppCompatActivity(), CategoryListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_genre)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ResourceIds.categorySelector, CategoriesFragment())
                .commit()
        }
    }

    override fun onCategorySelected(category: Category) {
        Buses.eventBus.post(category)
        finish()
    }
}
