/*
 * Shows a Google Mobile Ads banner at the bottom of the activity and passes its listener events on
 * to the AdAdapter callbacks. init builds a full-screen container holding a black bottom strip of
 * fixed height, adds it over the activity content, puts one AdView inside and hides it. load then
 * requests an ad, with any configured test devices. showBanner and hideBanner only change the
 * container's visibility. pause and resume are forwarded to the AdView, and onDestroy detaches the
 * AdView from its parent before destroying it.
 */
package com.facebook.appevents.ads.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tools.debug.DebugLog;
import com.facebook.appevents.ads.AdTestDevices;
import com.facebook.appevents.ads.adapters.AdAdapter;
import com.facebook.appevents.ads.layout.AdLayoutUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdmobBannerAdapter extends AdAdapter {

    /**
     * Full-screen layout added over the activity; its visibility is what showBanner and hideBanner
     * change, while the AdView inside stays attached.
     */
    private LinearLayout bannerContainer;
    private AdView adView;

    @Override
    public final void init(Activity activity, String placement, String adId, int loadImmediately) {
        super.init(activity, placement, adId, loadImmediately);

        "AdAdapterBannerAdmob：init:".concat(String.valueOf(adId));
        DebugLog.log();

        // BOTTOM gravity on the full-screen container pushes the strip to the bottom edge of the
        // screen.
        bannerContainer = new LinearLayout(activity);
        bannerContainer.setGravity(Gravity.BOTTOM);
        LinearLayout adViewLayout = new LinearLayout(activity);
        adViewLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Width fills the parent; the WRAP_CONTENT height is replaced two lines below by the
        // banner height from AdLayoutUtils, and the bottom margin lifts the strip by that amount.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AdLayoutUtils.getBottomMargin());
        layoutParams.height = (int) AdLayoutUtils.getBannerHeight(activity);
        adViewLayout.setLayoutParams(layoutParams);

        adViewLayout.setBackgroundColor(Color.BLACK);
        bannerContainer.addView(adViewLayout);
        // addContentView layers the container over the existing content rather than replacing it,
        // so the rest of the activity stays in place.
        activity.addContentView(bannerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        adView = new AdView(activity);
        adView.setAdUnitId(adId);
        AdSize adSize = AdLayoutUtils.getAdSize();
        adView.setAdSize(adSize);
        // The same factor is applied to both axes, so the ad keeps the proportions of the chosen
        // AdSize.
        adView.setScaleX(AdLayoutUtils.getBannerScale());
        adView.setScaleY(AdLayoutUtils.getBannerScale());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                DebugLog.log();
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                DebugLog.log();
                super.onAdClosed();

                AdmobBannerAdapter.this.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                DebugLog.log();
                super.onAdLeftApplication();

                // Leaving the app is reported as both a click and a shown event, in that order.
                AdmobBannerAdapter.this.onAdClicked();
                AdmobBannerAdapter.this.onAdShown();
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log();
                super.onAdLoaded();

                AdmobBannerAdapter.this.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                "admob_onAdFailedToLoad:".concat(String.valueOf(errorCode));
                DebugLog.log();
                super.onAdFailedToLoad(errorCode);

                // Only no-fill failures are flagged true.
                AdmobBannerAdapter.this.onAdFailed(errorCode == AdRequest.ERROR_CODE_NO_FILL, "error " + errorCode);
            }

        });
        adViewLayout.addView(adView);

        // init ends hidden, so nothing is visible until showBanner; this call also runs
        // super.hideBanner.
        hideBanner();

    }

    @Override
    public final void load() {

        // A new request is built on every load, so changes to the test device list apply to the
        // next load.
        AdRequest.Builder builder = (new AdRequest.Builder());

        for (String testDevice : AdTestDevices.getTestDevices()) {
            builder.addTestDevice(testDevice);
        }

        AdRequest adRequest = builder.build();

        // prepareLoad runs before loadAd, so the base class's preparation is done before any load
        // callback can arrive.
        prepareLoad();
        this.adView.loadAd(adRequest);
    }

    @Override
    public final void showBanner() {
        logMessage("showBanner", "");
        super.showBanner();

        prepareShow();
        // The container becomes visible after prepareShow; the AdView already sits inside it from
        // init.
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideBanner() {
        logMessage("hideBanner", "");
        super.hideBanner();

        // GONE also removes the strip from layout, so it takes no space while hidden.
        bannerContainer.setVisibility(View.GONE);
    }


    private static void logMessage(String methodName, String message) {
        new StringBuilder("AdAdapterBannerAdmob ").append(methodName).append(" ").append(message);
        DebugLog.log();
    }

    @Override
    public final void onPause() {
        // Pause runs before super.onPause, and resume after super.onResume, so the AdView is
        // paused inside the base class's pause window.
        if (this.adView != null) this.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) this.adView.resume();
    }

    @Override
    public final void onDestroy() {
        if (this.adView != null) {
            // The AdView is removed from its parent layout before destroy; the null check covers
            // an AdView that is not attached.
            ViewGroup adViewParent = (ViewGroup) this.adView.getParent();
            if (adViewParent != null) {
                adViewParent.removeView(this.adView);
            }
            this.adView.destroy();
        }

        super.onDestroy();
    }
}
