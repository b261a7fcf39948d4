/*
 * Handles three taps on a PlayerFragment's screen: toggling mute through its view model, opening
 * the volume dialog, and asking AppStateManager to go to background play.
 */
package app.player.layout;

import android.view.View;

import app.dialog.VolumeDialog;
import app.player.state.AppStateManager;

import androidx.fragment.app.FragmentManager;

public final class ScreenClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object owner;

    public ScreenClickListener(int actionType, Object owner) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // Toggle mute
                if (Boolean.TRUE.equals(PlayerFragment.access$getViewModel$p((PlayerFragment) owner).isMute.getValue())) {
                    PlayerFragment.access$getViewModel$p((PlayerFragment) owner).unmute();
                } else {
                    PlayerFragment.access$getViewModel$p((PlayerFragment) owner).mute();
                }
                return;
            case 1:
                // The volume dialog is only created when getFragmentManager() is non-null.
                FragmentManager fragmentManager = ((PlayerFragment) owner).getFragmentManager();
                if (fragmentManager != null) {
                    new VolumeDialog().show(fragmentManager, "");
                }
                return;
            case 2:
                // The background command is sent only while the fragment has a player; the
                // StartBackground arguments are passed exactly as written.
                if (((PlayerFragment) owner).getPlayer() != null) {
                    AppStateManager.instance.sendCommand(new AppStateManager.StartBackground(false, null, false, 2));
                }
                return;
            // Action types other than 0 to 2 throw NullPointerException.
            default:
                throw null;
        }
    }

}
