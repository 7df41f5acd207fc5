/*
 * Placement kept for a legacy ad type: load hands off to the base class's loadManual, and show and
 * showDirect report onAdClosed right away without displaying anything.
 */
package com.facebook.appevents.ads.legacy;

import android.app.Activity;

import com.facebook.appevents.ads.adapters.AdAdapter;

public final class LegacyAdapter extends AdAdapter {

    @Override
    public final void init(Activity activity, String placement, String adId, int loadImmediately) {
        super.init(activity, placement, adId, loadImmediately);

    }

    @Override
    public final void load() {
        loadManual();
    }

    @Override
    public final void show() {
        onAdClosed();
    }

    @Override
    public final void showDirect() {
        onAdClosed();
    }
}
