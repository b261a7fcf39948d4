package app.library.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type column stores the SearchType constant name. The repository's 'VIDEO' and 'LIVE' filters
 * depend on those names staying the same.
 */
public final class SearchQueryDaoImpl implements SearchQueryDao {
    public final SearchTypeConverter converter = new SearchTypeConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public SearchQueryDaoImpl(RoomDatabase supportSQLiteDatabase) {
        this.database = supportSQLiteDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(supportSQLiteDatabase) {
            @Override
            public String createQuery() {
                // On a constraint conflict SQLite replaces the existing row instead of failing.
                return "INSERT OR REPLACE INTO `search_query_table`(`text`,`type`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement containerHelper, Object entity) {
                SearchQuery searchQuery = (SearchQuery) entity;

                String str = searchQuery.text;
                if (str == null) {
                    containerHelper.bindNull(1);
                } else {
                    containerHelper.bindString(1, str);
                }
                SearchTypeConverter converter = SearchQueryDaoImpl.this.converter;
                SearchType searchType = searchQuery.type;
                // A null type is rejected here rather than stored as NULL.
                if (converter == null) {
                    throw null;
                } else if (searchType != null) {
                    String name = searchType.name();
                    if (name == null) {
                        containerHelper.bindNull(2);
                    } else {
                        containerHelper.bindString(2, name);
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(searchType, "searchType");
                    throw null;
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(supportSQLiteDatabase) {
            @Override
            public String createQuery() {
                // Keyed on text alone, so the row with that text is removed whatever its type.
                return "DELETE FROM `search_query_table` WHERE `text` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement containerHelper, Object entity) {
                // Only the text is bound; the type is not consulted.
                String str = ((SearchQuery) entity).text;
                if (str == null) {
                    containerHelper.bindNull(1);
                } else {
                    containerHelper.bindString(1, str);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter(supportSQLiteDatabase) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the same text that SET writes, so only type can actually
                // change.
                return "UPDATE OR ABORT `search_query_table` SET `text` = ?,`type` = ? WHERE `text` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement containerHelper, Object entity) {
                SearchQuery searchQuery = (SearchQuery) entity;

                String str = searchQuery.text;
                if (str == null) {
                    containerHelper.bindNull(1);
                } else {
                    containerHelper.bindString(1, str);
                }
                SearchTypeConverter converter = SearchQueryDaoImpl.this.converter;
                SearchType searchType = searchQuery.type;
                if (converter == null) {
                    throw null;
                } else if (searchType != null) {
                    String name = searchType.name();
                    if (name == null) {
                        containerHelper.bindNull(2);
                    } else {
                        containerHelper.bindString(2, name);
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(searchType, "searchType");
                    throw null;
                }
                // Parameter 3 repeats the entity's text to pick the row.
                String str2 = searchQuery.text;
                if (str2 == null) {
                    containerHelper.bindNull(3);
                } else {
                    containerHelper.bindString(3, str2);
                }
            }
        };
        new SharedSQLiteStatement(supportSQLiteDatabase) {
            @Override
            public String createQuery() {
                // No placeholders; every stored query is removed.
                return "DELETE FROM search_query_table";
            }
        };
    }

    @Override
    public void insertItem(SearchQuery query) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(query);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteItem(SearchQuery query) {
        database.beginTransaction();
        try {
            deleteAdapter.handle(query);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
