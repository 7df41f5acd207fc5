/*
 * Manual interstitial: load calls loadManual, and show reports onAdClosed at once.
 */
package com.facebook.appevents.ads.manual;

import com.facebook.appevents.ads.adapters.AdAdapter;

public final class ManualInterstitialAdapter extends AdAdapter {

    @Override
    public final void load() {
        loadManual();
    }

    @Override
    public final void show() {
        onAdClosed();
    }
}
