/*
 * Fixed banner sizing for the banner code: the AdMob and Facebook banner sizes, no bottom margin
 * and a drawing scale of 1.
 */
package com.facebook.appevents.ads.layout;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/** Size and place of the bottom banner: a standard 320x50dp banner on the bottom edge. */
public final class AdLayoutUtils {
    private static final int BANNER_HEIGHT_DP = 50;

    public static int getBottomMargin() {
        // Zero keeps the banner flush with the bottom edge.
        return 0;
    }

    /** The strip's height in pixels: the banner's height as drawn. */
    public static float getBannerHeight(Activity activity) {
        // Example: density 2.0 gives 50 × 2.0 × 1 = 100 pixels.
        return BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density * getBannerScale();
    }

    public static AdSize getAdSize() {
        return AdSize.BANNER;
    }

    /** Banners are drawn at their own size. */
    public static float getBannerScale() {
        return 1f;
    }

    public static com.facebook.ads.AdSize getFacebookAdSize() {
        return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
    }
}
