/*
 * Value object for an ad-type comment that carries its text and an integer point total. Equality,
 * hash and string form use both fields, while code working through Comment sees only the text.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class NicoAdComment implements Comment {
    
    public final String text;
    
    public final int totalPoint;
    
    public NicoAdComment(String text, int totalPoint) {
        super();
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
        this.totalPoint = totalPoint;
    }
    
    @Override
    public String getText() {
        return this.text;
    }
    
    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object o) {
        if(this != o) {
            if(o instanceof NicoAdComment) {
                NicoAdComment other = (NicoAdComment)o;
                // totalPoint is compared as a primitive, so the same text with a different point
                // count is a different comment.
                if(Intrinsics.areEqual(this.text, other.text) && this.totalPoint == other.totalPoint) {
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
        
        // The point total is added directly to the text hash after it is scaled by 31. For
        // example, text hash 10 and 5 points give 315; overflow wraps as normal int arithmetic.
        return textHash * 31 + this.totalPoint;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NicoAd(text=");
        builder.append(this.text);
        builder.append(", totalPoint=");
        builder.append(this.totalPoint);
        builder.append(")");
        return builder.toString();
    }
}
