package com.facebook;

import java.util.function.BiConsumer;

/**
 * Stand-in for the Facebook SDK's AccessTokenTracker: started when made, it reports each change of
 * the current token until its receiver `a` is unregistered from `b`; `c` says whether it tracks.
 */
public abstract class d {
    public final BiConsumer<AccessToken, AccessToken> a = this::onCurrentAccessTokenChanged;
    public final Broadcaster<AccessToken> b = AccessToken.changes;
    public boolean c = true;

    protected d() {
        b.register(a);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
