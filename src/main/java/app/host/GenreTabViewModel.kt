package app.host

/** The list state (loading, failed, items) under the name the GenreTabFragment family uses. */
typealias GenreTabViewModel = ListViewState
