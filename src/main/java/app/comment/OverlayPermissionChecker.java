/*
 * Contract for checking and requesting the draw-over-other-apps permission, with a callback for
 * the granted case.
 */
package app.comment;

import android.content.Context;

public interface OverlayPermissionChecker {
    
    boolean hasPermission(Context ctx);
    
    void requestPermission(OverlayPermissionChecker.Listener listener);
    
    public static interface Listener {
        
        void onGranted();
    }
}
