/*
 * Gives every ad adapter one int state that its steps and network callbacks move through, plus the
 * activity and ad unit id its subclass uses. Subclasses do the network work in load, show and the
 * banner methods and report results through the final on... methods, while the game polls
 * getState(). RetryFailedAdRunnable reloads an adapter only if it is still FAILED when it runs.
 */
package com.facebook.appevents.ads.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.ads.AdUtils;

/**
 * Base of every ad adapter. Each step and callback sets one state, and the game reads an
 * adapter's progress through getState().
 */
public abstract class AdAdapter {
    /** Nothing asked yet. */
    public static final int NONE = 0;
    /** prepareLoad: a request is out. */
    public static final int LOADING = 100;
    /**
     * The ad is ready to show. States are spaced by 100 and only assigned or tested for equality
     * here, never compared by order.
     */
    public static final int LOADED = 200;
    /** A failed load, the state that retries look for. */
    public static final int FAILED = 300;
    /** prepareShow: the ad was asked to show. */
    public static final int SHOWING = 400;
    /** The ad made its impression. */
    public static final int SHOWN = 500;
    public static final int CLICKED = 600;
    public static final int CLOSED = 700;
    /** Closed after the reward was earned. */
    public static final int REWARD_CLOSED = 800;

    protected Activity context;
    protected String adUnitId;
    /**
     * Only the final methods below change it; RetryFailedAdRunnable reads it directly.
     */
    private int state = NONE;
    private boolean noFill;
    private String failMessage;

    /**
     * Keeps the activity and ad unit id and registers with AdUtils for the activity's lifecycle.
     * A load asked for (loadImmediately != 0) is posted, so it runs after subclasses finish init.
     */
    public void init(Activity activity, String placement, String adId, int loadImmediately) {
        context = activity;
        adUnitId = adId;
        AdUtils.addAdapter(this);
        // The posted load runs on a later main-looper turn, so right after init the state is still
        // NONE.
        if (loadImmediately != 0) new Handler(Looper.getMainLooper()).post(this::load);
    }

    /**
     * Does nothing here, so an adapter without its own load keeps its current state.
     */
    public void load() {
    }

    public void show() {
    }

    /** show without the base show() step; adapters that have no such step just show. */
    public void showDirect() {
        show();
    }

    public void showBanner() {
    }

    public void hideBanner() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Loads an ad that needs no request: loaded at once. */
    public final void loadManual() {
        // LOADING then LOADED in one call, with no network round trip.
        prepareLoad();
        onAdLoaded();
    }

    public final void prepareLoad() {
        state = LOADING;
    }

    public final void prepareShow() {
        state = SHOWING;
    }

    public final void onAdLoaded() {
        state = LOADED;
    }

    /** noFill: the network had no ad (as against an error); both leave FAILED. */
    public final void onAdFailed(boolean noFill, String message) {
        // Kept until the next failure overwrites them; a later onAdLoaded leaves them as they
        // were, so isNoFill reports the last failure even after a success.
        this.noFill = noFill;
        failMessage = message;
        state = FAILED;
    }

    public final void onAdShown() {
        state = SHOWN;
    }

    public final void onAdClicked() {
        state = CLICKED;
    }

    public final void onAdClosed() {
        state = CLOSED;
    }

    public final void onRewardClosed() {
        state = REWARD_CLOSED;
    }

    public final int getState() {
        return state;
    }

    /** Whether the last failed load was a no-fill. */
    public final boolean isNoFill() {
        return noFill;
    }

    public final String getFailMessage() {
        return failMessage;
    }

    /** The platform named by the adapter's package, e.g. "admob". */
    public String getPlatformName() {
        String name = getClass().getName();
        // Example: com.facebook.appevents.ads.admob.AdmobBannerAdapter loses its class name,
        // leaving com.facebook.appevents.ads.admob, and the part after the last dot, admob, is
        // returned.
        name = name.substring(0, name.lastIndexOf('.'));
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Reloads the adapter if it is still in FAILED when this runs. */
    public static final class RetryFailedAdRunnable implements Runnable {
        private final AdAdapter adapter;

        public RetryFailedAdRunnable(AdAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void run() {
            // In any other state, such as LOADED after a newer load, the run does nothing.
            if (adapter.state == FAILED) adapter.load();
        }
    }
}
