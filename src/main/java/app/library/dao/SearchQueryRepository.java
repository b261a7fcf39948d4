package app.library.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import o.z.c.Intrinsics;

public final class SearchQueryRepository {
    public final SearchQueryDao dao;
    public final LiveData<List<SearchQuery>> videoQueries;
    public final LiveData<List<SearchQuery>> liveQueries;

    public SearchQueryRepository(SearchQueryDao searchQueryDao) {
        if (searchQueryDao == null) {
            Intrinsics.a("searchQueryDao");
            throw null;
        }
        this.dao = searchQueryDao;
        // Each cast requires the given dao to be a SearchQueryDaoImpl; otherwise a
        // ClassCastException ends construction.
        SearchQueryDaoImpl allDao = (SearchQueryDaoImpl) searchQueryDao;
        h.u.j_2 allQuery = h.u.j_2.a("SELECT * from search_query_table", 0);
        new SearchQueryAllLiveData(allDao, allDao.database.b_5, allQuery);
        SearchQueryDaoImpl videoDao = (SearchQueryDaoImpl) this.dao;
        // 'VIDEO' and 'LIVE' must equal SearchType constant names, because inserts store name().
        h.u.j_2 videoQuery = h.u.j_2.a("SELECT * from search_query_table WHERE type = 'VIDEO'", 0);
        this.videoQueries = new SearchQueryVideoLiveData(videoDao, videoDao.database.b_5, videoQuery).b_5;
        SearchQueryDaoImpl liveDao = (SearchQueryDaoImpl) this.dao;
        h.u.j_2 liveQuery = h.u.j_2.a("SELECT * from search_query_table WHERE type = 'LIVE'", 0);
        // Same table as the video query, filtered on the other stored type name.
        this.liveQueries = new SearchQueryLiveTypeLiveData(liveDao, liveDao.database.b_5, liveQuery).b_5;
        SearchQueryDaoImpl callableDao = (SearchQueryDaoImpl) this.dao;
        h.u.j_2 callableQuery = h.u.j_2.a("SELECT * from search_query_table", 0);
        l.a.t.b.b_2.a(new SearchQueryCallable(callableDao, callableQuery), "callable is null");
    }
}
