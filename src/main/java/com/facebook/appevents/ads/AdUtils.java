/*
 * Static registries of every initialised ad adapter and of every platform adapter by index, filled
 * by their init methods and walked by AppActivity's lifecycle calls. Adapters are visited before
 * platforms on each call, and destroy ends them all before clearing both registries, so the next
 * init starts empty.
 */
package com.facebook.appevents.ads;

import com.facebook.appevents.ads.adapters.AdAdapter;
import com.facebook.appevents.ads.adapters.AdPlatformAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The initialised adapters and platform adapters, which the activity's pause, resume and destroy
 * reach. Destroy ends them all.
 */
public final class AdUtils {
    /**
     * Kept in the order added; nothing removes an entry before onDestroy, and an adapter added
     * twice is visited twice.
     */
    private static final ArrayList<AdAdapter> adapters = new ArrayList<>();
    private static final HashMap<Integer, AdPlatformAdapter> platforms = new HashMap<>();

    public static void addAdapter(AdAdapter adapter) {
        adapters.add(adapter);
    }

    public static void addPlatformAdapter(int adPlatform, AdPlatformAdapter platformAdapter) {
        // One platform per index: a second put under the same index replaces the first, which then
        // gets no lifecycle calls.
        platforms.put(adPlatform, platformAdapter);
    }

    /** The platform adapter registered under adPlatform, or null. */
    public static AdPlatformAdapter getAdPlatformAdapter(int adPlatform) {
        return platforms.get(adPlatform);
    }

    public static void onResume() {
        for (AdAdapter adapter : adapters) adapter.onResume();
        for (AdPlatformAdapter platform : platforms.values()) platform.onResume();
    }

    public static void onPause() {
        for (AdAdapter adapter : adapters) adapter.onPause();
        for (AdPlatformAdapter platform : platforms.values()) platform.onPause();
    }

    public static void onDestroy() {
        for (AdAdapter adapter : adapters) adapter.onDestroy();
        for (AdPlatformAdapter platform : platforms.values()) platform.onDestroy();
        // Cleared only after every onDestroy ran, so a second call finds nothing to end.
        adapters.clear();
        platforms.clear();
    }
}
