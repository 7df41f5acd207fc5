// Stand-in for the Audience Network SDK's RewardedVideoAd (its AAR can't run here). A load answers
// later on the main looper: loaded for a non-empty placement id, else an error. show plays a loaded
// ad: its impression at once, then later it completes and closes in the user's place. destroy
// drops the ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RewardedVideoAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed) return;
            loaded = !placementId.isEmpty();
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, AdError.INVALID_PLACEMENT);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        adListener.onLoggingImpression(this);
        // No video plays here: completed and closed both follow on the next main-looper pass,
        // unlike the SDK's real playback.
        handler.post(() -> {
            adListener.onRewardedVideoCompleted();
            adListener.onRewardedVideoClosed();
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
