/*
 * Lets the user drag the floating overlay window and treats a short press and release as a tap.
 * DOWN records the raw touch point and the window's starting layout position. MOVE sets the
 * position to the start plus the total finger offset and pushes it to the window manager. UP turns
 * the last offset into a fraction of the screen to decide whether the touch was a tap, which
 * toggles the controls.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.comment.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the press point, set only on DOWN.
     */
    public float downX;
    /**
     * Most recent raw point, set on DOWN and on each MOVE and read on UP, so a release with no
     * MOVE gives a zero offset and counts as a tap.
     */
    public float lastX;
    public float downY;
    public float lastY;
    /**
     * Window layout position when the press began; each MOVE offsets from this, so rounding does
     * not build up across moves.
     */
    public int startParamX;
    public int startParamY;
    public final PlayerController controller;
    public final WindowManager.LayoutParams layoutParams;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null view or event is rejected with an exception before any state changes.
        if (v == null) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            throw null;
        } else if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            throw null;
        } else {
            // Only DOWN, UP and MOVE are handled. Every other action is ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = event.getRawX();
                    this.lastX = event.getRawX();
                    this.downY = event.getRawY();
                    this.lastY = event.getRawY();
                    this.startParamX = this.layoutParams.x;
                    this.startParamY = this.layoutParams.y;
                    break;
                case MotionEvent.ACTION_UP: {
                    float xOffset = this.lastX - this.downX;
                    float yOffset = this.lastY - this.downY;
                    // Offsets become fractions of the screen size. On a 1080 px wide screen a 20
                    // px drift gives about 0.019, under the 0.03 limit, so the tap threshold there
                    // is about 32 px.
                    float xOffsetMargin = xOffset / DisplayUtils.getScreenWidth(this.controller.getWindowManager());
                    WindowManager manager = this.controller.getWindowManager();
                    if (manager != null) {
                        float yOffsetMargin = yOffset / DisplayUtils.getScreenSize(manager).y;
                        // A release close to the press point counts as a tap and toggles the controls
                        if (Math.abs(xOffsetMargin) < 0.03 && Math.abs(yOffsetMargin) < 0.03) {
                            PlayerController controller = this.controller;
                            if (controller.controllerVisible) {
                                controller.setState(PlayerController.PlayerState.EXIT);
                            } else {
                                controller.setState(PlayerController.PlayerState.START);
                            }
                        }
                    } else {
                        Intrinsics.checkParameterIsNotNull(manager, "manager");
                        throw null;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The current point is recorded first, so the window follows the finger.
                    this.lastX = event.getRawX();
                    this.lastY = event.getRawY();
                    float xOffset = this.lastX - this.downX;
                    float yOffset = this.lastY - this.downY;
                    // The float offset is truncated toward zero, so a 10.7 px drag moves the
                    // window 10 px.
                    this.layoutParams.x = this.startParamX + (int) xOffset;
                    this.layoutParams.y = this.startParamY + (int) yOffset;
                    this.controller.getWindowManager().updateViewLayout(this.controller.getOverlayView(), this.layoutParams);
                }
            }

            // Returning true for every event, DOWN included, keeps the following MOVE and UP
            // events coming to this listener.
            return true;
        }
    }

    public DragTouchListener(PlayerController controller, WindowManager.LayoutParams layoutParams) {
        super();
        this.controller = controller;
        this.layoutParams = layoutParams;
    }
}
