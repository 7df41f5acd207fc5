package com.facebook.appevents.internal;

/** Stand-in for the Facebook SDK's AutomaticAnalyticsLogger: asked before a purchase is logged; the SDK logs no purchase itself here. */
public final class AutomaticAnalyticsLogger {
    public static boolean isImplicitPurchaseLoggingEnabled() {
        // Always false here; the real logger checks the fetched app settings and whether automatic
        // event logging is on.
        return false;
    }
}
