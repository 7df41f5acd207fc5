package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger: logs through its implementation `a`; activating
 * and deactivating app events are logged as events too.
 */
public class g_2 {
    public final h_2 a = new h_2();

    public static g_2 a(Context context) {
        return new g_2();
    }

    public static void a() {
        h_2.log("fb_mobile_activate_app", null);
    }

    public static void b() {
        h_2.log("fb_mobile_deactivate_app", null);
    }

    public void a(String eventName, Bundle parameters) {
        a.a(eventName, parameters);
    }
}
