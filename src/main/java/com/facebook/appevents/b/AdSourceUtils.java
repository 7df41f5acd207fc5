/*
 * Keeps the install referrer in a static that the referrer broadcast handler sets and other code
 * reads.
 */
package com.facebook.appevents.b;

/** Where the install came from. */
public final class AdSourceUtils {
    /** The Play install referrer, "" until its broadcast arrives. */
    public static String adSource = "";

    public static void onGoogleReferrerBroadcastGot(String referrer) {
        adSource = referrer;
    }
}
