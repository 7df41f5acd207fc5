package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's entry point (FacebookSdk): initialisation, debug logging, the
 * logging behaviours and the Graph API version.
 */
public final class l {
    public static boolean debug;
    public static final Set<u> behaviours = EnumSet.noneOf(u.class);

    public static void a(Context context, String appId) {
        Log.i("FacebookSdk", "initialised for app " + appId);
    }

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static void a(u behaviour) {
        behaviours.add(behaviour);
    }

    public static String j() {
        return "v5.0";
    }
}
