package app.library.dao;

import java.util.Set;

public class SearchQueryLiveTypeObserver extends h.u.f.c {
    public final SearchQueryLiveTypeLiveData owner;

    public SearchQueryLiveTypeObserver(SearchQueryLiveTypeLiveData SearchQueryLiveTypeLiveData, String str, String... strArr) {
        super(str, strArr);
        this.owner = SearchQueryLiveTypeLiveData;
    }

    /**
     * Forwards any change notification to the owning LiveData; the set of table names is ignored.
     */
    @Override
    public void a(Set<String> set) {
        this.owner.b();
    }
}
