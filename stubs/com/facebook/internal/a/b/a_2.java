package com.facebook.internal.a.b;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's crash shield: an object that has thrown is skipped after. */
public final class a_2 {
    private static final Set<Object> crashed = new HashSet<>();

    public static boolean a(Object o) {
        return crashed.contains(o);
    }

    public static void a(Throwable t, Object o) {
        crashed.add(o);
    }
}
