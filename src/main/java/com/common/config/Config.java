/*
 * Holds static build values: the AdMob app id that AppActivity hands to the platform, and the flag
 * PlatformBridge reports.
 */
package com.common.config;

/**
 * Build settings. The ids are placeholders for the ones a release build carries.
 */
public final class Config {
    public static String facebookAppId = "000000000000000";
    public static String admobAppId = "ca-app-pub-0000000000000000~0000000000";
    // Set in the build that has every feature; NativeUtils.Java_isMaxVersion reports it.
    public static boolean maxVersion = false;
}
