// Stand-in for the Audience Network SDK's InterstitialAd (its AAR can't run here). A load answers
// later on the main looper: loaded for a non-empty placement id, else an error. show displays a
// loaded ad and dismisses it later in the user's place. destroy drops the ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * cacheFlag is ignored and nothing is fetched: a non-empty placement id always loads, whereas
     * the SDK requests an ad and may get no fill.
     */
    public void loadAd(CacheFlag cacheFlag) {
        handler.post(() -> {
            if (destroyed) return;
            loaded = !placementId.isEmpty();
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, AdError.INVALID_PLACEMENT);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        handler.post(() -> adListener.onInterstitialDismissed(this));
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
