package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows an error toast when unfollowing fails; the throwable is required.
 */
public final class UnfollowErrorHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final UnfollowErrorHandler INSTANCE = new UnfollowErrorHandler();

    public UnfollowErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A null throwable throws instead of showing the toast.
        final Throwable it = (Throwable) value;
        if (it == null) {
            throw new NullPointerException();
        } else {
            ToastWrapper.presets.error("アンフォローできませんでした");
        }
        return Unit.INSTANCE;
    }
}
