/*
 * Answers the game's platform requests through static methods: the build flag from Config, a
 * network check and two dialogs. Each dialog method treats the current Cocos2dx context as the
 * activity and builds the dialog inside runOnUiThread, since an AlertDialog must be made and shown
 * on the UI thread.
 */
package com.platform.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.common.config.Config;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.R;

/**
 * What the game asks of the platform through NativeUtils. The game calls from its own thread, so
 * the dialogs are made on the UI thread of the running activity.
 */
public class PlatformBridge {

    public static boolean isMaxVersion() {
        // Read on every call, so a change to Config.maxVersion shows at once.
        return Config.maxVersion;
    }

    public static void showAdDeclare() {
        // The Cocos2dx context must be an Activity for this cast.
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        // A null listener on the OK button just closes the dialog.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(R.string.bridge_ad_declare_title)
                .setMessage(R.string.bridge_ad_declare)
                .setPositiveButton(R.string.bridge_ok, null)
                .show());
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Cocos2dxActivity.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is present
        // but not connected.
        return info != null && info.isConnected();
    }

    /** The rate button opens the app's page in the store app. */
    public static void showEvaluateDialog() {
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        // The rate button opens a store URI built from this app's package name; later only closes
        // the dialog.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(R.string.bridge_rate_title)
                .setMessage(R.string.bridge_rate_prompt)
                .setPositiveButton(R.string.bridge_rate, (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton(R.string.bridge_later, null)
                .show());
    }
}
