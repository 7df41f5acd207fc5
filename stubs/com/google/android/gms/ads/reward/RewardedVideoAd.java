// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (not served here). A load answers later on
// the main looper: loaded for a non-empty ad unit id, else an invalid-request error. show plays a
// loaded ad: it opens and starts at once, then later completes, rewards and closes in the user's
// place. destroy drops the loaded ad.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * The SDK's RewardedVideoAd is an interface; here it is a class that MobileAds hands out as one
 * shared instance.
 */
public final class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        handler.post(() -> {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }

    /** Nothing plays in the background here, so pause and resume have nothing to hold. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        loaded = false;
    }
}
