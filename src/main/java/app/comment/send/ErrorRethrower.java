/*
 * A shared one-argument Kotlin function that clears CommentSessionManager's disposables and then
 * rethrows the error it is given.
 */
package app.comment.send;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorRethrower extends Lambda implements Function1 {
    public static final ErrorRethrower INSTANCE = new ErrorRethrower();

    public ErrorRethrower() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        CommentSessionManager.disposables.clear();
        // Only the text of th is carried on; the original throwable is not attached as the cause.
        throw new IllegalStateException(th.toString());
    }
}
