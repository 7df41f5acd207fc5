/*
 * Holds the activity and the per-unit adapters of one ad network, and gets AppActivity's pause,
 * resume and destroy through AdUtils once initPlatform has registered it.
 */
package com.facebook.appevents.ads.adapters;

import android.app.Activity;

import com.facebook.appevents.ads.AdUtils;

import java.util.HashMap;

/** Base of a platform adapter: the one per ad network that its placement adapters share. */
public abstract class AdPlatformAdapter {
    protected Activity context;
    /** The platform's placement adapters by ad unit id. */
    public final HashMap<String, AdAdapter> adapters = new HashMap<>();

    /** Keeps the activity and registers the platform with AdUtils under its index. */
    public void initPlatform(Activity activity, int adPlatform, String idList) {
        context = activity;
        AdUtils.addPlatformAdapter(adPlatform, this);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
