/*
 * Entry point for the app's toasts: the static presets object builds one of the toast functions
 * and hands it to Extensions.runOnMain instead of showing it directly. Every preset thus shares
 * the styling and placement defined in the toast classes.
 */
package app.ui;

import android.widget.Toast;

import app.util.Extensions;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToastWrapper {
    /**
     * Single shared presets instance. The constructor ignores its marker argument, so null is
     * passed.
     */
    public static final ToastPresets presets = new ToastPresets(null);
    
    public ToastWrapper() {
        super();
    }
    
    public static final class ToastPresets {
        
        public ToastPresets(DefaultConstructorMarker marker) {
            super();
        }
        
        public final void error(@org.jetbrains.annotations.Nullable
        java.lang.String message) {
            Extensions.runOnMain(new ErrorToast(message));
        }
        
        public final void success(@org.jetbrains.annotations.Nullable
        java.lang.String message) {
            Extensions.runOnMain(new SuccessToast(message));
        }
        
        // Default-argument form of info: bit 2 of the mask means the duration was omitted (falls back to 0)
        public static void info$default(ToastPresets companion, @org.jetbrains.annotations.Nullable
        java.lang.String message, int duration, int mask) {
            if ((mask & 2) != 0) {
                duration = 0;
            }
            Extensions.runOnMain(new InfoToast(message, duration));
        }

        public final void info(String message) {
            // Passes mask 2, so info$default sets the duration to 0, which is Toast.LENGTH_SHORT.
            info$default(this, message, 0, 2);
        }

        public final void showLong(String message) {
            // Mask 0 keeps the explicit Toast.LENGTH_LONG, so showLong reuses the info styling
            // with a longer display time.
            info$default(this, message, Toast.LENGTH_LONG, 0);
        }
    }
}
