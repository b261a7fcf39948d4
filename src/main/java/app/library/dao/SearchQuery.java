/*
 * Value type for one saved search: its text and SearchType, both required, with equality, hashing
 * and text form computed over the pair.
 */
package app.library.dao;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQuery {
    public final String text;
    public final SearchType type;

    public SearchQuery(String text, SearchType searchType) {
        // Either null argument throws, so both fields are non-null once the object exists.
        if (text == null) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            throw null;
        } else if (searchType != null) {
            this.text = text;
            this.type = searchType;
        } else {
            Intrinsics.checkParameterIsNotNull(searchType, "type");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal only when text and type both match; the same text with another type is a
            // different query.
            return (obj instanceof SearchQuery) && Intrinsics.areEqual(this.text, ((SearchQuery) obj).text) && Intrinsics.areEqual(this.type, ((SearchQuery) obj).type);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.text;
        int i = 0;
        // The hash is 31 times the text hash plus the type hash; for text "ab" that is 3105 * 31 =
        // 96255, plus the type's hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        SearchType searchType = this.type;
        if (searchType != null) {
            i = searchType.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SearchQuery(text=");
        builder.append(this.text);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
