// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here). A load answers later on
// the main looper: loaded for a non-empty ad unit id, else an invalid-request error. show opens a
// loaded ad and closes it later in the user's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            // A null id throws only here, on the main looper; the SDK's loadAd throws at once when
            // no id is set.
            loaded = !adUnitId.isEmpty();
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        adListener.onAdOpened();
        handler.post(adListener::onAdClosed);
    }
}
