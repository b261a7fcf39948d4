package app.library.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class SearchQueryLiveTypeObserver extends InvalidationTracker.Observer {
    public final SearchQueryLiveTypeLiveData owner;

    public SearchQueryLiveTypeObserver(SearchQueryLiveTypeLiveData owner, String tableName, String... moreTableNames) {
        super(tableName, moreTableNames);
        this.owner = owner;
    }

    /**
     * Forwards any change notification to the owning LiveData; the set of table names is ignored.
     */
    @Override
    public void onInvalidated(Set<String> set) {
        this.owner.invalidate();
    }
}
