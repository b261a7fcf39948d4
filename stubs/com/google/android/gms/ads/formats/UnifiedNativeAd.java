// Stand-in for Google Mobile Ads' UnifiedNativeAd: only used as a list element type by the app.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
