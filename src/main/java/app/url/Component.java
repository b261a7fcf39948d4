package app.url;

/**
 * The parts of a URL, in the order they stand in one.
 */
public enum Component {
    SCHEME, USERNAME_PASSWORD, HOST, PORT, PATH, QUERY, FRAGMENT;

    /** The part that follows this one in a URL; null after FRAGMENT. */
    public Component nextPart;

    static {
        Component[] parts = values();
        for (int i = 0; i + 1 < parts.length; i++) {
            parts[i].nextPart = parts[i + 1];
        }
    }
}
