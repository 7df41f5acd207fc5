// Stand-in for the Audience Network SDK's banner AdView (its AAR can't run here). A load answers
// later on the main looper: an error for an empty placement id or with no network, else loaded.
// destroy drops a pending answer; the view stays in its layout until the app removes it.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        // No ad is fetched: the answer depends only on the placement id and the connectivity read
        // at loadAd, where the SDK requests a banner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pending) return;
            pending = false;
            if (placementId.isEmpty()) adListener.onError(this, AdError.INVALID_PLACEMENT);
            else if (!online) adListener.onError(this, AdError.NETWORK_ERROR);
            else adListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        pending = false;
    }
}
