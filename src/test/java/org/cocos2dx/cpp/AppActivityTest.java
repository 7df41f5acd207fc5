/*
 * Launches AppActivity through create, start and resume, as Android does. It checks that start-up
 * set the package name, the analytics app key and channel, the Facebook logger and the first ad
 * adapter, then that destroy releases that adapter.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.appevents.ads.AdUtils;
import com.facebook.appevents.ads.admob.AdmobRewardedVideoAdapter;
import com.sdk.analytics.AnalyticsManager;
import com.sdk.channel.AppKeyConfig;
import com.sdk.facebook.AnalyticsFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** Starts the app as Android does; also the README's run, printing the app's log. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsTheAppGoing() throws Exception {
        StandInServer.start().pointAppHere();
        // Echoes the app's log to standard output, and is reset at the end so later tests stay
        // quiet.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();

        assertEquals(controller.get().getPackageName(), NativeUtils.getPackageName());
        // Robolectric's locale is en-US, which um_country_list names.
        assertEquals("placeholder-key-us", controller.get().getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getString("um_appKey(new)", ""));
        // The analytics manager takes its channel from AppKeyConfig.
        assertEquals(AppKeyConfig.getChannel(), AnalyticsManager.channel);
        assertTrue(AnalyticsManager.initialized);
        assertNotNull(AnalyticsFacade.appEventsLogger);
        // After start-up, slot 0 of the ad layer holds the AdMob rewarded-video adapter.
        assertTrue(AdUtils.getAdPlatformAdapter(0) instanceof AdmobRewardedVideoAdapter);

        // Destroy reaches the ad layer, which ends and drops its adapters.
        controller.pause().stop().destroy();
        assertNull(AdUtils.getAdPlatformAdapter(0));
        ShadowLog.stream = null;
    }
}
