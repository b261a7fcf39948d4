/*
 * Closes the player overlay on click. It first asks the optional popup listener to open its
 * introduction and sets START. It then clears the global player's popup controller, removes the
 * overlay view, and finally sets EXIT.
 */
package app.player;

import android.view.View;

import com.sellelor.nicotap.Nicotap;

public final class DismissClickListener implements View.OnClickListener {
    public final PlayerController controller;

    @Override
    public final void onClick(View it) {
        PopupListener popupListener = controller.popupListener;
        // A null popup listener is skipped and the rest of the teardown still runs.
        if (popupListener != null) {
            popupListener.openIntroduction();
        }

        controller.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayer().popupController = null;
        this.controller.getWindowManager().removeView(this.controller.getOverlayView());
        controller.setState(PlayerController.PlayerState.EXIT);
    }

    public DismissClickListener(PlayerController controller) {
        this.controller = controller;
    }
}
