/*
 * Wraps one Category as a favourite-category row, with equality, hashing and text form all taken
 * from that single value.
 */
package app.library.dao;

import app.nico.content.Category;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteCategory {
    public final Category value;

    public FavoriteCategory(Category category) {
        // A null category is refused, so value is never null once the object exists.
        if (category == null) {
            Intrinsics.checkParameterIsNotNull(category, "value");
            throw null;
        }
        this.value = category;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FavoriteCategory) && Intrinsics.areEqual(this.value, ((FavoriteCategory) obj).value);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Category category = this.value;
        // Consistent with equals: two favourites holding the same category give the same hash.
        return category != null ? category.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints as FavoriteCategory(value=X), where X is the category's toString.
        StringBuilder builder = new StringBuilder("FavoriteCategory(value=");
        builder.append(this.value);
        builder.append(")");
        return builder.toString();
    }
}
