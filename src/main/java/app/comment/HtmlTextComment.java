/*
 * Value object that pairs a plain text with an HTML form of the same comment. Only the plain text
 * goes through the Comment interface, so getDisplayText returns text, not htmlText. Equality, hash
 * and string form cover both fields.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlTextComment implements Comment {
    
    public final String text;
    
    public final String htmlText;
    
    public HtmlTextComment(String text, String htmlText) {
        super();
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(htmlText, "htmlText");
        this.text = text;
        this.htmlText = htmlText;
    }
    
    @Override
    public String getText() {
        return this.text;
    }
    
    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object o) {
        if(this != o) {
            if(o instanceof HtmlTextComment) {
                HtmlTextComment other = (HtmlTextComment)o;
                // Both fields must match, so two comments with the same text but different markup
                // are unequal.
                if(Intrinsics.areEqual(this.text, other.text) && Intrinsics.areEqual(this.htmlText, other.htmlText)) {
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
        // The null branches below can never be taken, because both final fields are null-checked
        // in the constructor. They only make the method total.
        int htmlHash = 0;
        String str = this.text;
        int textHash;
        if(str != null) {
            textHash = str.hashCode();
        } else {
            textHash = 0;
        }
        
        str = this.htmlText;
        if(str != null) {
            htmlHash = str.hashCode();
        }
        
        // The text hash is scaled by 31 and the HTML hash is added, in the same field order that
        // equals uses.
        return textHash * 31 + htmlHash;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed is "Perm", not the class name, so logs show Perm(text=...,
        // htmlText=...).
        builder.append("Perm(text=");
        builder.append(this.text);
        builder.append(", htmlText=");
        builder.append(this.htmlText);
        builder.append(")");
        return builder.toString();
    }
}
