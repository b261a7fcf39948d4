package app.ui;

/**
 * Top-level name of the toast presets: the same object as ToastWrapper's presets.
 */
public final class ToastPresets {
    public static final ToastWrapper.ToastPresets Companion = ToastWrapper.Companion;
    public static final ToastWrapper.ToastPresets Logger = ToastWrapper.Companion;

    private ToastPresets() {
    }
}
