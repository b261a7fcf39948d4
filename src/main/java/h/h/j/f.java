package h.h.j;

import android.content.Context;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.MobileAds;

/**
 * A merge host of the shrinker, under the name its callers use: starts the ads library with the
 * app's id and checks a player state. Each member hands on to the library's function.
 */
public final class f {

    private f() {
    }

    public static void a(Context context, String appId) {
        MobileAds.initialize(context, appId);
    }

    public static void c(boolean expression) {
        Assertions.checkState(expression);
    }
}
