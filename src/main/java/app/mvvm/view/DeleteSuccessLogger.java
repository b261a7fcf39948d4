/*
 * Stateless completion callback for a mylist deletion that shows a fixed info toast and returns
 * Unit.
 */
package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteSuccessLogger extends Lambda<Unit> implements Function0<Unit> {
    public static final DeleteSuccessLogger INSTANCE = new DeleteSuccessLogger();

    @Override
    public Unit invoke() {
        ToastWrapper.presets.info("\u30de\u30a4\u30ea\u30b9\u30c8\u304b\u3089\u524a\u9664\u3057\u307e\u3057\u305f");
        return Unit.INSTANCE;
    }

    public DeleteSuccessLogger() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }
}
