package app.player.layout;

/**
 * Holds the player screen whose seek bar and time labels a progress tick updates.
 */
public final class ProgressUpdater {
    public final PlayerFragment fragment;

    public ProgressUpdater(PlayerFragment fragment) {
        this.fragment = fragment;
    }
}
