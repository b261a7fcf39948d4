package unnamed;

/** Reads a flag the watch data gives as text ("true" in any case is true). */
public final class BooleanParser {
    private BooleanParser() {
    }

    public static boolean parse(String text) {
        return Boolean.parseBoolean(text);
    }
}
