/*
 * Gathers one shared instance of each settings group into static fields, all built once when the
 * class is first loaded.
 */
package app;

public final class AppSettings {
    public static final VersionSetting version = new VersionSetting();
    public static final PlayerSettings player = new PlayerSettings();
    public static final SortOrderKeys sortOrders = new SortOrderKeys();
    public static final CommentSettings comment = new CommentSettings();
    public static final ThemeSetting theme = new ThemeSetting();
    public static final PlaylistSettings playlist = new PlaylistSettings();
    public static final StatsSettings ranking = new StatsSettings();
    public static final PlaylistIdSettings playlistIds = new PlaylistIdSettings();

    /** The theme choices as Nicotap names them, in ThemeSetting.ThemeValue's order (LIGHT, DARK, AUTO). */
    public enum Theme {
        /**
         * Reordering breaks ThemeSetting.current, which converts by ordinal: LIGHT becomes DAY,
         * DARK stays DARK, AUTO becomes SYSTEM.
         */
        DAY,
        DARK,
        SYSTEM
    }
}
