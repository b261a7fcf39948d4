// Stand-in for Google Mobile Ads' MobileAds: records that the SDK was initialised and with which app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static boolean initialized;
    static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
        initialized = true;
    }
}
