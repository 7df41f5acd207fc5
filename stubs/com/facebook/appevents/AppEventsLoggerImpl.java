package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook SDK's events logger implementation (AppEventsLoggerImpl). The events
 * server can't be had: each event goes to the log (tag "AppEvents") with its value and parameters.
 */
public class AppEventsLoggerImpl {
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(eventName + " " + valueToSum, parameters);
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(eventName, parameters);
    }

    /** A purchase; implicit (whether the SDK logged it itself) changes nothing here. */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters, boolean implicit) {
        log("fb_mobile_purchase " + amount + " " + currency, parameters);
    }

    /**
     * Only writes to the log; the SDK queues events and sends them to its servers in batches.
     */
    static void log(String event, Bundle parameters) {
        Log.i("AppEvents", parameters == null ? event : event + " " + parameters);
    }
}
