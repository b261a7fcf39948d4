/*
 * Inserts one FavoriteCategory row by calling the generated DAO's insertion adapter directly
 * inside an explicit database transaction.
 */
package app.category.store

import app.library.dao.FavoriteCategory
import app.library.dao.FavoriteCategoryDaoImpl

class AddFavoriteCategory(
    private val holder: AppDatabaseHolder,
    private val category: FavoriteCategory
) {

    suspend fun insert() {
        with((holder.dao as FavoriteCategoryDaoImpl)) {
            __db.beginTransaction()
            try {
                __insertionAdapterOfFavoriteCategory.insert(category)
                __db.setTransactionSuccessful()
            } finally {
                // Runs even when the insert throws, so a transaction never marked successful is
                // rolled back.
                __db.endTransaction()
            }
        }
    }
}
