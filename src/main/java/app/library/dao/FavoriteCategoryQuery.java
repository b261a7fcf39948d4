/*
 * Supplies the favourite categories as LiveData computed on the executor given at construction.
 * Each compute runs the held query over every row and turns each stored name back into a Category.
 * The first compute registers a FavoriteCategoryObserver, whose invalidation calls invalidate here
 * and so schedules the next compute.
 */
package app.library.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import app.nico.content.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public class FavoriteCategoryQuery extends ComputableLiveData {
    public final FavoriteCategoryDaoImpl dao;
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery roomSql;

    public FavoriteCategoryQuery(FavoriteCategoryDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.roomSql = query;
    }

    /** The favourite categories, re-read whenever the table changes. */
    @SuppressWarnings("unchecked")
    @Override
    public LiveData<List<FavoriteCategory>> getLiveData() {
        return super.getLiveData();
    }

    @Override
    public Object compute() {
        if (this.observer == null) {
            FavoriteCategoryObserver newObserver = new FavoriteCategoryObserver(this, "favorite_category_table", new String[0]);
            // Kept in a field because addWeakObserver holds the observer only weakly; without this
            // reference it could be collected and updates would stop.
            this.observer = newObserver;
            this.dao.database.getInvalidationTracker().addWeakObserver(newObserver);
        }
        // The cursor is closed in finally, even when a row fails to convert.
        Cursor cursor = this.dao.database.query(this.roomSql);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("value");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String categoryName = cursor.getString(columnIndexOrThrow);
                if (this.dao.converter == null) {
                    throw null;
                }
                if (categoryName == null) {
                    Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
                    throw null;
                }
                // The reverse of GenreConverter's name(); a stored name that matches no Category
                // makes valueOf throw, which fails the whole read.
                Category category = Category.valueOf(categoryName);
                arrayList.add(new FavoriteCategory(category));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Hands the acquired query back to Room's pool once this object is collected.
        this.roomSql.release();
    }
}
