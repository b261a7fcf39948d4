package com.sellelor.nicotap.room.SearchQuery

import android.content.Context
import androidx.room.RoomDatabase
import app.library.dao.SearchQueryDao
import app.library.dao.SearchQueryDaoImpl

/**
 * The saved searches (search_query_table: text, type). One instance per process. The Room
 * implementation is hand-written in SearchQueryRoomDatabase_Impl.
 */
abstract class SearchQueryRoomDatabase : RoomDatabase() {
    private val searchQueryDao by lazy { SearchQueryDaoImpl(this) }

    fun searchQueryDao(): SearchQueryDao = searchQueryDao

    companion object {
        @Volatile
        private var instance: SearchQueryRoomDatabase? = null

        @JvmStatic
        fun getInstance(app: Context): SearchQueryRoomDatabase =
            instance ?: synchronized(this) {
                instance ?: SearchQueryRoomDatabase_Impl.open(app.applicationContext).also { instance = it }
            }
    }
}
