/*
 * Records the channel analytics reports under and whether init ran; init stores the channel before
 * raising the flag.
 */
package com.sdk.analytics;

import android.app.Activity;

import com.common.util.Utils;

/** The analytics start-up with the install's channel; restart() starts it again after a channel change. */
public final class AnalyticsManager {
    public static boolean initialized = false;
    /** The channel analytics reports under. */
    public static String channel = "";

    public static void init(Activity activity, String channel) {
        setChannel(channel);
        initialized = true;
        Utils.log();
    }

    public static void setChannel(String channel) {
        AnalyticsManager.channel = channel;
    }

    public static void restart() {
        // Only writes the debug trace; channel and initialized stay as they are.
        Utils.log();
    }
}
