package app.util;

/** Tells a live program's id ("lv...") from a video's. */
public final class IdChecker {
    private IdChecker() {
    }

    public static boolean isLiveId(String id) {
        return id.contains("lv");
    }
}
