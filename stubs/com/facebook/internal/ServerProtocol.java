package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's ServerProtocol: the Graph address, taken from the system property
 * graph.url when set (runs and tests point it at the stand-in server).
 */
public final class ServerProtocol {
    public static String getGraphUrlBase() {
        // The real SDK builds this address from its configured Graph domain and reads no system
        // property.
        return System.getProperty("graph.url", "https://graph.facebook.com");
    }
}
