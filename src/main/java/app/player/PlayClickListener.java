/*
 * On click, sets the controller state to START and then calls play on the global player, in that
 * order.
 */
package app.player;

import android.view.View;

import com.sellelor.nicotap.Nicotap;

public final class PlayClickListener implements View.OnClickListener {
    public final PlayerController controller;

    @Override
    public final void onClick(View it) {
        controller.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayer().play();
    }

    public PlayClickListener(PlayerController controller) {
        this.controller = controller;
    }
}
