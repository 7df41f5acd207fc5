/*
 * Exercises the static AnalyticsFacade under Robolectric and reads its effects back from the
 * "AppEvents" and "Utils" log lines and from public fields. Each test builds a new activity, seeds
 * a friend list in the preference file and calls init. The facade's static fields outlive a test,
 * so one test clears its initialized flag by reflection.
 */
package com.sdk.facebook;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.common.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty middle entry becomes "???" and the array is padded to five slots, as the first
        // test checks.
        Utils.writeString(activity, "Cocos2dxPrefsFiles", "UserFrindNameList", "Ann,,Bob");
    }

    /**
     * Joins every AppEvents message one per line, so a test can match exactly where an event's
     * text ends.
     */
    private static String events() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEvents")) all.append(item.msg).append('\n');
        return all.toString();
    }

    private static Intent login(String userId) {
        return new Intent().putExtra(LoginManager.USER_ID, userId).putExtra(LoginManager.TOKEN, "token" + userId);
    }

    @Test
    public void initReadsFriendNamesAndSetsUpOnce() {
        AnalyticsFacade.init(activity);
        assertArrayEquals(new String[]{"Ann", "???", "Bob", "???", "???"}, AnalyticsFacade.friendNames);
        Object logger = AnalyticsFacade.appEventsLogger, callbacks = AnalyticsFacade.callbackManager;
        assertNotNull(AnalyticsFacade.profileTracker);
        assertNotNull(AnalyticsFacade.accessTokenTracker);
        assertNotNull(AnalyticsFacade.shareDialog);
        // A second init must keep the same logger and callback manager rather than build new ones.
        AnalyticsFacade.init(activity);
        assertSame(logger, AnalyticsFacade.appEventsLogger);
        assertSame(callbacks, AnalyticsFacade.callbackManager);
    }

    @Test
    public void appEventsReachTheLogger() {
        AnalyticsFacade.init(activity);
        AnalyticsFacade.logRate();
        AnalyticsFacade.logSubscribe();
        AnalyticsFacade.logSearch();
        AnalyticsFacade.logAchievement();
        AnalyticsFacade.logContentView();
        AnalyticsFacade.logTutorialCompletion();
        AnalyticsFacade.logPurchase(2.5f);
        String events = events();
        // The formats come from AppEventsLoggerImpl: a trailing space means a Bundle followed and
        // a newline means none did. A purchase of 2.5 logs as 2.5 KRW with content id FPM-2500,
        // which is the amount times 1000.
        for (String event : new String[]{"fb_mobile_rate Bundle[{fb_content_type=Yes}]", "Subscribe 0.1 ",
                "fb_mobile_search ", "fb_mobile_achievement_unlocked ", "fb_mobile_content_view ",
                "fb_mobile_tutorial_completion\n", "fb_mobile_purchase 2.5 KRW ", "fb_content_id=FPM-2500"}) {
            assertTrue(event, events.contains(event));
        }
    }

    @Test
    public void purchaseHasAFloorAndALatinId() {
        AnalyticsFacade.init(activity);
        // Persian writes numbers with non-Latin digits, yet the floored amount 0.001 must still
        // give the id FPM-1.
        Locale.setDefault(Locale.forLanguageTag("fa"));
        AnalyticsFacade.logPurchase(0f);
        assertTrue(events(), events().startsWith("fb_mobile_purchase 0.001"));
        assertTrue(events(), events().contains("fb_content_id=FPM-1"));
    }

    @Test
    public void nothingIsLoggedBeforeInitAndAResumeWaitsForIt() throws Exception {
        AnalyticsFacade.stopTracking();
        // initialized is a private static that an earlier test may have set; clearing it restores
        // the state before any init.
        Field initialized = AnalyticsFacade.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        AnalyticsFacade.logRate();
        AnalyticsFacade.logPurchase(1f);
        AnalyticsFacade.onPause();
        AnalyticsFacade.onResume();
        assertEquals("", events());
        // The rate, purchase and pause made before init are dropped, while the resume is held and
        // replayed once init runs.
        AnalyticsFacade.init(activity);
        assertEquals("fb_mobile_activate_app\n", events());
    }

    @Test
    public void resumeAndPauseActivateAndSetLoggingEnabledToggles() {
        AnalyticsFacade.init(activity);
        AnalyticsFacade.setLoggingEnabled(true);
        assertTrue(FacebookSdk.debug && FacebookSdk.behaviours.contains(LoggingBehavior.APP_EVENTS));
        AnalyticsFacade.onResume();
        AnalyticsFacade.setLoggingEnabled(false);
        AnalyticsFacade.onPause();
        assertFalse(FacebookSdk.debug);
        assertEquals("fb_mobile_activate_app\nfb_mobile_deactivate_app\n", events());
        // Only the resume, made while debug logging was on, wrote its own line.
        assertEquals(1, ShadowLog.getLogsForTag("Utils").stream().filter(i -> i.msg.contains("onResume")).count());
        assertEquals(0, ShadowLog.getLogsForTag("Utils").stream().filter(i -> i.msg.contains("onPause")).count());
    }

    @Test
    public void loginDownloadsTheAvatar() throws Exception {
        StandInServer.start().pointAppHere();
        AnalyticsFacade.init(activity);
        AnalyticsFacade.avatarWidth = 40;
        AnalyticsFacade.avatarHeight = 30;
        // Id 42 should become a file named avatarNamePrefix plus 42.
        AnalyticsFacade.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, login("42"));
        File file = new File(activity.getFilesDir(), AnalyticsFacade.avatarNamePrefix + "42");
        Bitmap png = null;
        // The avatar appears later, so this polls up to 100 times at 100 ms each, about ten
        // seconds in all.
        for (int n = 0; n < 100 && png == null; n++) {
            Thread.sleep(100);
            png = BitmapFactory.decodeFile(file.getPath());
        }
        assertEquals(40, png.getWidth());
        assertEquals(30, png.getHeight());
    }

    @Test
    public void avatarNeedsAProfileAndASize() {
        AnalyticsFacade.init(activity);
        Profile.setCurrent(null);
        AnalyticsFacade.avatarWidth = AnalyticsFacade.avatarHeight = 0;
        // With no current profile this returns quietly, even with a 0×0 size.
        AnalyticsFacade.downloadAvatar();
        // After a login the same zero size throws IllegalArgumentException out of onActivityResult
        // itself.
        assertThrows(IllegalArgumentException.class,
                () -> AnalyticsFacade.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, login("7")));
    }

    @Test
    public void stopTrackingStopsBothTrackersOnce() {
        AnalyticsFacade.init(activity);
        // A download at a 0×0 size would throw, so any profile change that still reached a tracker
        // would fail the test.
        AnalyticsFacade.avatarWidth = AnalyticsFacade.avatarHeight = 0;
        AnalyticsFacade.stopTracking();
        assertFalse(AnalyticsFacade.accessTokenTracker.isTracking || AnalyticsFacade.profileTracker.isTracking);
        // A stopped tracker no longer hears of a new profile (its download would throw on size 0).
        Profile.setCurrent(new Profile("9"));
        // The second call must pass, although Broadcaster.unregisterReceiver throws for a receiver
        // it no longer holds.
        AnalyticsFacade.stopTracking();
    }
}
