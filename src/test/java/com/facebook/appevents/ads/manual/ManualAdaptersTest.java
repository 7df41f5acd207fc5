/*
 * Checks the adapters that need no network: load gives LOADED and show gives CLOSED in the same
 * call, and RetryFailedAdRunnable reloads only a FAILED adapter.
 */
package com.facebook.appevents.ads.manual;

import static com.facebook.appevents.ads.adapters.AdAdapter.*;
import static org.junit.Assert.*;

import com.facebook.appevents.ads.AdTest;
import com.facebook.appevents.ads.adapters.AdAdapter;
import com.facebook.appevents.ads.legacy.LegacyAdapter;

import org.junit.Test;

public class ManualAdaptersTest extends AdTest {
    @Test
    public void loadAtOnceAndCloseOnShow() {
        LegacyAdapter legacy = new LegacyAdapter();
        for (AdAdapter ad : new AdAdapter[] {new ManualAdapter(), new ManualInterstitialAdapter(), legacy}) {
            ad.init(activity, "manual", "id", 0);
            ad.load();
            // No idle(): the load finishes synchronously.
            assertEquals(LOADED, ad.getState());
            ad.show();
            assertEquals(CLOSED, ad.getState());
        }
        legacy.load();
        legacy.showDirect();
        // showDirect closes the legacy adapter too.
        assertEquals(CLOSED, legacy.getState());
    }

    @Test
    public void retryReloadsOnlyAFailedAdapter() {
        ManualAdapter ad = new ManualAdapter();
        ad.init(activity, "manual", "id", 0);
        ad.onAdFailed(true, "no fill"); // as a network reports it
        new RetryFailedAdRunnable(ad).run();
        // It was FAILED, so the retry reloaded it.
        assertEquals(LOADED, ad.getState());
        ad.show();
        new RetryFailedAdRunnable(ad).run();
        // CLOSED after show, so the retry left it alone.
        assertEquals(CLOSED, ad.getState());
    }
}
