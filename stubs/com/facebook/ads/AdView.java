// Stand-in for the Audience Network SDK's banner AdView (its AAR can't run here). A load answers
// later on the main looper: loaded for a non-empty placement id, else an error. destroy drops a
// pending answer and takes the view out of its layout.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class AdView extends View implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean pending;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        pending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pending) return;
            pending = false;
            if (placementId.isEmpty()) adListener.onError(this, AdError.INVALID_PLACEMENT);
            else adListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        pending = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
