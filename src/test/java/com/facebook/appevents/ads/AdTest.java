/*
 * Base of the ad tests: each test gets a new Robolectric activity, and idle() runs the work posted
 * to the main looper, such as loads posted by init and queued ad callbacks.
 */
package com.facebook.appevents.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fresh activity for each ad test; adapters that earlier tests left are ended. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTest {
    protected Activity activity;

    @Before
    public void startActivity() {
        // The registries are static and outlive each test, so adapters left by the previous one
        // are ended first.
        AdUtils.onDestroy();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The overlay that the index-th banner added to the content. */
    protected ViewGroup overlay(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }
}
