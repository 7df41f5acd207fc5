/*
 * Platform-level adapter that initializes Google Mobile Ads and owns the single rewarded video
 * listener shared by all rewarded placements. Each event is routed to the AdAdapter stored in the
 * inherited adapters map under placementKey, which the caller sets before each load or show.
 * Events for a key with no entry are dropped. rewardGranted is set on completion or reward and
 * read when the video closes, then cleared. A failed load, when no ad is loaded, posts retries for
 * every adapter in state FAILED.
 */
package com.facebook.appevents.ads.admob;

import android.app.Activity;

import com.tools.debug.DebugLog;
import com.facebook.appevents.ads.adapters.AdAdapter;
import com.facebook.appevents.ads.adapters.AdPlatformAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class AdmobRewardedVideoAdapter extends AdPlatformAdapter {
    /**
     * Key into adapters that selects which placement receives the callbacks; it is overwritten
     * before each load and show, so callbacks go to the most recent caller.
     */
    String placementKey = "";

    /**
     * Set by either onRewardedVideoCompleted or onRewarded and cleared on close, so it only spans
     * a single showing.
     */
    boolean rewardGranted = false;
    RewardedVideoAd rewardedVideoAd = null;

    @Override
    public final void initPlatform(Activity activity, int adPlatform, String idList) {
        super.initPlatform(activity, adPlatform, idList);

        // idList is passed to MobileAds.initialize as the application identifier.
        MobileAds.initialize(activity, idList);

        new StringBuilder("int_adPlatform:").append(adPlatform)
                .append(",idList:").append(idList);
        DebugLog.log();
    }

    public final void initRewardedAd() {
        // The SDK instance and its listener are set up only on the first call, so calling this
        // before every load is harmless.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public final void onRewardedVideoStarted() {
                    // The start of playback is reported as the impression.
                    if (adapters.containsKey(placementKey)) adapters.get(placementKey).onAdShown();
                }

                @Override
                public final void onRewardedVideoCompleted() {
                    rewardGranted = true;
                }

                @Override
                public final void onRewardedVideoAdClosed() {
                    if (adapters.containsKey(placementKey)) {
                        // A video that completed or granted a reward closes with onRewardClosed;
                        // one closed early closes with onAdClosed.
                        if (rewardGranted) adapters.get(placementKey).onRewardClosed();
                        else adapters.get(placementKey).onAdClosed();
                    }
                    // Cleared whether or not a placement matched, so a stale grant never carries
                    // into the next video.
                    rewardGranted = false;
                }

                @Override
                public final void onRewardedVideoAdOpened() {
                }

                @Override
                public final void onRewarded(RewardItem item) {
                    rewardGranted = true;
                }

                @Override
                public final void onRewardedVideoAdLoaded() {
                    if (adapters.containsKey(placementKey)) {
                        adapters.get(placementKey).onAdLoaded();
                    }
                }

                @Override
                public final void onRewardedVideoAdLeftApplication() {
                    // Leaving the app is reported as a click; the start already gave the impression.
                    if (adapters.containsKey(placementKey)) {
                        adapters.get(placementKey).onAdClicked();
                    }
                }

                @Override
                public final void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // Retries are posted only when the shared instance holds no loaded ad.
                    if (!rewardedVideoAd.isLoaded()) retryFailedAds();

                    if (adapters.containsKey(placementKey)) {
                        // No-fill is reported with true and a fixed text; any other code is
                        // reported with false and the numeric code, for example code 0 gives
                        // false.
                        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            adapters.get(placementKey).onAdFailed(true,
                                    "【" + "No Fill" + "】"
                            );
                        } else {
                            adapters.get(placementKey).onAdFailed(false,
                                    "【" + errorCode + "】"
                            );
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts a retry to the Cocos2d-x GL thread for every adapter in state FAILED. The retries run
     * later, not within this call.
     */
    public final void retryFailedAds() {
        // Every registered adapter is checked, not only the one under placementKey.
        for (String key : adapters.keySet()) {
            AdAdapter adAdapter = adapters.get(key);
            if (adAdapter.getState() == AdAdapter.FAILED) {
                Cocos2dxHelper.runOnGLThread(new AdAdapter.RetryFailedAdRunnable(adAdapter));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The shared rewarded instance is paused and resumed after the superclass hook, and only
        // if initRewardedAd has created it.
        if (rewardedVideoAd != null) rewardedVideoAd.pause(context);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (rewardedVideoAd != null) rewardedVideoAd.resume(context);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (rewardedVideoAd != null) rewardedVideoAd.destroy(context);
    }
}
