package app.library.dao;

/**
 * Saves and removes search queries; the row statements live in SearchQueryDaoImpl.
 */
public interface SearchQueryDao {
    void insertItem(SearchQuery query);

    void deleteItem(SearchQuery query);
}
