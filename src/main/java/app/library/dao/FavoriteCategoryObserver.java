/*
 * Watches the given tables in Room's invalidation tracker and, on any change, marks the owning
 * FavoriteCategoryQuery stale so that it computes its list again.
 */
package app.library.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class FavoriteCategoryObserver extends InvalidationTracker.Observer {
    public final FavoriteCategoryQuery owner;

    public FavoriteCategoryObserver(FavoriteCategoryQuery owner, String tableName, String... moreTableNames) {
        super(tableName, moreTableNames);
        this.owner = owner;
    }

    @Override
    public void onInvalidated(Set<String> set) {
        // The set of changed tables is ignored; any report leads to a full re-read.
        this.owner.invalidate();
    }
}
