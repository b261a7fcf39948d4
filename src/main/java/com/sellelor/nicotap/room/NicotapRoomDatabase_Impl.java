/*
 * Gives the app's Room database of tracks and favourite categories its open helper, its
 * invalidation tracker and its table clearing. open builds the database through Room, which then
 * calls createOpenHelper. On a new file, createAllTables writes both tables and the identity row.
 * On every open, onOpen attaches the tracker, so writes to either table reach observers. Schema
 * validation always passes, and CREATE TABLE IF NOT EXISTS leaves an existing table's columns as
 * they are.
 */
package com.sellelor.nicotap.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Hand-written, as Room's annotation processor would generate it: creates the two tables. */
public final class NicotapRoomDatabase_Impl extends NicotapRoomDatabase {
    /**
     * Written to room_master_table and passed as both identity and legacy hash; on open Room
     * compares the stored hash with these and refuses to open a file whose hash matches neither.
     */
    private static final String HASH = "nicotap-1";

    /** Builds the database file "nicotap_database" (NicotapRoomDatabase.getInstance keeps the one instance). */
    static NicotapRoomDatabase open(Context context) {
        return Room.databaseBuilder(context, NicotapRoomDatabase.class, "nicotap_database").build();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. A file at another version needs a migration, and open adds none.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `track_table` (`title` TEXT, `id` TEXT NOT NULL, `thumbnailUrl` TEXT, "
                        + "`durationSec` INTEGER NOT NULL DEFAULT 0, `uploadedUnixTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_category_table` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads the identity hash back from this single fixed row; OR REPLACE keeps
                // it one row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the data tables; room_master_table and its hash row stay.
                db.execSQL("DROP TABLE IF EXISTS `track_table`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_category_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // isOpen() reads mDatabase: without it the invalidation tracker never refreshes (no LiveData updates).
                mDatabase = db;
                // Needs mDatabase set first; it installs the tracking for the tables named in
                // createInvalidationTracker on this connection.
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
        // Observers can watch only these tables, and the names must match the created tables
        // exactly.
        return new InvalidationTracker(this, "track_table", "favorite_category_table");
    }

    @Override
    public void clearAllTables() {
        // Opening the writable database creates the file if it is missing. The DELETEs empty the
        // rows but keep the tables and the hash row.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `track_table`");
        db.execSQL("DELETE FROM `favorite_category_table`");
    }
}
