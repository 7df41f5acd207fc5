package com.facebook.internal.instrument.crashshield;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's CrashShieldHandler: an object that has thrown is skipped after. */
public final class CrashShieldHandler {
    private static final Set<Object> crashed = new HashSet<>();

    public static boolean isObjectCrashing(Object o) {
        return crashed.contains(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        crashed.add(o);
    }
}
