package app;

/** Preference keys of one type each. */
public final class PreferenceItems {
    private PreferenceItems() {
    }

    /** A boolean preference: its key. */
    public static final class BooleanItem {
        public final String key;

        public BooleanItem(String key) {
            this.key = key;
        }
    }
}
