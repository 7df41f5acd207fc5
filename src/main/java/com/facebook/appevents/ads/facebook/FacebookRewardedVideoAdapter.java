/*
 * Loads and shows an Audience Network rewarded video for one placement and reports its events
 * through the AdAdapter callbacks. Each load destroys any earlier ad, builds a new one with its
 * own listener, clears rewardCompleted and sends the request. Completion sets rewardCompleted, and
 * the close event reads it to choose between a reward close and a plain close.
 */
package com.facebook.appevents.ads.facebook;

import com.tools.debug.DebugLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.appevents.ads.adapters.AdAdapter;

public final class FacebookRewardedVideoAdapter extends AdAdapter {

    private RewardedVideoAd rewardedVideoAd = null;
    /**
     * Set only by completion and cleared on each load, so a completed video keeps reporting reward
     * closes until the next load.
     */
    boolean rewardCompleted = false;

    @Override
    public final void load() {
        DebugLog.log();

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(context, adUnitId);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public final void onRewardedVideoCompleted() {
                rewardCompleted = true;
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
                // The logged impression is what counts as the shown event.
                onAdShown();
            }

            @Override
            public final void onRewardedVideoClosed() {
                // For example, a video watched to the end closes with onRewardClosed; one closed
                // early closes with onAdClosed.
                if (rewardCompleted) {
                    onRewardClosed();
                } else {
                    onAdClosed();
                }
            }

            @Override
            public final void onError(Ad ad, AdError adError) {
                onAdFailed(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                FacebookRewardedVideoAdapter.this.onAdLoaded();
            }

            @Override
            public final void onAdClicked(Ad ad) {
                FacebookRewardedVideoAdapter.this.onAdClicked();
            }

        });

        // Cleared after the new listener is in place and before loadAd, so a reward from the
        // earlier ad does not carry over.
        rewardCompleted = false;

        prepareLoad();
        rewardedVideoAd.loadAd();

        DebugLog.log();
    }

    @Override
    public final void show() {
        // rewardedVideoAd is created only in load, so load must run before show.
        prepareShow();
        rewardedVideoAd.show();
    }

    @Override
    public final void onDestroy() {
        // rewardedVideoAd is null when load never ran.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        super.onDestroy();
    }

}
