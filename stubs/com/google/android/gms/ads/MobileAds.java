// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

    /** Nothing to set up: the stand-in needs no application id. */
    public static void initialize(Context context, String applicationId) {
    }

    /** The one rewarded video ad that the whole app shares. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return rewardedVideoAd;
    }
}
