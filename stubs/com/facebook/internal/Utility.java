package com.facebook.internal;

/** Stand-in for the Facebook SDK's Utility: whether a string is null or empty. */
public final class Utility {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
