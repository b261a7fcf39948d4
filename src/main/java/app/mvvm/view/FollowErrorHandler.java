package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows an error toast when following fails; the throwable is required.
 */
public final class FollowErrorHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final FollowErrorHandler INSTANCE = new FollowErrorHandler();

    public FollowErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A null throwable throws instead of showing the toast.
        final Throwable it = (Throwable) value;
        if (it == null) {
            throw new NullPointerException();
        } else {
            ToastWrapper.presets.error("フォローできませんでした");
        }
        return Unit.INSTANCE;
    }
}
