package app;

/** The preference keys of the search lists' and the mylists' sort orders (AppSettings.sortOrders). */
public final class SortOrderKeys {
    /** The order of the live program search. */
    public final Key videoOrderKey = new Key("settings.videoOrder");
    /** The order of the video search. */
    public final Key genreOrderKey = new Key("settings.genreOrder");
    /** The order of the tagged-videos list. */
    public final Key searchOrder = new Key("settings.searchOrder");
    /** The order of a mylist's videos, kept from the last choice. */
    public final Key mylistOrderKey = new Key("settings.mylistOrder");

    public static final class Key {
        public final String key;

        Key(String key) {
            this.key = key;
        }
    }
}
