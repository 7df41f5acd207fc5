/*
 * Calls NativeUtils' static bridge as the game's native side would and checks the effects on the
 * activity: package name, version flag, network state, two dialogs, the store link, log reporting
 * and device memory. Calls that post to the UI thread run on a separate thread, and their posts
 * take effect only when the test drains the main looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.common.config.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.lib.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {

    /** The game calls from its own thread; the UI thread then runs what was posted. */
    private static void fromGame(Runnable call) throws InterruptedException {
        Thread game = new Thread(call);
        game.start();
        game.join();
        // Joining first ensures the post was made, so draining the looper now shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bridgeAsTheGameCallsIt() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("org.cocos2dx.cpp", NativeUtils.getPackageName());
        Config.maxVersion = true;
        assertTrue(NativeUtils.Java_isMaxVersion());
        // Config.maxVersion is static, so it is reset for later tests.
        Config.maxVersion = false;

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NativeUtils.Java_IsNetwork());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // No active network counts as offline.
        assertFalse(NativeUtils.Java_IsNetwork());

        fromGame(NativeUtils::Java_showAdDeclare);
        AlertDialog declare = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(declare.isShowing());
        assertEquals(activity.getString(R.string.bridge_ad_declare), shadowOf(declare).getMessage().toString());

        fromGame(NativeUtils::Java_showEvaluateDialog);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(declare, rate);
        assertTrue(rate.isShowing());
        // Cleared so that the next started activity read below is the store intent from this
        // click.
        shadowOf(activity).clearNextStartedActivities();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the market details page for the app's own package.
        assertEquals(Uri.parse("market://details?id=org.cocos2dx.cpp"), store.getData());

        // This only checks that reporting from the game thread does not throw.
        fromGame(() -> NativeUtils.Java_reportLog("level 3 cleared"));

        // Reads MemTotal in kB from the host's /proc/meminfo and rounds up to MB: 1025 kB gives
        // (1025+1023)/1024 = 2.
        long kb = Long.parseLong(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1]);
        assertEquals((kb + 1023) / 1024, NativeUtils.getDeviceMemory());
    }
}
