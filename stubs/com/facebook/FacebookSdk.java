package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's FacebookSdk, its entry point: initialisation, debug logging, the
 * logging behaviours and the Graph API version.
 */
public final class FacebookSdk {
    public static boolean debug;
    public static final Set<LoggingBehavior> behaviours = EnumSet.noneOf(LoggingBehavior.class);

    /**
     * Only logs here; the SDK's sdkInitialize loads the app's settings and starts its services.
     */
    public static void sdkInitialize(Context context, String appId) {
        Log.i("FacebookSdk", "initialised for app " + appId);
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behaviour) {
        behaviours.add(behaviour);
    }

    public static String getGraphApiVersion() {
        return "v5.0";
    }
}
