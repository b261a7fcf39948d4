/*
 * Value object for an ordinary comment consisting of text only. Equality and hash follow that
 * text, and only another instance of this class can be equal to it.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class TextComment implements Comment {
    
    public final String text;
    
    public TextComment(String text) {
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
            if(o instanceof TextComment) {
                TextComment other = (TextComment)o;
                // Other Comment kinds with the same text are never equal to this one, although
                // their hashes coincide.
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
        
        // The hash is the plain String hash of the text, so it matches SpecialComment's hash for
        // the same text.
        return textHash;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed is "Info", not the class name.
        builder.append("Info(text=");
        builder.append(this.text);
        builder.append(")");
        return builder.toString();
    }
}
