package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;

/**
 * Stand-in for the Facebook SDK's LoginManager. Sign-in can't be had: a login result under
 * REQUEST_CODE carries the user in the extras USER_ID and TOKEN; it makes that user's token and
 * profile current and calls onSuccess, and a cancelled one calls onCancel.
 */
public final class LoginManager {
    /**
     * The real SDK takes its login request code from the offsets in CallbackManagerImpl, not from
     * this fixed value.
     */
    public static final int REQUEST_CODE = 1001;
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        ((CallbackManagerImpl) callbackManager).callbacks.put(REQUEST_CODE, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
                return;
            }
            // The real manager unpacks a login result object from the intent and reports failures
            // through onError; here every result that is not a cancel counts as success, built
            // from the two extras.
            AccessToken.setCurrent(new AccessToken(data.getStringExtra(TOKEN)));
            Profile.setCurrent(new Profile(data.getStringExtra(USER_ID)));
            callback.onSuccess(AccessToken.getCurrentAccessToken());
        });
    }
}
