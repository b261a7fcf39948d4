/*
 * Holds the Room statements for favorite_category_table, which stores each favourite as the name
 * of its Category in the value column. Every entity statement turns the category into that name
 * through the shared GenreConverter and binds it as a string. The adapters are tied to database,
 * and FavoriteCategoryQuery reads rows back through that same database and converter.
 */
package app.library.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteCategoryDaoImpl implements FavoriteCategoryDao {
    /**
     * One converter serves every adapter, so rows are written, deleted and updated under the same
     * form of the name.
     */
    public final GenreConverter converter = new GenreConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    // The same three under the names the category store uses.
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfFavoriteCategory;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteCategory;

    public FavoriteCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite drops a row that clashes on a unique constraint and
                // inserts this one, so adding a favourite again does not fail.
                return "INSERT OR REPLACE INTO `favorite_category_table`(`value`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;

                // getNameFromValue throws on a null category and otherwise returns name(), so a
                // FavoriteCategory built through its constructor always binds a string here.
                String nameFromValue = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, nameFromValue);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Deletes by name, so removing FavoriteCategory(X) removes the row whose value is
                // X's name, whichever object inserted it.
                return "DELETE FROM `favorite_category_table` WHERE `value` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;

                String nameFromValue = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, nameFromValue);
                }
            }
        };
        // Assigned only after both adapters exist, so each alias points at the same object as its
        // counterpart.
        this.__db = this.database;
        this.__insertionAdapterOfFavoriteCategory = this.insertionAdapter;
        this.__deletionAdapterOfFavoriteCategory = this.deleteAdapter;
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Both placeholders get the same name, so the WHERE clause matches the row that
                // already holds the value being set.
                return "UPDATE OR ABORT `favorite_category_table` SET `value` = ? WHERE `value` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;

                String nameFromValue = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, nameFromValue);
                }
                String nameFromValue2 = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nameFromValue2);
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorite_category_table";
            }
        };
    }
}
