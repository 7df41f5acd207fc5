// Stand-in for the Google Mobile Ads SDK's AdSize (not served here).
package com.google.android.gms.ads;

/**
 * Unlike the SDK's sizes, these carry no width or height.
 */
public final class AdSize {
    /** The 320x50dp banner. */
    public static final AdSize BANNER = new AdSize();
}
