// Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): the reward earned.
package com.google.android.gms.ads.reward;

/**
 * The SDK's RewardItem has getType and getAmount; this one has neither.
 */
public interface RewardItem {
}
