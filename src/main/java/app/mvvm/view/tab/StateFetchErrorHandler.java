/*
 * Error callback shared as a single instance: any non-null throwable shows a fixed error toast,
 * with text different from the two other error handlers, and returns Unit without reading the
 * throwable.
 */
package app.mvvm.view.tab;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateFetchErrorHandler extends Lambda implements Function1 {
    public static final StateFetchErrorHandler INSTANCE = new StateFetchErrorHandler();

    public StateFetchErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument skips the toast and reaches the Kotlin parameter check, which throws.
        if (((Throwable) obj) != null) {
            ToastWrapper.presets.error("\u30d5\u30a9\u30ed\u30fc\u72b6\u614b\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f");
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(obj, "it");
        throw null;
    }
}
