/*
 * Rewarded video placement for Google Mobile Ads that works through the shared platform adapter.
 * init registers this loader in that adapter's map under its ad id. load and show first point
 * placementKey at this loader's ad unit, so the shared listener sends events here. Both then act
 * on the SDK's single rewarded instance, which is also what the pause, resume and destroy hooks
 * act on.
 */
package com.facebook.appevents.ads.admob;

import android.app.Activity;

import com.facebook.appevents.ads.AdTestDevices;
import com.facebook.appevents.ads.AdUtils;
import com.facebook.appevents.ads.adapters.AdAdapter;
import com.facebook.appevents.ads.adapters.AdPlatformAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class AdmobRewardedVideoLoader extends AdAdapter {

    AdmobRewardedVideoAdapter admobAdapter = null;

    @Override
    public final void init(Activity activity, String subtype, String adId, int loadImmediately) {
        super.init(activity, subtype, adId, loadImmediately);

        // the shared AdMob platform adapter owns the rewarded video listener
        AdPlatformAdapter platformAdapter = AdUtils.getAdPlatformAdapter(0);
        // Platform adapter index 0 is cast to AdmobRewardedVideoAdapter; when it is absent,
        // admobAdapter stays null and load and show return early.
        if (platformAdapter != null) {
            AdmobRewardedVideoAdapter ra = (AdmobRewardedVideoAdapter) platformAdapter;
            if (ra != null) admobAdapter = ra;
            // Keyed by ad id, so a second loader with the same id replaces the first in the map.
            ra.adapters.put(adId, this);
        }
    }

    @Override
    public final void load() {
        super.load();

        if (admobAdapter == null) return;
        // Sets up the shared listener if needed before placementKey is set and the request is
        // sent.
        admobAdapter.initRewardedAd();
        admobAdapter.placementKey = adUnitId;

        AdRequest.Builder builder = (new AdRequest.Builder());

        for (String testDevice : AdTestDevices.getTestDevices()) {
            builder.addTestDevice(testDevice);
        }

        AdRequest adRequest = builder.build();

        prepareLoad();
        // The SDK returns one shared rewarded instance, so this load replaces whatever ad another
        // placement had loaded.
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.loadAd(adUnitId, adRequest);
    }

    @Override
    public final void show() {
        super.show();

        if (admobAdapter == null) return;

        // placementKey is reset here because another placement may have loaded since this one did.
        admobAdapter.placementKey = adUnitId;
        prepareShow();

        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.show();
        // Failed placements are retried once this ad is shown.
        admobAdapter.retryFailedAds();
    }

    @Override
    public final void onResume() {
        // These lifecycle calls act on the shared instance, so they also affect every other
        // rewarded placement.
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.resume(context);
        super.onResume();
    }

    @Override
    public final void onPause() {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.pause(context);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.destroy(context);
        super.onDestroy();
    }
}
