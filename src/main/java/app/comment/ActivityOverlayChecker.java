/*
 * Checks the draw-over-other-apps permission and, when it is missing, opens the system settings
 * screen for this package from an Activity. requestPermission calls the listener at once only if
 * the permission is already held. Otherwise the outcome arrives in the activity's onActivityResult
 * under request code 1, and this class never calls the listener for that case.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityOverlayChecker implements OverlayPermissionChecker {
    
    public final Context context;
    
    public final Activity activity;
    
    public ActivityOverlayChecker(Context ctx, Activity activity) {
        super();
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.context = ctx;
        this.activity = activity;
    }
    
    @Override
    public void requestPermission(OverlayPermissionChecker.Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        if(this.hasPermission(this.context)) {
            listener.onGranted();
        } else {
            // The package: URI opens the settings screen for this app instead of the general list
            // of apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.context.getPackageName()));
            this.activity.startActivityForResult(intent, 1);
        }
    }
    
    @Override
    public boolean hasPermission(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return Settings.canDrawOverlays(ctx);
    }
}
