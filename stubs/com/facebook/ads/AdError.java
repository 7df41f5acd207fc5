// Stand-in for the Audience Network SDK's AdError (its AAR can't run here).
package com.facebook.ads;

public final class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    /** The error a load with an empty placement id gets. */
    static final AdError INVALID_PLACEMENT = new AdError(1002, "Empty placement id");
    /** The error a banner load gets with no network. */
    static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
