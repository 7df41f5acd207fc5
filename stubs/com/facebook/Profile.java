package com.facebook;

/** Stand-in for the Facebook SDK's Profile: the signed-in user, `id` the user id. */
public final class Profile {
    static final Broadcaster<Profile> changes = new Broadcaster<>();
    private static Profile current;
    public final String id;

    /**
     * Only an id here; the SDK's Profile also holds names and a link.
     */
    public Profile(String userId) {
        id = userId;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Makes the profile current (null: none) and tells the started profile trackers. */
    public static void setCurrent(Profile profile) {
        Profile old = current;
        current = profile;
        changes.send(old, profile);
    }
}
