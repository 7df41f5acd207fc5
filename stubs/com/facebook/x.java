package com.facebook;

import java.util.function.BiConsumer;

/**
 * Stand-in for the Facebook SDK's ProfileTracker: started when made, it reports each change of the
 * current profile until its receiver `a` is unregistered from `b`; `c` says whether it tracks.
 */
public abstract class x {
    public final BiConsumer<Profile, Profile> a = this::onCurrentProfileChanged;
    public final Broadcaster<Profile> b = Profile.changes;
    public boolean c = true;

    protected x() {
        b.register(a);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
