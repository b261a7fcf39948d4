package app.library.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SearchQueryVideoLiveData extends h.o.c {
    public final SearchQueryDaoImpl dao;
    public h.u.f.c observer;
    public final h.u.j_2 roomSql;

    public SearchQueryVideoLiveData(SearchQueryDaoImpl searchQueryDao, Executor executor, h.u.j_2 query) {
        super(executor);
        this.dao = searchQueryDao;
        this.roomSql = query;
    }

    @Override
    public Object a() {
        // Registered once, under the whole table name rather than a type filter.
        if (this.observer == null) {
            SearchQueryVideoObserver newObserver = new SearchQueryVideoObserver(this, "search_query_table", new String[0]);
            this.observer = newObserver;
            this.dao.database.d.b(newObserver);
        }
        Cursor cursor = this.dao.database.a(this.roomSql);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("text");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("type");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Both the column text and the parsed type must be non-null, or the SearchQuery
                // constructor throws and the read fails.
                arrayList.add(new SearchQuery(cursor.getString(columnIndexOrThrow), this.dao.converter.parse(cursor.getString(columnIndexOrThrow2))));
            }
            return arrayList;
        } finally {
            // Closed even when a row throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.roomSql.d();
    }
}
