/*
 * Holds the Room statements for search_query_table, where each saved search is a row of text and
 * type, with the type stored as its name. insertItem and deleteItem each wrap one adapter call in
 * a transaction of its own on database. SearchQueryLiveData and SearchQueryCallable read rows back
 * through this class's database and converter, so the stored type spelling and the converter's
 * parsing have to agree.
 */
package app.library.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryDaoImpl implements SearchQueryDao {
    public final SearchTypeConverter converter = new SearchTypeConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public SearchQueryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite drops a row that clashes on a unique key and inserts the
                // new one, so saving a search again does not fail.
                return "INSERT OR REPLACE INTO `search_query_table`(`text`,`type`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                SearchQuery searchQuery = (SearchQuery) entity;

                // Placeholder 1 is the text; the SearchQuery constructor refuses null text, so a
                // built query always binds a string here.
                String text = searchQuery.text;
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }
                SearchTypeConverter converter = SearchQueryDaoImpl.this.converter;
                SearchType searchType = searchQuery.type;
                if (converter == null) {
                    throw null;
                } else if (searchType != null) {
                    // Placeholder 2 is the type's name(), the same string that the repository's
                    // WHERE type = 'VIDEO' and 'LIVE' filters compare against.
                    String name = searchType.name();
                    if (name == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, name);
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(searchType, "searchType");
                    throw null;
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Matches on text alone, so deleting a query removes the row with that text,
                // whatever its type.
                return "DELETE FROM `search_query_table` WHERE `text` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                String text = ((SearchQuery) entity).text;
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 2 set text and type; placeholder 3 is the same text again and
                // picks the row to change.
                return "UPDATE OR ABORT `search_query_table` SET `text` = ?,`type` = ? WHERE `text` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                SearchQuery searchQuery = (SearchQuery) entity;

                String text = searchQuery.text;
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }
                SearchTypeConverter converter = SearchQueryDaoImpl.this.converter;
                SearchType searchType = searchQuery.type;
                if (converter == null) {
                    throw null;
                } else if (searchType != null) {
                    String name = searchType.name();
                    if (name == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, name);
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(searchType, "searchType");
                    throw null;
                }
                String whereText = searchQuery.text;
                if (whereText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, whereText);
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_query_table";
            }
        };
    }

    @Override
    public void insertItem(SearchQuery query) {
        // Commits only if insert returns, because setTransactionSuccessful comes before
        // endTransaction; an exception skips it and the insert rolls back.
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
            // Deleting a query whose text has no row changes nothing and raises no error; the
            // commit and rollback work as in insertItem.
            deleteAdapter.handle(query);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
