/*
 * Stateless error callback for a mylist deletion: it ignores the Throwable, shows a fixed error
 * toast and returns Unit.
 */
package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger();

    @Override
    public Unit invoke(Throwable p1) {
        ToastWrapper.presets.error("\u524a\u9664\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
        return Unit.INSTANCE;
    }

    public DeleteErrorLogger() {
        // Arity 1 matches the one-argument invoke.
        super(1);
    }
}
