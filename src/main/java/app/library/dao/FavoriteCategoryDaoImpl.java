package app.library.dao;

/**
 * Rows store the category's enum constant name, and FavoriteCategoryQuery reads them back with
 * Category.valueOf, so renaming a constant breaks reading existing rows.
 */
public final class FavoriteCategoryDaoImpl implements FavoriteCategoryDao {
    public final GenreConverter converter = new GenreConverter();
    public final h.u.h_2 database;
    public final h.u.c insertionAdapter;
    public final h.u.b_2 deleteAdapter;

    public FavoriteCategoryDaoImpl(h.u.h_2 supportSQLiteDatabase) {
        this.database = supportSQLiteDatabase;
        this.insertionAdapter = new h.u.c(supportSQLiteDatabase) {
            @Override
            public String b() {
                // On a constraint conflict SQLite replaces the old row instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `favorite_category_table`(`value`) VALUES (?)";
            }

            @Override
            public void a(h.w.a.f.e containerHelper, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;

                // Gets the constant name; a null category throws here.
                String nameFromValue = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue == null) {
                    containerHelper.f.bindNull(1);
                } else {
                    containerHelper.f.bindString(1, nameFromValue);
                }
            }
        };
        this.deleteAdapter = new h.u.b_2(supportSQLiteDatabase) {
            @Override
            public String b() {
                // Matches on the stored name, so the entity's category decides which row is
                // removed.
                return "DELETE FROM `favorite_category_table` WHERE `value` = ?";
            }

            @Override
            public void a(h.w.a.f.e containerHelper, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;

                String nameFromValue = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue == null) {
                    containerHelper.f.bindNull(1);
                } else {
                    containerHelper.f.bindString(1, nameFromValue);
                }
            }
        };
        new h.u.b_2(supportSQLiteDatabase) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `favorite_category_table` SET `value` = ? WHERE `value` = ?";
            }

            @Override
            public void a(h.w.a.f.e containerHelper, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;

                // Both placeholders take the name of the same entity, so the new value equals the
                // value of the row it matches.
                String nameFromValue = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue == null) {
                    containerHelper.f.bindNull(1);
                } else {
                    containerHelper.f.bindString(1, nameFromValue);
                }
                String nameFromValue2 = converter.getNameFromValue(favoriteCategory.value);
                if (nameFromValue2 == null) {
                    containerHelper.f.bindNull(2);
                } else {
                    containerHelper.f.bindString(2, nameFromValue2);
                }
            }
        };
        new h.u.l_2(supportSQLiteDatabase) {
            @Override
            public String b() {
                // No placeholders; every row of the table is removed.
                return "DELETE FROM favorite_category_table";
            }
        };
    }
}
