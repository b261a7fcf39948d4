package app.library.dao;

import java.util.Set;

public class SearchQueryVideoObserver extends h.u.f.c {
    public final SearchQueryVideoLiveData owner;

    public SearchQueryVideoObserver(SearchQueryVideoLiveData SearchQueryVideoLiveData, String str, String... strArr) {
        super(str, strArr);
        this.owner = SearchQueryVideoLiveData;
    }

    /**
     * Forwards any change notification to the owning LiveData; the set of table names is ignored.
     */
    @Override
    public void a(Set<String> set) {
        this.owner.b();
    }
}
