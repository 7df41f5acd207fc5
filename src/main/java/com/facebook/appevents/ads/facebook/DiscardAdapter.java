/*
 * Stands for an ad type that is not served: each load reports a failure right away, flagged false,
 * and the platform name is empty.
 */
package com.facebook.appevents.ads.facebook;

import com.facebook.appevents.ads.adapters.AdAdapter;

public final class DiscardAdapter extends AdAdapter {

    @Override
    public final void load() {
        onAdFailed(false, "Discard ad type");
    }

    @Override
    public final String getPlatformName() {
        return "";
    }
}
