package com.facebook;

/** Stand-in for the Facebook SDK's AccessToken: the signed-in user's token. */
public final class AccessToken {
    static final Broadcaster<AccessToken> changes = new Broadcaster<>();
    private static AccessToken current;
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Whether a token is current. */
    public static boolean isCurrentAccessTokenActive() {
        // Any token that is set counts as active here; the SDK also requires it to be unexpired.
        return current != null;
    }

    /** Makes the token current and tells the started token trackers. */
    public static void setCurrent(AccessToken token) {
        AccessToken old = current;
        current = token;
        changes.send(old, token);
    }
}
