package app;

import app.prefs.AppPreferences;

/**
 * Playlist play settings (AppSettings.playlist): what follows when a track ends (repeat) and the
 * play order (shuffle), each kept in the preferences by its name.
 */
public final class PlaylistSettings {
    public final RepeatStrategy repeatStrategy = new RepeatStrategy();
    public final ShuffleStrategy shuffleStrategy = new ShuffleStrategy();

    public static final class RepeatStrategy {
        /** By ordinal, as the player reads it at a track's end: finish, play the next track, play it again. */
        public enum Strategy {
            NO_REPEAT,
            REPEAT_ALL,
            REPEAT_ONE
        }

        /** The saved choice; the next track follows unless another is saved. */
        public Strategy defaultState() {
            return Strategy.valueOf(AppPreferences.preferences.getString("settings.playlist.repeat", Strategy.REPEAT_ALL.name()));
        }
    }

    public static final class ShuffleStrategy {
        public enum Strategy {
            NO_SHUFFLE,
            SHUFFLE
        }

        /** The saved choice; the kept order unless another is saved. */
        public Strategy defaultState() {
            return Strategy.valueOf(AppPreferences.preferences.getString("settings.playlist.shuffle", Strategy.NO_SHUFFLE.name()));
        }
    }
}
