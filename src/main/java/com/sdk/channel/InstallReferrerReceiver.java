/*
 * Captures the install referrer string once in the shared Cocos2dx preferences and derives from it
 * a short source id (pid) that AppKeyConfig uses as the install channel. onReceive handles the
 * referrer broadcast. putReferrerChannel stores the raw string, refreshes the analytics channel if
 * analytics already started, and reports the referrer to a remote endpoint on a background thread.
 * pidOfTrack reparses the stored string on every call, and the two source checks classify by that
 * pid.
 */
package com.sdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.common.util.Utils;
import com.facebook.appevents.b.AdSourceUtils;
import com.sdk.analytics.AnalyticsManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static String mUrlAddress = "http://gateway.example/other/www/wwwroot/gateway.php";
    /**
     * When true, isOfferWallRef reports true whatever the referrer.
     */
    public static boolean mIsOfferWallTest = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            String channel = getReferrerChannel(context);
            // Only the first referrer is kept; later broadcasts are ignored once any value is
            // stored.
            if (channel.equals("")) {
                String str = intent.getStringExtra("referrer");
                new StringBuilder().append("DJDBroadcastReceiver--referrer:").append(str).append("packname:")
                        .append(context.getPackageName());
                if (!TextUtils.isEmpty(str))
                    putReferrerChannel(context, str);
            }
        }
    }

    public static void setOfferWallTest(boolean isOfferWallTest) {
        mIsOfferWallTest = isOfferWallTest;
    }

    public static void putReferrerChannel(final Context context, final String referrer) {
        AdSourceUtils.onGoogleReferrerBroadcastGot(referrer);
        // A stored referrer starting with this fixed prefix is never overwritten, though the
        // AdSourceUtils call above still runs.
        if (getReferrerChannel(context).startsWith("redgame://fb.com"))
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
        editor.putString("um_ReferrerChannel", referrer);
        // commit writes synchronously, so a pidOfTrack call right after already sees the new
        // referrer.
        editor.commit();

        // If analytics started with an older channel, the channel is re-derived from this referrer
        // and analytics restarted so later events carry it.
        if (AnalyticsManager.initialized) {
            AppKeyConfig.detectChannel();
            AnalyticsManager.setChannel(AppKeyConfig.getChannel());
            AnalyticsManager.restart();
        }

        // Captured on the calling thread; the worker below uses only these finals and never the
        // context.
        final String packageName = context.getPackageName();
        final String language = getLanguage();
        final int currentVersion = getVersionCode(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject info = new JSONObject();
                    info.put("language", language);
                    info.put("versionCode", currentVersion);
                    // URL-encoded so the referrer's own & and = characters do not split the outer
                    // query string.
                    info.put("referrer", URLEncoder.encode(new String(referrer.getBytes(), "UTF-8"), "UTF-8"));

                    JSONObject dest = new JSONObject();
                    dest.put("packname", packageName);
                    dest.put("info", info);

                    int act = 104;
                    String url = getUrlFromParameter(act, dest);
                    "展示请求地址(104):".concat(String.valueOf(url));
                    Utils.log();
                    // Only sending the request matters; the response body is never read, just
                    // closed.
                    InputStream inputStream = getInputStreamFromUrl(url);
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public static String getReferrerChannel(Context context) {
        SharedPreferences rf = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        String channel = rf.getString("um_ReferrerChannel", "");
        return channel;
    }

    /**
     * Returns the text between the first strStart and the next strEnd, or everything after
     * strStart when strEnd is empty; e.g. ("a=1&utm_source=ads&b=2", "utm_source=", "&") gives
     * "ads". Returns "" when either marker is missing, including a last parameter with no trailing
     * &.
     */
    public static String subStringFromRge(String strSource, String strStart, String strEnd) {
        int nPos1;
        int nPos2;
        String strDest = "";
        nPos1 = strSource.indexOf(strStart);
        if (nPos1 == -1)
            return strDest;

        nPos1 += strStart.length();
        if (!strEnd.equals("")) {
            nPos2 = strSource.indexOf(strEnd, nPos1);
            if (nPos2 == -1)
                return strDest;
            strDest = strSource.substring(nPos1, nPos2);
        } else {
            strDest = strSource.substring(nPos1);
        }
        return strDest;
    }

    /**
     * Returns strDest as a fixed label when strFind occurs anywhere in str, else "".
     */
    public static String subStringFromFind(String str, String strFind, String strDest) {
        if (str.indexOf(strFind) == -1) {
            return "";
        } else {
            return strDest;
        }
    }

    /**
     * The first non-empty result wins: a pid parameter, then utm_source, then fixed labels for
     * four recognised patterns. A ? makes both ? and & separators. E.g. "pid=abc_123&x=1" yields
     * "abc", the part before the first underscore. An empty referrer returns "".
     */
    public static String pidOfTrack(Context context) {
        String pid = "";
        String str = getReferrerChannel(context);
        String pidSep = "&";
        if (str.contains("?")) pidSep = "[?&]";
        String[] paraStrings = str.split(pidSep);
        for (int n = 0; n < paraStrings.length; ++n) {
            String pidStr = paraStrings[n];
            String[] pidStrings = pidStr.split("=");
            // The length check skips a bare "pid" with no value.
            if (pidStrings[0].equals("pid") && pidStrings.length > 1) {
                pidStrings = pidStrings[1].split("_");
                pid = pidStrings[0];
                break;
            }
        }
        if (pid.equals(""))
            pid = subStringFromRge(str, "utm_source=", "&");
        if (pid.equals(""))
            pid = subStringFromFind(str, "mat_click_id", "mat_click_id");
        if (pid.equals(""))
            pid = subStringFromFind(str, "adsplayload=CAE", "adsplayload");

        if (pid.equals(""))
            pid = subStringFromFind(str, "campaigntype=a&network=", "campaigntype=a");

        if (pid.equals(""))
            pid = subStringFromFind(str, "pcampaignid=inline|youtubeads", "youtubeads");

        return pid;
    }

    /**
     * True for the test flag or an exact match with one of three fixed offer-wall pids.
     */
    public static Boolean isOfferWallRef(Context context) {
        if (mIsOfferWallTest)
            return true;
        String pid = pidOfTrack(context);
        String[] offerWallPids = new String[]{"supersonicads", "tapjoy", "sponsorpay"};
        int pidCount = offerWallPids.length;
        for (int n = 0; n < pidCount; n++) {
            if (pid.equals(offerWallPids[n]))
                return true;
        }
        return false;
    }

    /**
     * Prefix match, so any pid starting with "fb-" counts; "campaigntype=a" matches the fixed
     * label pidOfTrack returns for that pattern.
     */
    public static Boolean isAdwordsFbRef(Context context) {
        String pid = pidOfTrack(context);
        String[] pids = new String[]{"adwords", "fb-", "campaigntype=a"};
        int pidCount = pids.length;
        for (int n = 0; n < pidCount; n++) {
            if (pid.startsWith(pids[n]))
                return true;
        }
        return false;
    }

/**
     * 获得当前版本号。
     *
     * @return 本地apk的版本号。
     */

    public static int getVersionCode(Context context) {
        // Falls back to 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }

        return versionCode;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getUrlFromParameter(int act, JSONObject data) {
        // The JSON is wrapped in square brackets as the data parameter, and test=1 is always
        // appended.
        return mUrlAddress + "?act=" + act + "&data=[" + data.toString() + "]&test=1";
    }

    /**
     * Returns the open response stream, or null on any failure, including an HTTP error status;
     * the caller must close a non-null stream.
     */
    public static InputStream getInputStreamFromUrl(String urlStr) {
        InputStream inputStream = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection mHttpURLConnection = (HttpURLConnection) url.openConnection();
            mHttpURLConnection.setRequestMethod("GET");
            mHttpURLConnection.setDoInput(true);
            mHttpURLConnection.connect();
            inputStream = mHttpURLConnection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return inputStream;
    }
}
