/*
 * LiveData of saved searches, computed on the executor given at construction and recomputed
 * whenever Room reports a change to search_query_table. On its first run, compute registers a
 * SearchQueryObserver whose invalidation calls invalidate here. It then reads every row of roomSql
 * into SearchQuery objects.
 */
package app.library.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SearchQueryLiveData extends ComputableLiveData {
    public final SearchQueryDaoImpl dao;
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery roomSql;

    public SearchQueryLiveData(SearchQueryDaoImpl searchQueryDao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = searchQueryDao;
        this.roomSql = query;
    }

    @Override
    public Object compute() {
        // The observer is created and registered once, on the first call, under the whole table
        // name rather than a type filter.
        if (this.observer == null) {
            SearchQueryObserver newObserver = new SearchQueryObserver(this, "search_query_table", new String[0]);
            this.observer = newObserver;
            // The field keeps the observer reachable, since the tracker holds it only weakly;
            // without it the observer could be collected and updates would stop.
            this.dao.database.getInvalidationTracker().addWeakObserver(newObserver);
        }
        Cursor cursor = this.dao.database.query(this.roomSql);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("text");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("type");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null text, or a type for which parse returns null, makes the constructor throw
                // and ends the read, though finally still closes the cursor.
                arrayList.add(new SearchQuery(cursor.getString(columnIndexOrThrow), this.dao.converter.parse(cursor.getString(columnIndexOrThrow2))));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns roomSql to Room's pool once this object is collected.
        this.roomSql.release();
    }
}
