package app.mvvm.view;

import app.ui.ToastWrapper;

import o.s_2;
import o.z.b.l_2;

/**
 * Shows an error toast when the follow state cannot be read.
 */
public final class FollowStateErrorLogger extends o.z.c.j_2 implements l_2 {
    public static final FollowStateErrorLogger INSTANCE = new FollowStateErrorLogger();

    public FollowStateErrorLogger() {
        super(1);
    }

    @Override
    public Object b(Object value) {
        // The throwable must be non-null; its details are not shown.
        final Throwable it = (Throwable) value;
        if (it == null) {
            throw new NullPointerException();
        } else {
            ToastWrapper.presets.showError("フォロー状態を取得できませんでした");
        }
        return s_2.a;
    }
}
