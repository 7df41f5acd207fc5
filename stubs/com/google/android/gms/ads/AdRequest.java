// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here).
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** The code a request with an empty ad unit id fails with. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        /** This stand-in serves only test ads, so every device is a test device already. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
