// Stand-in for the Audience Network SDK's AdSize (its AAR can't run here).
package com.facebook.ads;

public final class AdSize {
    /** A full-width banner 50dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
