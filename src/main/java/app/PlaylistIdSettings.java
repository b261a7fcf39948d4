package app;

import java.util.ArrayList;
import java.util.List;

/** The playlist's id lists (AppSettings.playlistIds). */
public final class PlaylistIdSettings {
    /** The stored orders. */
    public final StoredPlaylist.Ids ids = new StoredPlaylist.Ids();
    /** The ids of the tracks in the table, gathered at start. */
    public final TrackIdStore trackIdStore = new TrackIdStore();

    public static final class TrackIdStore {
        public final List<String> libraryIds = new ArrayList<>();
        public final List<String> playlistIds = new ArrayList<>();
    }
}
