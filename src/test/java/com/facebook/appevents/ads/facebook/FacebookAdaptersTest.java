/*
 * Drives the Facebook banner, interstitial and rewarded adapters and the discard adapter. The
 * banner test follows the ad views inside its strip through repeated loads, a load made offline by
 * clearing the active network, showing, hiding and destroy.
 */
package com.facebook.appevents.ads.facebook;

import static com.facebook.appevents.ads.adapters.AdAdapter.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.ads.AdTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

public class FacebookAdaptersTest extends AdTest {
    @Test
    public void banner() {
        FacebookBannerAdapter banner = new FacebookBannerAdapter();
        banner.init(activity, "banner", "placement", 0);
        // Each banner's overlay holds a strip, and the strip holds the ad views.
        ViewGroup strip = (ViewGroup) overlay(0).getChildAt(0);
        assertEquals(View.GONE, overlay(0).getVisibility());
        banner.load();
        // Loads answer on the looper, so each load needs idle() before its state shows.
        idle();
        assertEquals(LOADED, banner.getState());
        View first = strip.getChildAt(0);
        banner.load();
        // A new load adds its view beside the loaded one until its answer comes.
        assertEquals(2, strip.getChildCount()); // the old one stays
        idle();
        assertNotSame(first, strip.getChildAt(0));
        // Once loaded, the new view replaces the old one.
        assertEquals(1, strip.getChildCount());
        View shown = strip.getChildAt(0);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active network the next load fails.
        network.setActiveNetworkInfo(null);
        banner.load();
        idle();
        assertEquals(FAILED, banner.getState());
        assertEquals(1, strip.getChildCount()); // the failed view goes, the shown one stays
        network.setActiveNetworkInfo(online);
        banner.load();
        idle();
        assertEquals(LOADED, banner.getState());
        assertEquals(1, strip.getChildCount()); // the view shown before the failure is replaced
        assertNotSame(shown, strip.getChildAt(0));
        banner.showBanner();
        assertEquals(View.VISIBLE, overlay(0).getVisibility());
        banner.hideBanner();
        assertEquals(View.GONE, overlay(0).getVisibility());
        banner.load();
        banner.onDestroy(); // both views
        assertEquals(0, strip.getChildCount());
        FacebookBannerAdapter bad = new FacebookBannerAdapter();
        bad.init(activity, "banner", "", 1);
        idle();
        assertEquals(FAILED, bad.getState());
        // The second banner has the second overlay; its failed load leaves its strip empty.
        assertEquals(0, ((ViewGroup) overlay(1).getChildAt(0)).getChildCount());
    }

    @Test
    public void interstitial() {
        FacebookInterstitialAdapter ad = new FacebookInterstitialAdapter();
        ad.init(activity, "inter", "placement", 0);
        ad.show(); // no ad: closed at once
        assertEquals(CLOSED, ad.getState());
        ad.load();
        idle();
        assertEquals(LOADED, ad.getState());
        ad.show();
        // SHOWN at once, CLOSED once the looper runs.
        assertEquals(SHOWN, ad.getState());
        idle();
        assertEquals(CLOSED, ad.getState());
        ad.load();
        idle();
        ad.showDirect();
        // showDirect also shows a freshly loaded ad.
        assertEquals(SHOWN, ad.getState());
    }

    @Test
    public void rewarded() {
        FacebookRewardedVideoAdapter ad = new FacebookRewardedVideoAdapter();
        ad.init(activity, "reward", "placement", 0);
        ad.load();
        idle();
        assertEquals(LOADED, ad.getState());
        ad.show();
        assertEquals(SHOWN, ad.getState());
        idle();
        // The rewarded ad closes as rewarded once the looper runs.
        assertEquals(REWARD_CLOSED, ad.getState());
    }

    @Test
    public void discard() {
        DiscardAdapter ad = new DiscardAdapter();
        ad.init(activity, "any", "id", 0);
        ad.load();
        // The discard adapter fails synchronously, with no idle needed, and not as a no-fill.
        assertEquals(FAILED, ad.getState());
        assertFalse(ad.isNoFill());
        assertEquals("Discard ad type", ad.getFailMessage());
        // Its platform name is empty, not taken from the package.
        assertEquals("", ad.getPlatformName());
    }
}
