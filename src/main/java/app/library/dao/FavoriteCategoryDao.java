/*
 * Declares no methods; the statements live in FavoriteCategoryDaoImpl's fields.
 */
package app.library.dao;

public interface FavoriteCategoryDao {
}
