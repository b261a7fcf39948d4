package app;

/** The app's resource ids under the name the popup's size listener imports (the ones it reads). */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int surfaceViewWrapper = ResourceIds.surfaceViewWrapper;
    }
}
