package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;

/**
 * Stand-in for the Facebook SDK's ShareDialog: only its result is used; a share result under
 * REQUEST_CODE calls onSuccess, or onCancel when cancelled.
 */
public class ShareDialog {
    public static final int REQUEST_CODE = 1002;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        ((CallbackManagerImpl) callbackManager).callbacks.put(REQUEST_CODE, (requestCode, resultCode, data) -> {
            // The real dialog hands onSuccess a Sharer.Result and reports errors through onError;
            // here onSuccess gets the raw Intent.
            if (resultCode == Activity.RESULT_CANCELED) callback.onCancel();
            else callback.onSuccess(data);
        });
    }
}
