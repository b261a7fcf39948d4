/*
 * Turns a count into display text: below ten thousand it returns the plain digits, otherwise the
 * count in ten-thousands with one decimal and a 万 suffix. Any negative count takes the plain-digit
 * path.
 */
package app.track.adapter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CountFormatter {
    public static final String formatCount(int count) {
        String text = StringsKt.replace(String.valueOf(count), ",", "", false);
        Double value = Double.valueOf(Double.parseDouble(text));
        if (value.doubleValue() < 10000) {
            return String.valueOf(value.intValue());
        }
        // One decimal with rounding, so 12345 becomes 1.2345 and prints 1.2, and 99999 prints
        // 10.0.
        String format = String.format("%1$.1f", Arrays.copyOf(new Object[]{Double.valueOf(value.doubleValue() / 10000)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        // A whole result loses its decimal, so 20000 gives 2.0 and then 2万.
        if (StringsKt.endsWith(format, ".0", false)) {
            format = StringsKt.removeSuffix(format, ".0");
        }
        return format + "万";
    }
}
