package com.facebook.appevents.g;

/** Stand-in for the Facebook SDK's check run before a purchase is logged; there is nothing to check here. */
public final class d {
    public static void b() {
    }
}
