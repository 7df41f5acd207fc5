package com.facebook;

/** Stand-in for the Facebook SDK's logging behaviours (LoggingBehavior). */
public enum u {
    APP_EVENTS
}
