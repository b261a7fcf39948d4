/*
 * A no-argument function object that, when invoked, attaches the controller's overlay view to the
 * controller's window manager with the given layout params. An IllegalStateException from addView,
 * which Android throws for a view that is already attached, is printed and swallowed.
 */
package app.player;

import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddViewAction extends Lambda implements Function0 {
    public final PlayerController controller;
    public final WindowManager.LayoutParams layoutParams;

    @Override
    public Object invoke() {
        try {
            this.controller.getWindowManager().addView(this.controller.getOverlayView(), this.layoutParams);
        } catch (IllegalStateException e) {
            System.out.print(e);
        }
        return Unit.INSTANCE;
    }

    public AddViewAction(PlayerController controller, WindowManager.LayoutParams layoutParams) {
        // Arity zero matches the no-argument invoke.
        super(0);
        this.controller = controller;
        this.layoutParams = layoutParams;
    }
}
