/*
 * Converts density-independent pixels to physical pixels, using the display metrics of the given
 * Resources, and returns a float.
 */
package app.comment;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class DpUtil {
    public static final float dpToPx(float dp, Resources resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        // 70dp at density 2.0 gives 140.0px, not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
