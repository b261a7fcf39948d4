package app.mvvm.view.tab;

import app.library.dao.SearchQuery;

/**
 * Notified with the search query whenever the observed state changes.
 */
public interface StateObserver {
    void onStateChanged(SearchQuery searchQuery);
}
