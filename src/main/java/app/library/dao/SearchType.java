package app.library.dao;

/** What a saved search was for; stored by constant name. */
public enum SearchType {
    VIDEO,
    LIVE
}
