package app;

import app.prefs.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The playlist's stored id lists. */
public final class StoredPlaylist {
    private StoredPlaylist() {
    }

    /** The two stored orders of the playlist: by video and by track. */
    public static final class Ids {
        public final VideoIds videoIds = new VideoIds();
        public final TrackIds trackIds = new TrackIds();

        /** An id list kept in the preferences as JSON; get() returns a copy to change and set() back. */
        public static class StoredIds {
            private final String key;

            StoredIds(String key) {
                this.key = key;
            }

            public final List<String> get() {
                String json = AppPreferences.preferences.getString(key, null);
                List<String> ids = json == null ? null
                        : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
                return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
            }

            public final void set(List<String> ids) {
                AppPreferences.preferences.edit().putString(key, new Gson().toJson(ids)).apply();
            }
        }

        public static final class VideoIds extends StoredIds {
            VideoIds() {
                super("settings.playlist.videoIds");
            }
        }

        public static final class TrackIds extends StoredIds {
            TrackIds() {
                super("settings.playlist.trackIds");
            }
        }
    }
}
