/*
 * Turns a Category into the text stored for it, its name(), and throws when the category is null.
 */
package app.library.dao;

import app.nico.content.Category;

import kotlin.jvm.internal.Intrinsics;

public final class GenreConverter {
    public final String getNameFromValue(Category category) {
        if (category != null) {
            return category.name();
        }
        Intrinsics.checkParameterIsNotNull(category, "genre");
        throw null;
    }
}
