// Stand-in for the Audience Network SDK's RewardedVideoAdListener (its AAR can't run here).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
