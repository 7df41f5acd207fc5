/*
 * Manual placement: load hands off to loadManual, and show reports onAdClosed right away without
 * displaying anything.
 */
package com.facebook.appevents.ads.manual;

import android.app.Activity;

import com.facebook.appevents.ads.adapters.AdAdapter;

public final class ManualAdapter extends AdAdapter {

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
}
