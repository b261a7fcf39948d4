package app.library.dao;

import o.z.c.Intrinsics;

/**
 * The type column stores the SearchType constant name. The repository's 'VIDEO' and 'LIVE' filters
 * depend on those names staying the same.
 */
public final class SearchQueryDaoImpl implements SearchQueryDao {
    public final SearchTypeConverter converter = new SearchTypeConverter();
    public final h.u.h_2 database;
    public final h.u.c insertionAdapter;
    public final h.u.b_2 deleteAdapter;

    public SearchQueryDaoImpl(h.u.h_2 supportSQLiteDatabase) {
        this.database = supportSQLiteDatabase;
        this.insertionAdapter = new h.u.c(supportSQLiteDatabase) {
            @Override
            public String b() {
                // On a constraint conflict SQLite replaces the existing row instead of failing.
                return "INSERT OR REPLACE INTO `search_query_table`(`text`,`type`) VALUES (?,?)";
            }

            @Override
            public void a(h.w.a.f.e containerHelper, Object entity) {
                SearchQuery searchQuery = (SearchQuery) entity;

                String str = searchQuery.text;
                if (str == null) {
                    containerHelper.f.bindNull(1);
                } else {
                    containerHelper.f.bindString(1, str);
                }
                SearchTypeConverter converter = SearchQueryDaoImpl.this.converter;
                SearchType searchType = searchQuery.type;
                // A null type is rejected here rather than stored as NULL.
                if (converter == null) {
                    throw null;
                } else if (searchType != null) {
                    String name = searchType.name();
                    if (name == null) {
                        containerHelper.f.bindNull(2);
                    } else {
                        containerHelper.f.bindString(2, name);
                    }
                } else {
                    Intrinsics.a("searchType");
                    throw null;
                }
            }
        };
        this.deleteAdapter = new h.u.b_2(supportSQLiteDatabase) {
            @Override
            public String b() {
                // Keyed on text alone, so the row with that text is removed whatever its type.
                return "DELETE FROM `search_query_table` WHERE `text` = ?";
            }

            @Override
            public void a(h.w.a.f.e containerHelper, Object entity) {
                // Only the text is bound; the type is not consulted.
                String str = ((SearchQuery) entity).text;
                if (str == null) {
                    containerHelper.f.bindNull(1);
                } else {
                    containerHelper.f.bindString(1, str);
                }
            }
        };
        new h.u.b_2(supportSQLiteDatabase) {
            @Override
            public String b() {
                // The WHERE clause uses the same text that SET writes, so only type can actually
                // change.
                return "UPDATE OR ABORT `search_query_table` SET `text` = ?,`type` = ? WHERE `text` = ?";
            }

            @Override
            public void a(h.w.a.f.e containerHelper, Object entity) {
                SearchQuery searchQuery = (SearchQuery) entity;

                String str = searchQuery.text;
                if (str == null) {
                    containerHelper.f.bindNull(1);
                } else {
                    containerHelper.f.bindString(1, str);
                }
                SearchTypeConverter converter = SearchQueryDaoImpl.this.converter;
                SearchType searchType = searchQuery.type;
                if (converter == null) {
                    throw null;
                } else if (searchType != null) {
                    String name = searchType.name();
                    if (name == null) {
                        containerHelper.f.bindNull(2);
                    } else {
                        containerHelper.f.bindString(2, name);
                    }
                } else {
                    Intrinsics.a("searchType");
                    throw null;
                }
                // Parameter 3 repeats the entity's text to pick the row.
                String str2 = searchQuery.text;
                if (str2 == null) {
                    containerHelper.f.bindNull(3);
                } else {
                    containerHelper.f.bindString(3, str2);
                }
            }
        };
        new h.u.l_2(supportSQLiteDatabase) {
            @Override
            public String b() {
                // No placeholders; every stored query is removed.
                return "DELETE FROM search_query_table";
            }
        };
    }
}
