// Stand-in for the Google Mobile Ads SDK's banner AdView (not served here). A load answers later on
// the main looper: loaded for a non-empty ad unit id, else an invalid-request error. A paused view
// holds its answer until resumed; a destroyed one drops it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {
    private String adUnitId;
    private AdListener adListener;
    private boolean pending;
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is dropped here; the SDK keeps it and needs it set before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        pending = true;
        answerLater();
    }

    private void answerLater() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pending || paused) return;
            pending = false;
            // A null id throws only here, on the main looper; the SDK's loadAd throws at once when
            // no id is set.
            if (adUnitId.isEmpty()) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            else adListener.onAdLoaded();
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        answerLater();
    }

    public void destroy() {
        pending = false;
    }
}
