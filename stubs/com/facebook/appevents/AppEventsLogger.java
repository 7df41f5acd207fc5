package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger: logs through its implementation; activating
 * and deactivating app events are logged as events too.
 */
public class AppEventsLogger {
    public final AppEventsLoggerImpl loggerImpl = new AppEventsLoggerImpl();

    /**
     * The context is ignored here; the SDK's logger reads the app id through it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp() {
        AppEventsLoggerImpl.log("fb_mobile_activate_app", null);
    }

    public static void deactivateApp() {
        AppEventsLoggerImpl.log("fb_mobile_deactivate_app", null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        loggerImpl.logEvent(eventName, parameters);
    }
}
