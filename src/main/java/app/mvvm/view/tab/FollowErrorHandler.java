/*
 * Error callback shared as a single instance: any non-null throwable shows a fixed error toast and
 * returns Unit, without ever reading the throwable itself.
 */
package app.mvvm.view.tab;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowErrorHandler extends Lambda implements Function1 {
    public static final FollowErrorHandler INSTANCE = new FollowErrorHandler();

    public FollowErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument skips the toast and reaches the Kotlin parameter check, which throws.
        if (((Throwable) obj) != null) {
            ToastWrapper.presets.error("\u30d5\u30a9\u30ed\u30fc\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f");
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(obj, "it");
        throw null;
    }
}
