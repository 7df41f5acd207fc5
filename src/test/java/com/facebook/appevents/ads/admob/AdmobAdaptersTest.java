/*
 * Drives the AdMob banner, interstitial and rewarded video adapters through their states, with the
 * platform registered at index 0 as AppActivity does. The rewarded tests call the listener of the
 * shared rewarded instance directly, playing the SDK's part, to check which loader gets each
 * callback and when failed loaders retry.
 */
package com.facebook.appevents.ads.admob;

import static com.facebook.appevents.ads.adapters.AdAdapter.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.common.config.Config;
import com.facebook.appevents.ads.AdTest;
import com.facebook.appevents.ads.AdUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;

public class AdmobAdaptersTest extends AdTest {
    @Before
    public void initPlatform() {
        // JUnit runs AdTest's @Before first, so the platform is registered after the registries
        // were cleared.
        new AdmobRewardedVideoAdapter().initPlatform(activity, 0, Config.admobAppId);
    }

    private AdmobRewardedVideoLoader loader(String adId) {
        AdmobRewardedVideoLoader loader = new AdmobRewardedVideoLoader();
        // 0: nothing is posted, so each test loads when it chooses.
        loader.init(activity, "reward", adId, 0);
        return loader;
    }

    private RewardedVideoAdListener sdk() {
        return MobileAds.getRewardedVideoAdInstance(activity).getRewardedVideoAdListener();
    }

    private AdView adView() {
        // The overlay, then the strip inside it, then the AdView.
        return (AdView) ((ViewGroup) overlay(0).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void banner() {
        AdmobBannerAdapter banner = new AdmobBannerAdapter();
        banner.init(activity, "banner", "unit", 0);
        AdView adView = adView();
        assertEquals(View.GONE, overlay(0).getVisibility());
        banner.load();
        AdUtils.onPause(); // holds the answer
        idle();
        // Still LOADING, since the answer is held back while paused.
        assertEquals(LOADING, banner.getState());
        AdUtils.onResume();
        idle();
        assertEquals(LOADED, banner.getState());
        banner.showBanner();
        assertEquals(View.VISIBLE, overlay(0).getVisibility());
        banner.hideBanner();
        assertEquals(View.GONE, overlay(0).getVisibility());
        AdUtils.onDestroy();
        // onDestroy detaches the AdView from its strip.
        assertNull(adView.getParent());
    }

    @Test
    public void failuresFlagNoFillOnlyForCode3() {
        AdmobBannerAdapter banner = new AdmobBannerAdapter();
        banner.init(activity, "banner", "", 1); // loads after init
        // The load is only posted, so nothing has happened before the looper runs.
        assertEquals(NONE, banner.getState());
        idle();
        // An empty unit id fails, and not as a no-fill.
        assertEquals(FAILED, banner.getState());
        assertFalse(banner.isNoFill());
        // Code 3 is the one failure code that sets noFill.
        adView().getAdListener().onAdFailedToLoad(3);
        assertTrue(banner.isNoFill());
    }

    @Test
    public void interstitial() {
        AdmobInterstitialAdapter ad = new AdmobInterstitialAdapter();
        ad.init(activity, "inter", "unit", 0);
        ad.load();
        idle();
        assertEquals(LOADED, ad.getState());
        ad.show();
        // show reaches SHOWN at once; the close arrives on the next looper turn.
        assertEquals(SHOWN, ad.getState());
        idle();
        assertEquals(CLOSED, ad.getState());
        ad.load();
        idle();
        ad.showDirect();
        assertEquals(SHOWN, ad.getState());
        AdmobInterstitialAdapter bad = new AdmobInterstitialAdapter();
        bad.init(activity, "inter", "", 1);
        idle();
        assertEquals(FAILED, bad.getState());
    }

    @Test
    public void rewardedReachesLatestLoaderAndClosesByReward() {
        AdmobRewardedVideoLoader a = loader("a"), b = loader("b");
        a.load();
        b.load();
        idle();
        // a stays LOADING because the answer went to b, the loader that asked last.
        assertEquals(LOADING, a.getState());
        assertEquals(LOADED, b.getState());
        a.show(); // claims the key again
        assertEquals(SHOWN, a.getState());
        idle();
        assertEquals(REWARD_CLOSED, a.getState());
        sdk().onRewardedVideoAdClosed(); // neither completed nor rewarded
        // A bare close with no reward moves a to CLOSED.
        assertEquals(CLOSED, a.getState());
    }

    @Test
    public void retriesArePostedForFailedLoadersOnly() {
        AdmobRewardedVideoLoader a = loader("a"), b = loader("b");
        a.load();
        idle();
        sdk().onRewardedVideoAdFailedToLoad(0);
        sdk().onRewardedVideoAdFailedToLoad(0); // an ad is loaded: no retry
        idle();
        // Neither failure posted a retry while an ad was loaded, so a stays FAILED.
        assertEquals(FAILED, a.getState());
        b.show(); // posts retries
        assertEquals(FAILED, a.getState());
        idle();
        assertEquals(LOADED, a.getState());
        a.show();
        idle();
        sdk().onRewardedVideoAdFailedToLoad(0);
        sdk().onRewardedVideoAdFailedToLoad(0); // nothing loaded: retry
        idle();
        // This time nothing was loaded, so the failure retried and a loaded again.
        assertEquals(LOADED, a.getState());
    }
}
