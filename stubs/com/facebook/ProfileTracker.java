package com.facebook;

import java.util.function.BiConsumer;

/**
 * Stand-in for the Facebook SDK's ProfileTracker: started when made, it reports each change of the
 * current profile until its receiver is unregistered from the broadcast manager.
 */
public abstract class ProfileTracker {
    public final BiConsumer<Profile, Profile> receiver = this::onCurrentProfileChanged;
    public final Broadcaster<Profile> broadcastManager = Profile.changes;
    /**
     * Unregistering leaves this true; the SDK's stopTracking sets it false.
     */
    public boolean isTracking = true;

    protected ProfileTracker() {
        broadcastManager.register(receiver);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
