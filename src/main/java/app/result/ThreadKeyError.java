package app.result;

import kotlin.jvm.internal.Intrinsics;

/**
 * The thread key of a channel video could not be read.
 */
public final class ThreadKeyError extends Exception {
    public ThreadKeyError(String message, int mask) {
        super(checkMessage(message, mask));
    }

    /**
     * When bit 1 of mask is set, the given message is ignored and the default text is used.
     */
    private static String checkMessage(String message, int mask) {
        if ((mask & 1) != 0) {
            message = "スレッドキーの取得に失敗しました";
        }
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        return message;
    }
}
