package com.facebook;

import java.util.function.BiConsumer;

/**
 * Stand-in for the Facebook SDK's AccessTokenTracker: started when made, it reports each change of
 * the current token until its receiver is unregistered from the broadcast manager.
 */
public abstract class AccessTokenTracker {
    public final BiConsumer<AccessToken, AccessToken> receiver = this::onCurrentAccessTokenChanged;
    public final Broadcaster<AccessToken> broadcastManager = AccessToken.changes;
    /**
     * Unregistering leaves this true; the SDK's stopTracking sets it false.
     */
    public boolean isTracking = true;

    protected AccessTokenTracker() {
        broadcastManager.register(receiver);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
