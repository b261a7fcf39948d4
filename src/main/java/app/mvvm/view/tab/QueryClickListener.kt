package app.mvvm.view.tab

/** The search-history rows' listener under the name the query list (QueryAdapter) takes. */
typealias QueryClickListener = StateObserver
