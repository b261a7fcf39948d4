/*
 * Calls a callback whenever a view's measured width changes to a new size while both width and
 * height are above zero. It unregisters itself once a layout pass reports the same width as the
 * last callback. lastWidth is null until the first sized layout, then holds the width last passed
 * to the callback.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function1<View, Unit> callback;
    public Integer lastWidth;
    public final View view;

    public GlobalLayoutWatcher(View view, Function1<? super View, Unit> callback) {
        this.view = view;
        this.callback = (Function1<View, Unit>) callback;
    }

    @Override
    public void onGlobalLayout() {
        Integer previousWidth = this.lastWidth;
        if (previousWidth != null) {
            int measuredWidth = this.view.getMeasuredWidth();
            if (previousWidth != null && previousWidth.intValue() == measuredWidth) {
                // Example with a nonzero height: widths 0, 320, 320 give no call, then one call at
                // 320, then removal.
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            Integer storedWidth = this.lastWidth;
            int newWidth = this.view.getMeasuredWidth();
            if (storedWidth == null || storedWidth.intValue() != newWidth) {
                this.lastWidth = Integer.valueOf(this.view.getMeasuredWidth());
                this.callback.invoke(this.view);
            }
        }
    }
}
