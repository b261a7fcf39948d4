package app;

/** Playlist play settings (AppSettings.history); its members come with the playlist player that reads them. */
public final class PlayList {
}
