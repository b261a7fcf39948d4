package app.player.state;

/** What the player reads of the app state: whether the playlist is being played (set by StateResolver). */
public final class AppStateBinder {
    public static final AppStateBinder instance = new AppStateBinder();
    public static boolean playlistModeEnabled;

    private AppStateBinder() {
    }
}
