package com.facebook.internal;

/** Stand-in for the Facebook SDK's Utility: whether a string is null or empty. */
public final class ab {
    public static boolean a(String s) {
        return s == null || s.isEmpty();
    }
}
