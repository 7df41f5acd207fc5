/*
 * Tests AppKeyConfig and InstallReferrerReceiver against the game's preference file: the app key
 * and secret init saves for each selection type, the order of channel sources, how the install
 * referrer broadcast is stored and reported, and how pidOfTrack reads a channel from referrer
 * strings. Statics that outlive a test are reset before each one.
 */
package com.sdk.channel;

import static com.sdk.channel.InstallReferrerReceiver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.common.util.Utils;
import com.facebook.appevents.b.AdSourceUtils;
import com.sdk.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * The preference file the code under test uses; the read and write helpers go through the same
     * one.
     */
    private static final String PREFS = "Cocos2dxPrefsFiles";
    private Activity activity;

    /** An activity whose resources answer some strings with the test's values. */
    public static class TypedActivity extends Activity {
        /**
         * Static, so values put before building the activity are seen by it; nothing clears it, so
         * a later put replaces an earlier one.
         */
        static final Map<Integer, String> strings = new HashMap<>();
        private Resources res;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // Built once per activity from the base's assets, metrics and configuration, with only
            // getString changed.
            if (res == null) res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Ids the test did not set fall back to the real resources.
                    return strings.containsKey(id) ? strings.get(id) : super.getString(id);
                }
            };
            return res;
        }
    }

    /** AppKeyConfig's statics that it offers no way to reset. */
    private static void set(String field, String value) {
        ReflectionHelpers.setStaticField(AppKeyConfig.class, field, value);
    }

    @Before
    public void reset() {
        set("cachedChannel", "");
        set("forcedChannel", "");
        AnalyticsManager.initialized = false;
        setOfferWallTest(false);
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private String read(String key) {
        return Utils.readString(activity, PREFS, key);
    }

    private void write(String key, String value) {
        Utils.writeString(activity, PREFS, key, value);
    }

    private String pid(String referrer) {
        write("um_ReferrerChannel", referrer);
        // Stores the referrer where the receiver reads it, then returns the channel pidOfTrack
        // finds in it.
        return pidOfTrack(activity);
    }

    @Test
    public void appKeyByCountry() {
        Locale.setDefault(Locale.US);
        AppKeyConfig.init(activity);
        // A US locale picks the US key and secret.
        assertEquals("placeholder-key-us", read("um_appKey(new)"));
        assertEquals("placeholder-secret-us", read("um_appSecret(new)"));
    }

    /** Inits afresh with this um_type, weight list and referrer; gives the key and secret saved. */
    private String keyFor(String type, String weights, String referrer) {
        // Cleared first, so a key saved by an earlier call is not reused.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        write("um_ReferrerChannel", referrer);
        TypedActivity.strings.put(R.string.um_type, type);
        TypedActivity.strings.put(R.string.um_weight_list, weights);
        AppKeyConfig.init(Robolectric.buildActivity(TypedActivity.class).get());
        return read("um_appKey(new)") + " " + read("um_appSecret(new)");
    }

    @Test
    public void appKeyByEachTypeAndDefault() {
        Locale.setDefault(Locale.FRANCE);
        // Only index 1 has weight, so the weight type always picks b and sb.
        String weights = "{\"appKey\":[\"a\",\"b\",\"c\"],\"appSecret\":[\"sa\",\"sb\",\"sc\"],\"weight\":[0,5,0]}";
        String fallback = "placeholder-key-default placeholder-secret-default";
        // A French locale with type country gets the default pair.
        assertEquals(fallback, keyFor("country", weights, ""));
        assertEquals("b sb", keyFor("weight", weights, ""));
        // Type channel picks by the referrer's pid, and an unknown pid falls back to the default.
        assertEquals("placeholder-key-adwords placeholder-secret-adwords", keyFor("channel", weights, "pid=adwords_1"));
        assertEquals(fallback, keyFor("channel", weights, "pid=other"));
    }

    @Test
    public void savedKeyReusedUnderCurrentName() {
        // CurAppKey names the key a saved value lives under; init keeps that value and saves no
        // new key.
        write("CurAppKey", "key2");
        write("key2", "saved");
        AppKeyConfig.init(activity);
        assertEquals("saved", read("key2"));
        assertEquals("", read("um_appKey(new)"));
    }

    @Test
    public void channelFromReferrerThenDetected() {
        write("um_ReferrerChannel", "pid=abc_1&c=x");
        AppKeyConfig.init(activity);
        // The part of the pid after the underscore is dropped.
        assertEquals("abc", AppKeyConfig.getChannel());
        write("um_ReferrerChannel", "utm_source=news&utm_medium=cpc");
        AppKeyConfig.detectChannel();
        // With no pid, detectChannel saves the utm_source value.
        assertEquals("news", read("um_channel"));
    }

    /** Inits, gives the channel saved, then forgets it. */
    private String channelAfterInit() {
        AppKeyConfig.init(activity);
        String channel = read("um_channel");
        set("cachedChannel", "");
        write("um_channel", "");
        return channel;
    }

    @Test
    public void channelOrder() {
        // Order checked below: saved channel, then forced, then the referrer's pid, then Other.
        write("um_channel", "saved");
        set("forcedChannel", "forced");
        write("um_ReferrerChannel", "pid=ref");
        assertEquals("saved", channelAfterInit());
        assertEquals("forced", channelAfterInit());
        AppKeyConfig.detectChannel();
        // detectChannel does not save the forced channel.
        assertEquals("", read("um_channel"));
        set("forcedChannel", "");
        assertEquals("ref", channelAfterInit());
        write("um_ReferrerChannel", "");
        assertEquals("Other", channelAfterInit());
    }

    private void broadcast(String referrer) {
        // Addressed to the app's own package with the referrer as extra, then the main looper runs
        // so the receiver gets it.
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(activity.getPackageName()).putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installReferrerBroadcast() throws Exception {
        // The app's report goes to this server, whose reports queue collects each one.
        StandInServer server = StandInServer.start().pointAppHere();
        AppKeyConfig.init(activity);
        AnalyticsManager.init(activity, AppKeyConfig.getChannel());
        String first = "pid=fb-ads_1&c=a b";
        broadcast(first);
        assertEquals(first, getReferrerChannel(activity));
        assertEquals(first, AdSourceUtils.adSource);
        // The analytics channel becomes the pid without its suffix.
        assertEquals("fb-ads", AnalyticsManager.channel);
        // The report is package, language, version code and referrer separated by spaces; poll
        // waits up to 20 seconds for it.
        assertEquals("org.cocos2dx.cpp en 1 " + first, server.reports.poll(20, TimeUnit.SECONDS));
        broadcast("pid=late");
        // A second broadcast changes neither the stored referrer nor adSource.
        assertEquals(first, getReferrerChannel(activity));
        assertEquals(first, AdSourceUtils.adSource);
    }

    @Test
    public void referrerRules() {
        assertEquals(1, getVersionCode(activity));
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fr", getLanguage());
        // subStringFromRge takes the text between the start and end markers, gives empty when the
        // end is missing, and runs to the end when the end marker is empty.
        assertEquals("b", subStringFromRge("a=b&c", "a=", "&"));
        assertEquals("", subStringFromRge("a=b", "a=", "&"));
        assertEquals("b", subStringFromRge("a=b", "a=", ""));
        // subStringFromFind gives its third argument when the second is found, and empty
        // otherwise.
        assertEquals("y", subStringFromFind("axb", "x", "y"));
        assertEquals("", subStringFromFind("ab", "x", "y"));
        pid("pid=tapjoy_1");
        // This pid counts as an offer-wall referrer only; the fb- pid below counts only for
        // isAdwordsFbRef.
        assertTrue(isOfferWallRef(activity));
        assertFalse(isAdwordsFbRef(activity));
        pid("pid=fb-x");
        assertFalse(isOfferWallRef(activity));
        assertTrue(isAdwordsFbRef(activity));
        setOfferWallTest(true);
        // The offer-wall test flag makes even the fb- referrer count as an offer wall.
        assertTrue(isOfferWallRef(activity));
    }

    @Test
    public void pidOfTrackPatterns() {
        // A pid loses its underscore suffix, and a pid inside a query string is found too.
        assertEquals("fb-ads", pid("c=x&pid=fb-ads_int"));
        assertEquals("abc", pid("http://t.example/x?pid=abc&c=y"));
        // Without a pid, the utm_source value is the channel.
        assertEquals("google-play", pid("utm_source=google-play&utm_medium=organic"));
        assertEquals("google-play", pid("pid=&utm_source=google-play&c=x")); // an empty pid is passed over
        // Some keys give their own name, or key and value, instead of a value.
        assertEquals("mat_click_id", pid("mat_click_id=123"));
        assertEquals("adsplayload", pid("adsplayload=CAEabc"));
        assertEquals("campaigntype=a", pid("campaigntype=a&network=g"));
        // A pcampaignid value yields the part after the bar.
        assertEquals("youtubeads", pid("pcampaignid=inline|youtubeads"));
        assertEquals("", pid("utm_medium=organic"));
    }
}
