package app.library.dao;

import java.util.Set;

public class FavoriteCategoryObserver extends h.u.f.c {
    public final FavoriteCategoryQuery owner;

    public FavoriteCategoryObserver(FavoriteCategoryQuery favoriteCategoryQuery, String str, String... strArr) {
        super(str, strArr);
        this.owner = favoriteCategoryQuery;
    }

    /**
     * Forwards every notification to the owning query; the set of table names is ignored.
     */
    @Override
    public void a(Set<String> set) {
        this.owner.b();
    }
}
