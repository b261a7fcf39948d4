package app;

/** Playlist play settings (AppSettings.history); its members come with the playlist player that reads them. */
public final class PlayList {
    /** What happens at the end of a playlist entry: 0 finish, 1 the next entry, 2 the same again. */
    public static final class RepeatStrategy {
        public enum Strategy { NONE, ALL, ONE }
    }
}
