package com.sellelor.nicotap.room

import android.content.Context
import androidx.room.RoomDatabase
import app.library.dao.FavoriteCategoryDao
import app.library.dao.FavoriteCategoryDaoImpl
import app.track.data.TrackDao
import app.track.data.TrackDaoImpl

/**
 * The app's database: the playlist's tracks (track_table) and the favourite categories
 * (favorite_category_table). One instance per process. The Room implementation is hand-written
 * in NicotapRoomDatabase_Impl.
 */
abstract class NicotapRoomDatabase : RoomDatabase() {
    private val trackDao by lazy { TrackDaoImpl(this) }
    private val favoriteCategoryDao by lazy { FavoriteCategoryDaoImpl(this) }

    fun videoDao(): TrackDao = trackDao

    fun favoriteCategoryDao(): FavoriteCategoryDao = favoriteCategoryDao

    companion object {
        @Volatile
        private var instance: NicotapRoomDatabase? = null

        @JvmStatic
        fun getInstance(app: Context): NicotapRoomDatabase =
            instance ?: synchronized(this) {
                instance ?: NicotapRoomDatabase_Impl.open(app.applicationContext).also { instance = it }
            }

        /** getInstance, under the name some callers use. */
        @JvmStatic
        fun getDatabase(app: Context): NicotapRoomDatabase = getInstance(app)
    }
}
