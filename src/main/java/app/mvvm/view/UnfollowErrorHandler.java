package app.mvvm.view;

import app.ui.ToastWrapper;

import o.s_2;
import o.z.b.l_2;

/**
 * Shows an error toast when unfollowing fails; the throwable is required.
 */
public final class UnfollowErrorHandler extends o.z.c.j_2 implements l_2 {
    public static final UnfollowErrorHandler INSTANCE = new UnfollowErrorHandler();

    public UnfollowErrorHandler() {
        super(1);
    }

    @Override
    public Object b(Object value) {
        // A null throwable throws instead of showing the toast.
        final Throwable it = (Throwable) value;
        if (it == null) {
            throw new NullPointerException();
        } else {
            ToastWrapper.presets.showError("アンフォローできませんでした");
        }
        return s_2.a;
    }
}
