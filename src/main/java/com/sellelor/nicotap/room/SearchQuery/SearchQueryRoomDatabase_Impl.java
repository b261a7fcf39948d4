/*
 * Gives the saved-search Room database its open helper, its invalidation tracker and its clearing.
 * Room.databaseBuilder in open leads to createOpenHelper. A fresh file gets search_query_table and
 * the identity row. Each open then hooks up the tracker, so observers of the table see inserts and
 * deletes. Validation accepts whatever table already exists.
 */
package com.sellelor.nicotap.room.SearchQuery;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Hand-written, as Room's annotation processor would generate it: creates the saved-search table. */
public final class SearchQueryRoomDatabase_Impl extends SearchQueryRoomDatabase {
    /**
     * Stored in the master table and compared on every open; a stored hash that differs makes Room
     * refuse the file.
     */
    private static final String HASH = "search-query-1";

    /** Builds the database file "search_query_database" (SearchQueryRoomDatabase.getInstance keeps the one instance). */
    static SearchQueryRoomDatabase open(Context context) {
        // Each call builds a separate database object, so callers go through getInstance to share
        // one.
        return Room.databaseBuilder(context, SearchQueryRoomDatabase.class, "search_query_database").build();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // text is the primary key: one row per distinct search text, whatever its type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_query_table` (`text` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`text`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row Room looks up to read the stored hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `search_query_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // isOpen() reads mDatabase: without it the invalidation tracker never refreshes (no LiveData updates).
                mDatabase = db;
                // Registers change tracking for search_query_table on this connection; mDatabase
                // must be set before it.
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The only table observers can watch.
        return new InvalidationTracker(this, "search_query_table");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Removes every saved search but keeps the table and the hash row.
        db.execSQL("DELETE FROM `search_query_table`");
    }
}
