package app.mvvm.view.tab;

import app.library.dao.SearchQuery;

/**
 * Notified with the search query whenever the observed state changes.
 */
public interface StateObserver {
    /** A search-history row's delete icon was tapped: its query is deleted. */
    default void onStateChanged(SearchQuery searchQuery) {
        delete(searchQuery);
    }

    void delete(SearchQuery searchQuery);
}
