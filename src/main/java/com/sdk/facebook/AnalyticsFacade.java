/*
 * Wraps the Facebook SDK for the game. init loads cached friend names, initialises the SDK once,
 * and wires login and share callbacks through one CallbackManager that onActivityResult must feed.
 * Every other entry point returns early until init has run, except onResume, which records a
 * pending start that init replays. Successful logins and profile changes trigger downloadAvatar,
 * which builds the Graph picture URL and saves the image as a PNG in app-private storage on a
 * background thread. The log methods send fixed app events through the shared AppEventsLogger and
 * swallow every exception, so analytics never interrupts the caller.
 */
package com.sdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.common.config.Config;
import com.common.util.Utils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.ServerProtocol;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Currency;
import java.util.Locale;

public final class AnalyticsFacade {

    public static AppEventsLogger appEventsLogger;
    public static CallbackManager callbackManager;
    public static ProfileTracker profileTracker;
    public static AccessTokenTracker accessTokenTracker;
    public static AccessToken accessToken;

    public static Activity activity;
    public static ShareDialog shareDialog;
    public static FacebookHelper helper;
    /**
     * Requested avatar size in pixels; downloadAvatar omits a dimension that is zero and throws
     * when both are zero or negative.
     */
    public static int avatarWidth;
    public static int avatarHeight;
    /**
     * Prefix of the private file each avatar is saved to; the user id is appended.
     */
    public static String avatarNamePrefix = "IgnoreConfusion";
    /**
     * Always five slots; init fills any slot without a stored name with "???".
     */
    public static String[] friendNames = new String[5];
    public static String fallbackName = "";

    private static String prefsName = "Cocos2dxPrefsFiles";
    private static String friendListKey = "UserFrindNameList";
    private static boolean initialized = false;
    /**
     * Set when onResume arrives before init; once the SDK is ready, init calls onResume.
     */
    private static boolean startPending = false;


    public static void init(Activity act) {
        Utils.log();
        activity = act;

        String[] friendNameArray;
        {
            friendNameArray = Utils.readStringArray(activity, prefsName, friendListKey);
            // Copy the stored names, using "???" for missing or empty entries
            for (int i = 0; i < friendNames.length; i++) {
                // A stored array longer than five is truncated and a shorter one padded.
                if (i < friendNameArray.length && !friendNameArray[i].equals("")) {
                    friendNames[i] = friendNameArray[i];
                } else {
                    friendNames[i] = "???";
                }
                new StringBuilder().append("mUserFrindNameListKey:").append(friendNames[i]);
                Utils.log();
            }
        }
        // The SDK and callbacks are set up once per process; a later init only refreshes activity
        // and friend names, so the logger and share dialog stay bound to the first activity.
        if (!initialized) {
            Utils.log();
            FacebookSdk.sdkInitialize(activity.getApplicationContext(), Config.facebookAppId);
            initialized = true;

            appEventsLogger = AppEventsLogger.newLogger(activity);
            // Login and share share this manager, so onActivityResult routes results for both.
            AnalyticsFacade.callbackManager = new CallbackManagerImpl();
            LoginManager.getInstance().registerCallback(AnalyticsFacade.callbackManager, new FacebookCallback() {

                @Override
                public void onSuccess(Object loginResult) {
                    downloadAvatar();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                }
            });
            // Its callback does nothing; stopTracking later unregisters it.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(
                        AccessToken oldAccessToken,
                        AccessToken currentAccessToken) {
                }
            };
            // Snapshot at init time; the empty tracker callback never refreshes it.
            AnalyticsFacade.accessToken = AccessToken.getCurrentAccessToken();
            profileTracker = new ProfileTracker() {

                @Override
                protected void onCurrentProfileChanged(
                        Profile oldProfile,
                        Profile currentProfile) {
                    downloadAvatar();
                }
            };
            shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, new FacebookCallback() {
                @Override
                public void onSuccess(Object result) {
                    Utils.log();
                }

                @Override
                public void onCancel() {
                    Utils.log();
                }

                @Override
                public void onError(FacebookException error) {
                    Utils.log();
                }
            });
            // Replays a resume that arrived before init, so app activation is still recorded.
            if (startPending) {
                onResume();
            }
        }
    }

    public static void setLoggingEnabled(boolean isDebug) {
        // Utils.debug is the same flag AppKeyConfig.setLoggingEnabled sets.
        Utils.debug = isDebug;
        FacebookSdk.setIsDebugEnabled(isDebug);
        if (isDebug) {
            Utils.log();
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public static void onPause() {
        if (!initialized) {
            return;
        }
        Utils.log();
        AppEventsLogger.deactivateApp();
    }

    /**
     * Before init this only records the request for init to replay.
     */
    public static void onResume() {
        if (!initialized) {
            startPending = true;
            return;
        }
        Utils.log();
        AppEventsLogger.activateApp();
    }

    /**
     * Detaches both trackers, so later profile changes no longer call downloadAvatar.
     */
    public static void stopTracking() {
        if (!initialized) {
            return;
        }
        Utils.log();
        // Unregister each tracker's receiver if it is still tracking
        if (accessTokenTracker.isTracking) {
            accessTokenTracker.broadcastManager.unregisterReceiver(accessTokenTracker.receiver);
            accessTokenTracker.isTracking = false;
        }
        if (profileTracker.isTracking) {
            profileTracker.broadcastManager.unregisterReceiver(profileTracker.receiver);
            profileTracker.isTracking = false;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!initialized) {
            return;
        }
        Utils.log();
        // Login and share callbacks fire only when the activity forwards its results here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing without a current profile; builds the URL on the caller's thread, then
     * downloads on a new thread.
     */
    public static void downloadAvatar() {
        if (!initialized) {
            return;
        }
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            Uri uri;
            String userId = profile.id;
            {
                int width = avatarWidth;
                int height = avatarHeight;
                String accessTokenString = "";
                // Without an active token, the access_token parameter is left out of the picture
                // request.
                boolean hasAccessToken = AccessToken.isCurrentAccessTokenActive();

                if (hasAccessToken) {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    accessTokenString = accessToken.token;
                }
                Validate.notNull(userId, "userId");

                // Negative sizes clamp to 0; e.g. width 0 and height 120 requests only height=120,
                // while both zero throws here on the caller's thread.
                width = Math.max(width, 0);
                height = Math.max(height, 0);

                if (width == 0 && height == 0) {
                    throw new IllegalArgumentException("Either width or height must be greater than 0");
                }

                // Produces <graph base>/<api version>/<userId>/picture, with size and token as
                // query parameters.
                Uri.Builder uriBuilder = Uri.parse(ServerProtocol.getGraphUrlBase())
                        .buildUpon()
                        .path(String.format(Locale.US, "%s/%s/picture", FacebookSdk.getGraphApiVersion(), userId));

                if (height != 0) {
                    uriBuilder.appendQueryParameter("height", String.valueOf(height));
                }

                if (width != 0) {
                    uriBuilder.appendQueryParameter("width", String.valueOf(width));
                }

                uriBuilder.appendQueryParameter("migration_overrides", "{october_2012:true}");

                if (!Utility.isNullOrEmpty(accessTokenString)) {
                    uriBuilder.appendQueryParameter("access_token", accessTokenString);
                }

                uri = uriBuilder.build();
            }

            // Copied into finals for the worker thread; each user id maps to one file, which a new
            // download overwrites.
            final String path = avatarNamePrefix + userId;
            final Activity mActivity = activity;

            if (!initialized)
                return;
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream is = null;

                    try {
                        URL url = new URL(uri.toString());
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        is = connection.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // The file is opened only after a bitmap decodes, so an undecodable
                        // response leaves any existing avatar untouched.
                        if (bitmap == null)
                            return;
                        FileOutputStream fo = mActivity.openFileOutput(path, Context.MODE_PRIVATE);
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        if (initialized)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
                        fo.close();
                    } catch (Exception ex) {
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException ex) {
                        }
                    }
                }
            })).start();
        }
    }

    /**
     * Standard rate event; logEvent drops it silently when the logger is missing.
     */
    public static void logRate() {
        if (!initialized) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", "Yes");
        logEvent("fb_mobile_rate", parameters);
    }

    /**
     * Logs a custom Subscribe event with value 0.1 by calling the logger's implementation object
     * directly.
     */
    public static void logSubscribe() {
        if (!initialized) {
            return;
        }
        try {
            if (appEventsLogger == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("fb_order_id", "EventEvery10m");
            bundle.putString("fb_currency", "USD");
            appEventsLogger.loggerImpl.logEvent("Subscribe", 0.1, bundle);
        } catch (Exception ex) {

        }

    }

    /**
     * Search, achievement and content-view events differ only in event name and a fixed label
     * string; none carries a value.
     */
    public static void logSearch() {
        if (!initialized) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", "adworth0.2");
        parameters.putString("fb_success", "1");
        logEvent("fb_mobile_search", parameters);
    }

    public static void logAchievement() {
        if (!initialized) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("fb_description", "adworth0.4");
        logEvent("fb_mobile_achievement_unlocked", parameters);
    }

    public static void logContentView() {
        if (!initialized) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", "adworth0.6");
        logEvent("fb_mobile_content_view", parameters);
    }

    /**
     * Mirrors the public logger's crash-shield handling: it skips the event when the
     * implementation is flagged as crashing and hands any throwable to CrashShieldHandler instead
     * of propagating it.
     */
    public static void logTutorialCompletion() {
        if (!initialized) {
            return;
        }
        try {
            if (appEventsLogger == null) {
                return;
            }
            AppEventsLoggerImpl loggerImpl = appEventsLogger.loggerImpl;
            if (CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                return;
            }
            try {
                loggerImpl.logEvent("fb_mobile_tutorial_completion", null);
            } catch (Throwable t) {
                CrashShieldHandler.handleThrowable(t, loggerImpl);
            }
        } catch (Exception ex) {

        }
    }

    public static void logPurchase(float value) {
        if (!initialized) {
            return;
        }
        try {
            if (appEventsLogger == null) {
                return;
            }
            // Log the purchase event.
            if (value < 0.001) {
                // The 0.001 floor keeps the reported amount positive; e.g. 0.0004 becomes 0.001.
                value = 0.001f;
            }
            String logtext = "广告价值 " + value;
            Utils.log();

            Bundle parameters = new Bundle();
            parameters.putInt("fb_num_items", 1);
            parameters.putString("fb_content_type", "product");
            // Encodes the value in truncated thousandths: 1.2345 gives FPM-1234, and 0.001 gives
            // FPM-1.
            parameters.putString("fb_content_id", String.format(Locale.US, "FPM-%d", (int) (value * 1000)));
            parameters.putString("fb_currency", "KRW");
            // The float is widened to double first, so float rounding shows, e.g. 0.1f becomes
            // 0.10000000149011612.
            BigDecimal purchaseAmount = BigDecimal.valueOf(value);
            Currency currency = Currency.getInstance("KRW");
            AppEventsLoggerImpl loggerImpl = appEventsLogger.loggerImpl;
            if (CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                return;
            }
            try {
                AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled();
                loggerImpl.logPurchase(purchaseAmount, currency, parameters, false);
            } catch (Throwable t) {
                CrashShieldHandler.handleThrowable(t, loggerImpl);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shared by the standard-event loggers; a null logger or any exception makes the event vanish
     * without notice.
     */
    private static void logEvent(String eventName, Bundle parameters) {
        try {
            if (appEventsLogger == null) {
                return;
            }
            appEventsLogger.logEvent(eventName, parameters);
        } catch (Exception ex) {

        }
    }
}
