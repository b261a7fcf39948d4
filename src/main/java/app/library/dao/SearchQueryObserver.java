/*
 * Forwards any Room change report for the watched tables to the owning SearchQueryLiveData, which
 * then computes its list again.
 */
package app.library.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class SearchQueryObserver extends InvalidationTracker.Observer {
    public final SearchQueryLiveData owner;

    public SearchQueryObserver(SearchQueryLiveData owner, String tableName, String... moreTableNames) {
        super(tableName, moreTableNames);
        this.owner = owner;
    }

    @Override
    public void onInvalidated(Set<String> set) {
        // The set of changed tables is ignored.
        this.owner.invalidate();
    }
}
