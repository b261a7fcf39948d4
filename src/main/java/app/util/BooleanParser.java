package app.util;

/** Reads "true" (any case) as true, anything else as false. */
public final class BooleanParser {
    private BooleanParser() {
    }

    public static Boolean parse(String text) {
        return Boolean.parseBoolean(text);
    }
}
