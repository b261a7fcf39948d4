/*
 * Checked exception whose message is either the caller's text or a fixed default, chosen by a
 * Kotlin-style default mask.
 */
package app.failure;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceParseException extends Exception {
    public ResourceParseException(String message, int mask) {
        super(checkMessage(message, mask));
    }

    /** The default text, as Kotlin callers build it with no arguments. */
    public ResourceParseException() {
        this(null, 1);
    }

    /**
     * Bit 0 set replaces any given message with the default. With the bit clear, a null message
     * fails the Kotlin null check.
     */
    private static String checkMessage(String message, int mask) {
        if ((mask & 1) != 0) {
            message = "リソースのパースに失敗しました";
        }
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        return message;
    }
}
