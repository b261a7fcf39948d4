/*
 * Deletes one FavoriteCategory row through the generated DAO's deletion adapter, wrapped in an
 * explicit database transaction.
 */
package app.category.store

import app.library.dao.FavoriteCategory
import app.library.dao.FavoriteCategoryDaoImpl

class DeleteFavoriteCategory(
    private val holder: AppDatabaseHolder,
    private val category: FavoriteCategory
) {

    suspend fun delete() {
        with((holder.dao as FavoriteCategoryDaoImpl)) {
            __db.beginTransaction()
            try {
                __deletionAdapterOfFavoriteCategory.handle(category)
                // Reached only when handle returns normally; otherwise endTransaction in the
                // finally block rolls the deletion back.
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    }
}
