// Stand-in for the Audience Network SDK's InterstitialAdListener (its AAR can't run here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
