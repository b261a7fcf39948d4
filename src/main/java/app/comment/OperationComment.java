/*
 * Value object that tags a comment text with a CommentOp of START or STOP. Equality, hash and
 * string form cover both fields, while code working through Comment sees only the text.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class OperationComment implements Comment {
    
    public final CommentOp operation;
    
    public final String text;
    
    public OperationComment(CommentOp operation, String text) {
        super();
        // The null check reports the parameter as "op", so its exception message names op rather
        // than operation.
        Intrinsics.checkParameterIsNotNull(operation, "op");
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.operation = operation;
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
            if(o instanceof OperationComment) {
                OperationComment other = (OperationComment)o;
                // For the enum field, Intrinsics.areEqual reduces to an identity test, because
                // each CommentOp constant is a single instance.
                if(Intrinsics.areEqual(this.operation, other.operation) && Intrinsics.areEqual(this.text, other.text)) {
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
        int textHash = 0;
        CommentOp op = this.operation;
        int opHash;
        if(op != null) {
            // Enum hashCode is the identity hash from Object, so this hash can differ between runs
            // of the process and should not be persisted.
            opHash = op.hashCode();
        } else {
            opHash = 0;
        }
        
        String str = this.text;
        if(str != null) {
            textHash = str.hashCode();
        }
        
        // The operation hash comes first and is scaled by 31, then the text hash is added.
        return opHash * 31 + textHash;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed is "Coe", not the class name.
        builder.append("Coe(op=");
        builder.append(this.operation);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(")");
        return builder.toString();
    }
}
