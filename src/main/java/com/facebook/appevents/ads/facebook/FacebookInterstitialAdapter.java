/*
 * Loads and shows an Audience Network interstitial for one placement and reports its events
 * through the AdAdapter callbacks. Each load destroys any earlier InterstitialAd and builds a new
 * one with its own listener, then requests it with every cache flag. show and showDirect display
 * it after prepareShow. When no ad object exists they report onAdClosed at once, so the caller's
 * flow still finishes.
 */
package com.facebook.appevents.ads.facebook;

import com.tools.debug.DebugLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.ads.adapters.AdAdapter;

public final class FacebookInterstitialAdapter extends AdAdapter {

    private InterstitialAd interstitialAd = null;

    @Override
    public final void load() {
        DebugLog.log();

        DebugLog.log();

        // The earlier ad is destroyed before replacement, so only one InterstitialAd is ever held.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(context, adUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public final void onInterstitialDisplayed(Ad ad) {
                onAdShown();
            }

            @Override
            public final void onInterstitialDismissed(Ad ad) {
                onAdClosed();
            }

            @Override
            public final void onError(Ad ad, AdError adError) {
                // Flagged as no-fill only for the SDK's no-fill code; the message joins code and
                // text.
                onAdFailed(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                FacebookInterstitialAdapter.this.onAdLoaded();
            }

            @Override
            public final void onAdClicked(Ad ad) {
                FacebookInterstitialAdapter.this.onAdClicked();
            }

            // Impressions are ignored here; the shown event is reported when the interstitial is
            // displayed.
            @Override
            public final void onLoggingImpression(Ad ad) {

            }
        });

        prepareLoad();
        interstitialAd.loadAd(CacheFlag.ALL);
    }

    @Override
    public final void show() {
        super.show();

        if (interstitialAd != null) {
            prepareShow();
            interstitialAd.show();
        } else {
            // With no ad object the show is treated as closed at once.
            onAdClosed();
        }
    }

    @Override
    public final void showDirect() {
        // Same as show but without super.show.
        if (interstitialAd != null) {
            prepareShow();
            interstitialAd.show();
        } else {
            onAdClosed();
        }
    }

    @Override
    public final void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


}
