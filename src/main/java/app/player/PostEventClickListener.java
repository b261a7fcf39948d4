/*
 * A stateless shared listener that sends a CloseAll command to the app state manager on any click.
 */
package app.player;

import android.view.View;

import app.player.state.AppStateManager;

public final class PostEventClickListener implements View.OnClickListener {
    public static final PostEventClickListener INSTANCE = new PostEventClickListener();

    @Override
    public final void onClick(View it) {
        AppStateManager.instance.sendCommand(new AppStateManager.CloseAll());
    }
}
