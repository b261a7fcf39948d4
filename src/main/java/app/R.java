package app;

/** The app's resource ids under the name the popup's size listener and the list kit's actions import (the ones they read). */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int surfaceViewWrapper = ResourceIds.surfaceViewWrapper;
        public static final int layout_error = ResourceIds.layout_error;
        public static final int layout_refresh = ResourceIds.layout_refresh;
        public static final int layout_progress = ResourceIds.layout_progress;
    }
}
