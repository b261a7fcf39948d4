package app;

import java.util.ArrayList;
import java.util.List;

/** The playlist's id lists (AppSettings.playerController, also AppSettings.preferences). */
public final class PlayerControllerSettings {
    /** The stored orders. */
    public final PlayerController.Ids ids = new PlayerController.Ids();
    /** The same stored orders, under the name the playlist's sort reads. */
    public final PlayerController.Ids playlist = ids;
    /** The ids of the tracks in the table, gathered at start. */
    public final TrackIdStore trackIdStore = new TrackIdStore();

    public static final class TrackIdStore {
        public final List<String> libraryIds = new ArrayList<>();
        public final List<String> playlistIds = new ArrayList<>();
    }
}
