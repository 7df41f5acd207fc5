package com.facebook;

/** Stand-in for the Facebook SDK's LoggingBehavior: the logging behaviours. */
public enum LoggingBehavior {
    /**
     * Only APP_EVENTS here; the SDK's enum has more values, such as REQUESTS.
     */
    APP_EVENTS
}
