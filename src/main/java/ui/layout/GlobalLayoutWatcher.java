package ui.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import o.s_2;
import o.z.b.l_2;

public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final l_2<View, s_2> callback;
    public Integer lastWidth;
    public final View view;

    public GlobalLayoutWatcher(View view, l_2<? super View, s_2> callback) {
        this.view = view;
        this.callback = (l_2<View, s_2>) callback;
    }

    @Override
    public void onGlobalLayout() {
        Integer previousWidth = this.lastWidth;
        if (previousWidth != null) {
            int measuredWidth = this.view.getMeasuredWidth();
            if (previousWidth != null && previousWidth.intValue() == measuredWidth) {
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            Integer storedWidth = this.lastWidth;
            int newWidth = this.view.getMeasuredWidth();
            if (storedWidth == null || storedWidth.intValue() != newWidth) {
                this.lastWidth = Integer.valueOf(this.view.getMeasuredWidth());
                this.callback.b(this.view);
            }
        }
    }
}
