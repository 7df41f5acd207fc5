// Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener (not served here).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem item);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();
}
