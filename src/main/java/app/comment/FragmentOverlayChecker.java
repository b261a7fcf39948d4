/*
 * Follows the same overlay-permission flow as ActivityOverlayChecker but launches the system
 * settings screen through a Fragment, so the result goes to that fragment's onActivityResult under
 * request code 1. If the permission is already granted, the listener fires synchronously and no
 * screen opens. If it is not, the listener is left uncalled here, and the fragment must handle the
 * result and check the permission again.
 */
package app.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentOverlayChecker implements OverlayPermissionChecker {
    
    public final Context context;
    
    public final Fragment fragment;
    
    public FragmentOverlayChecker(Context ctx, Fragment fragment) {
        super();
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.context = ctx;
        this.fragment = fragment;
    }
    
    @Override
    public void requestPermission(OverlayPermissionChecker.Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        if(this.hasPermission(this.context)) {
            listener.onGranted();
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.context.getPackageName()));
            // throws IllegalStateException when the fragment is not attached to an activity
            this.fragment.startActivityForResult(intent, 1, null);
        }
    }
    
    @Override
    public boolean hasPermission(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return Settings.canDrawOverlays(ctx);
    }
}
