/*
 * Turns player button taps into calls on the global PlayerController returned by
 * Nicotap.getPlayer(), with actionId choosing start, pause, retry, skip or stop.
 */
package app.player.layout;

import android.view.View;

import app.playback.PlayerController;

import com.sellelor.nicotap.Nicotap;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * The five shared instances hold only an id, so one instance can be attached to many views.
     */
    public static final PlayerControlClickListener startButton = new PlayerControlClickListener(0);
    public static final PlayerControlClickListener pauseButton = new PlayerControlClickListener(1);
    public static final PlayerControlClickListener retryButton = new PlayerControlClickListener(2);
    public static final PlayerControlClickListener skipButton = new PlayerControlClickListener(3);
    public static final PlayerControlClickListener stopButton = new PlayerControlClickListener(4);

    public final int actionId;

    public PlayerControlClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                Nicotap.getPlayer().start();
                break;
            case 1:
                Nicotap.getPlayer().pause();
                break;
            case 2:
                // Reload the current live stream, if one is set
                PlayerController player = Nicotap.getPlayer();
                String liveId = player.liveId;
                if (liveId != null) {
                    // reset runs before load so the stream reloads from a cleared player; with no
                    // liveId, retry does nothing.
                    player.reset();
                    player.load(liveId);
                }
                break;
            case 3:
                Nicotap.getPlayer().skip();
                break;
            case 4:
                Nicotap.getPlayer().stop();
                break;
            // Ids outside 0 to 4 throw NullPointerException when clicked.
            default:
                throw null;
        }
    }
}
