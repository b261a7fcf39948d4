/*
 * Value object wrapping a single comment text. Equality and hash depend on the text alone, and the
 * runtime type is the only thing that sets this kind apart from the other Comment types.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialComment implements Comment {
    
    public final String text;
    
    public SpecialComment(String text) {
        super();
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
    }
    
    @Override
    public String getText() {
        return this.text;
    }
    
    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object o) {
        if(this != o) {
            // The instanceof test keeps a SpecialComment unequal to a TextComment with the same
            // text, even though both produce the same hash.
            if(o instanceof SpecialComment) {
                SpecialComment other = (SpecialComment)o;
                if(Intrinsics.areEqual(this.text, other.text)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
    
    @Override
    public int hashCode() {
        String str = this.text;
        int textHash;
        if(str != null) {
            textHash = str.hashCode();
        } else {
            textHash = 0;
        }
        
        // The hash is the text's own String hash, with no multiplier or extra term.
        return textHash;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed is "Spi", not the class name.
        builder.append("Spi(text=");
        builder.append(this.text);
        builder.append(")");
        return builder.toString();
    }
}
