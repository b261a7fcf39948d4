package unnamed;

/** Tells live program ids from video ids, as AppStateManager does: a live id holds "lv". */
public final class IdChecker {
    private IdChecker() {
    }

    public static boolean isLiveId(String id) {
        return id.contains("lv");
    }
}
