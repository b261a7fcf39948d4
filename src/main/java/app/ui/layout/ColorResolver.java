/*
 * Resolves colors from theme attributes or color resources and applies them to text views.
 * resolveColor prefers an attribute read from the context's theme and uses the fallback only when
 * that attribute yields 0; otherwise it loads a color resource. The $default helpers mimic Kotlin
 * default arguments: set bits in the mask null out parameters before the real call.
 */
package app.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ColorResolver {
    public static final ColorResolver INSTANCE = new ColorResolver();

    public final int resolveColor(Context context, Integer overrideColorId, Integer overrideAttrId, kotlin.jvm.functions.Function0<Integer> fallback) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (overrideAttrId != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{overrideAttrId.intValue()});
            try {
                int color = arr.getColor(0, 0);
                // 0 means the attribute is unset or transparent. For example, an unset attribute
                // gives 0, which returns the fallback's value if a fallback is given, or 0 if not.
                if (color != 0 || fallback == null) {
                    return color;
                }
                return fallback.invoke().intValue();
            } finally {
                // Recycling in finally releases the TypedArray even when the fallback throws.
                arr.recycle();
            }
        } else {
            int colorRes;
            if (overrideColorId != null) {
                colorRes = overrideColorId.intValue();
            } else {
                colorRes = 0;
            }
            return ContextCompat.getColor(context, colorRes);
        }
    }

    /**
     * Mask bit 4 drops hintAttr, as when a caller leaves out the hint argument.
     */
    public static void applyColors$default(ColorResolver colorResolver, TextView textView, Context context, Integer textAttr, Integer hintAttr, int mask) {
        if ((mask & 4) != 0) {
            hintAttr = null;
        }
        if (colorResolver == null) {
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (textView != null && (textAttr != null || hintAttr != null)) {
            int color;
            if (textAttr != null) {
                // Mask 10 (bits 2 and 8) clears colorId and fallback, so only the attribute is
                // used. A result of 0 leaves the view's current color unchanged.
                color = resolveColor$default(colorResolver, context, null, textAttr, null, 10);
                if (color != 0) {
                    textView.setTextColor(color);
                }
            }
            if (hintAttr != null) {
                color = resolveColor$default(colorResolver, context, null, hintAttr, null, 10);
                if (color != 0) {
                    textView.setHintTextColor(color);
                }
            }
        }
    }

    public static int resolveColor$default(ColorResolver colorResolver, Context context, Integer colorId, Integer attrId, kotlin.jvm.functions.Function0 fallback, int mask) {
        if ((mask & 2) != 0) {
            colorId = null;
        }
        if ((mask & 4) != 0) {
            attrId = null;
        }
        if ((mask & 8) != 0) {
            fallback = null;
        }
        return colorResolver.resolveColor(context, colorId, attrId, fallback);
    }
}
