/*
 * Shows an Audience Network banner at the bottom of the activity and reports its events through
 * the AdAdapter callbacks. init builds a full-screen container with a black bottom strip and hides
 * it. Each load creates a new AdView in that strip and keeps the one on screen as previousAdView.
 * The old view is removed only when the new one loads; a failed new view is removed instead.
 * showBanner and hideBanner only change the container's visibility, and onDestroy clears both
 * views.
 */
package com.facebook.appevents.ads.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tools.debug.DebugLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.appevents.ads.adapters.AdAdapter;
import com.facebook.appevents.ads.layout.AdLayoutUtils;

public final class FacebookBannerAdapter extends AdAdapter {

    private LinearLayout adContainer;
    /**
     * Strip that holds the AdViews; unlike the container, it stays visible, and up to two AdViews
     * can sit in it at once during a reload.
     */
    private LinearLayout adLayout;

    /**
     * View from the most recent load; null after it fails.
     */
    AdView adView = null;

    /**
     * View kept on screen while adView loads; destroyed when adView loads or in onDestroy.
     */
    AdView previousAdView = null;

    @Override
    public final void init(Activity activity, String placement, String adId, int loadImmediately) {
        super.init(activity, placement, adId, loadImmediately);

        adContainer = new LinearLayout(activity);
        adContainer.setGravity(Gravity.BOTTOM);
        adLayout = new LinearLayout(activity);
        adLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AdLayoutUtils.getBottomMargin());
        // No fixed height is set here, so the strip takes the height of the AdView inside it.
        adLayout.setLayoutParams(layoutParams);

        adLayout.setBackgroundColor(Color.BLACK);
        adContainer.addView(adLayout);
        activity.addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Hidden until showBanner is called.
        hideBanner();

    }

    @Override
    public final void load() {
        DebugLog.log();
        super.load();

        prepareLoad();
        // The displayed view is kept as previousAdView, so the banner stays filled while the
        // replacement loads. After a failed load adView is null and previousAdView is still shown.
        if (adView != null) previousAdView = adView;
        // A new AdView is created on every load, sized by AdLayoutUtils and scaled equally on both
        // axes.
        adView = new AdView(context, adUnitId, AdLayoutUtils.getFacebookAdSize());
        adView.setScaleX(AdLayoutUtils.getBannerScale());
        adView.setScaleY(AdLayoutUtils.getBannerScale());
        adView.setAdListener(new AdListener() {
            @Override
            public final void onError(Ad ad, AdError adError) {
                new StringBuilder("facebook_onError(").append(adError.getErrorCode()).append(")").append(adError.getErrorMessage())
                        .append("--ADID:").append(ad.getPlacementId());
                DebugLog.log();

                // Reported as no-fill only for the SDK's no-fill code; the message carries code
                // and text.
                onAdFailed(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "banner(" + adError.getErrorCode() + ")" + adError.getErrorMessage());

                // Only the failed new view is removed, destroyed and nulled. previousAdView is
                // left as it is.
                if (adView != null) {
                    adLayout.removeView(adView);
                    adView.destroy();
                    adView = null;
                }
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                new StringBuilder("facebook_onAdLoaded: ").append(ad.getPlacementId());
                DebugLog.log();

                FacebookBannerAdapter.this.onAdLoaded();

                // The old view is removed and destroyed only once its replacement has loaded.
                if (previousAdView != null) {
                    adLayout.removeView(previousAdView);
                    previousAdView.destroy();
                    previousAdView = null;
                }
            }

            @Override
            public final void onAdClicked(Ad ad) {
                new StringBuilder("facebook_onAdClicked： ").append(ad.getPlacementId());
                DebugLog.log();

                FacebookBannerAdapter.this.onAdClicked();
                // A click is reported as both a click and a shown event.
                onAdShown();
            }

            // Impressions are only logged here; shown events come from clicks.
            @Override
            public final void onLoggingImpression(Ad ad) {
                new StringBuilder("facebook_onLoggingImpression： ").append(ad.getPlacementId());
                DebugLog.log();
            }
        });
        // The new view is added before loadAd, so for a moment it sits beside previousAdView in
        // adLayout.
        adLayout.addView(adView);
        adView.loadAd();

    }

    @Override
    public final void showBanner() {
        super.showBanner();
        // Only visibility changes; any loaded AdView is already in the layout.
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideBanner() {
        super.hideBanner();
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        // Both the current view and any older view still held are removed and destroyed.
        if (adView != null) {
            adLayout.removeView(adView);
            adView.destroy();
            adView = null;
        }
        if (previousAdView != null) {
            adLayout.removeView(previousAdView);
            previousAdView.destroy();
            previousAdView = null;
        }
        super.onDestroy();
    }

}
