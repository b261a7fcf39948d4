/*
 * Kotlin one-argument function that hands any error it receives to the shared error relay and
 * returns Unit. A single shared instance is kept in INSTANCE.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Passes a thrown error on to the shared error relay. */
public final class ExceptionLogger extends Lambda implements Function1 {
    public static final ExceptionLogger INSTANCE = new ExceptionLogger();

    @Override
    public Object invoke(Object value) {
        // A non-Throwable argument fails this cast with ClassCastException, and a null one makes
        // checkParameterIsNotNull throw.
        Throwable error = (Throwable) value;
        if (error != null) {
            ErrorRelayHolder.errorRelay.accept(error);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkParameterIsNotNull(error, "it");
            throw null;
        }
    }

    public ExceptionLogger() {
        super(1);
    }
}
