/*
 * Loads and shows a Google Mobile Ads full-screen interstitial for one ad unit and reports its
 * events through the AdAdapter callbacks. The first load creates the InterstitialAd and its
 * listener; later loads reuse that object and only send a fresh request with any configured test
 * devices. show runs super.show and then prepareShow before displaying the ad. showDirect skips
 * super.show.
 */
package com.facebook.appevents.ads.admob;

import com.facebook.appevents.ads.AdTestDevices;
import com.facebook.appevents.ads.adapters.AdAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdmobInterstitialAdapter extends AdAdapter {
    /**
     * Created only in load, so load must run before show or showDirect.
     */
    private InterstitialAd interstitialAd = null;

    @Override
    public final void load() {
        super.load();

        // Created once and reused, so the listener is registered only on the first load.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public final void onAdOpened() {
                    // The shown event is reported when the ad opens, before the superclass handler
                    // runs.
                    AdmobInterstitialAdapter.this.onAdShown();
                    super.onAdOpened();
                }

                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                    AdmobInterstitialAdapter.this.onAdClosed();
                }

                @Override
                public final void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    // Leaving the app counts as a click only; the shown event already came from
                    // onAdOpened.
                    AdmobInterstitialAdapter.this.onAdClicked();
                }

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    AdmobInterstitialAdapter.this.onAdLoaded();
                }

                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The message carries only the numeric code.
                    AdmobInterstitialAdapter.this.onAdFailed(errorCode == AdRequest.ERROR_CODE_NO_FILL, String.valueOf(errorCode));
                }


            });
        }

        AdRequest.Builder builder = (new AdRequest.Builder());

        for (String testDevice : AdTestDevices.getTestDevices()) {
            builder.addTestDevice(testDevice);
        }

        AdRequest adRequest = builder.build();

        prepareLoad();

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void show() {
        super.show();
        prepareShow();

        interstitialAd.show();
    }

    @Override
    public final void showDirect() {
        // Unlike show, this path does not call super.show before prepareShow.
        prepareShow();

        interstitialAd.show();
    }

}
