/*
 * Shared, stateless callback for a failed follow-state lookup: it takes a Throwable, shows a fixed
 * error toast and returns Unit.
 */
package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowStateErrorLogger extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final FollowStateErrorLogger INSTANCE = new FollowStateErrorLogger();

    public FollowStateErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        final Throwable it = (Throwable) value;
        // A null Throwable is rejected with a NullPointerException and no toast is shown.
        if (it == null) {
            throw new NullPointerException();
        } else {
            ToastWrapper.presets.error("フォロー状態を取得できませんでした");
        }
        return Unit.INSTANCE;
    }
}
