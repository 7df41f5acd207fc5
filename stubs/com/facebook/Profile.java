package com.facebook;

/** Stand-in for the Facebook SDK's Profile: the signed-in user, `a` the user id. */
public final class Profile {
    static final Broadcaster<Profile> changes = new Broadcaster<>();
    private static Profile current;
    public final String a;

    public Profile(String userId) {
        a = userId;
    }

    public static Profile a() {
        return current;
    }

    /** Makes the profile current (null: none) and tells the started profile trackers. */
    public static void setCurrent(Profile profile) {
        Profile old = current;
        current = profile;
        changes.send(old, profile);
    }
}
