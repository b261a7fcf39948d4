package app.library.dao;

/**
 * Declares no methods; the row statements live in SearchQueryDaoImpl.
 */
public interface SearchQueryDao {
}
