package com.facebook;

/** Stand-in for the Facebook SDK's AccessToken: the signed-in user's token, `e`. */
public final class AccessToken {
    static final Broadcaster<AccessToken> changes = new Broadcaster<>();
    private static AccessToken current;
    public final String e;

    public AccessToken(String token) {
        e = token;
    }

    public static AccessToken a() {
        return current;
    }

    /** Whether a token is current. */
    public static boolean b() {
        return current != null;
    }

    /** Makes the token current and tells the started token trackers. */
    public static void setCurrent(AccessToken token) {
        AccessToken old = current;
        current = token;
        changes.send(old, token);
    }
}
