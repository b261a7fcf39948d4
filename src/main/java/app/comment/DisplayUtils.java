/*
 * Reads the default display's size in pixels from a WindowManager; getScreenWidth reuses
 * getScreenSize and keeps only the x component.
 */
package app.comment;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayUtils {
    public static final Point getScreenSize(WindowManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize fills the given Point in place, which is why an empty Point is created
        // first.
        display.getSize(size);
        return size;
    }

    public static final int getScreenWidth(WindowManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        return getScreenSize(manager).x;
    }
}
