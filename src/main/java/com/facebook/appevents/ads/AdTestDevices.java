/*
 * getTestDevices hands back one shared array, so every caller sees the same empty list.
 */
package com.facebook.appevents.ads;

/** Hashed ids of the devices that ask for test ads. A release asks for none. */
public final class AdTestDevices {
    private static final String[] TEST_DEVICES = {};

    public static String[] getTestDevices() {
        return TEST_DEVICES;
    }
}
