/*
 * Exposes saved searches split by type as two LiveData lists, one for 'VIDEO' rows and one for
 * 'LIVE' rows, and saves new searches through the DAO. The constructor casts the DAO to
 * SearchQueryDaoImpl, so any other implementation makes it throw. Each list is built from that
 * DAO's database, query executor and converter, and is recomputed on the executor whenever
 * search_query_table changes.
 */
package app.library.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryRepository {
    public final SearchQueryDao dao;
    public final LiveData<List<SearchQuery>> videoQueries;
    public final LiveData<List<SearchQuery>> liveQueries;

    public SearchQueryRepository(SearchQueryDao searchQueryDao) {
        if (searchQueryDao == null) {
            Intrinsics.checkParameterIsNotNull(searchQueryDao, "searchQueryDao");
            throw null;
        }
        this.dao = searchQueryDao;
        SearchQueryDaoImpl allDao = (SearchQueryDaoImpl) searchQueryDao;
        RoomSQLiteQuery allQuery = RoomSQLiteQuery.acquire("SELECT * from search_query_table", 0);
        new SearchQueryLiveData(allDao, allDao.database.getQueryExecutor(), allQuery);
        SearchQueryDaoImpl videoDao = (SearchQueryDaoImpl) this.dao;
        // The 'VIDEO' literal must equal the type name that insert binds; a type stored under any
        // other spelling never appears in this list.
        RoomSQLiteQuery videoQuery = RoomSQLiteQuery.acquire("SELECT * from search_query_table WHERE type = 'VIDEO'", 0);
        this.videoQueries = new SearchQueryLiveData(videoDao, videoDao.database.getQueryExecutor(), videoQuery).getLiveData();
        SearchQueryDaoImpl liveDao = (SearchQueryDaoImpl) this.dao;
        RoomSQLiteQuery liveQuery = RoomSQLiteQuery.acquire("SELECT * from search_query_table WHERE type = 'LIVE'", 0);
        // Each list has its own acquired query and its own observer, so one change to the table
        // recomputes both lists.
        this.liveQueries = new SearchQueryLiveData(liveDao, liveDao.database.getQueryExecutor(), liveQuery).getLiveData();
        SearchQueryDaoImpl callableDao = (SearchQueryDaoImpl) this.dao;
        RoomSQLiteQuery callableQuery = RoomSQLiteQuery.acquire("SELECT * from search_query_table", 0);
        ObjectHelper.requireNonNull(new SearchQueryCallable(callableDao, callableQuery), "callable is null");
    }

    /** Saves the query (a query with the same text is replaced). */
    public final void insert(SearchQuery searchQuery) {
        // Runs the write in the DAO's transaction on the caller's thread; the two lists pick up
        // the new row through their observers.
        dao.insertItem(searchQuery);
    }
}
