/*
 * When called, reads every row of the held query into a list of SearchQuery, turning the stored
 * type text back into a SearchType through the DAO's converter.
 */
package app.library.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SearchQueryCallable implements Callable {
    public final SearchQueryDaoImpl dao;
    public final RoomSQLiteQuery roomSql;

    public SearchQueryCallable(SearchQueryDaoImpl searchQueryDao, RoomSQLiteQuery query) {
        this.dao = searchQueryDao;
        this.roomSql = query;
    }

    @Override
    public Object call() {
        Cursor cursor = this.dao.database.query(this.roomSql);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("text");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("type");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A row with null text, or a type for which parse returns null, makes the
                // SearchQuery constructor throw; finally still closes the cursor.
                arrayList.add(new SearchQuery(cursor.getString(columnIndexOrThrow), this.dao.converter.parse(cursor.getString(columnIndexOrThrow2))));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's pool when this object is collected.
        this.roomSql.release();
    }
}
