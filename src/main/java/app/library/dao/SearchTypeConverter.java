package app.library.dao;

/** Reads the type column back: the stored SearchType constant name. */
public final class SearchTypeConverter {
    public SearchType parse(String name) {
        return SearchType.valueOf(name);
    }
}
