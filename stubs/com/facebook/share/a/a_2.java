package com.facebook.share.a;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.e;

/**
 * Stand-in for the Facebook SDK's ShareDialog: only its result is used; a share result under
 * REQUEST_CODE calls onSuccess, or onCancel when cancelled.
 */
public class a_2 {
    public static final int REQUEST_CODE = 1002;

    public a_2(Activity activity) {
    }

    public void a(e callbackManager, FacebookCallback callback) {
        ((com.facebook.internal.e) callbackManager).a.put(REQUEST_CODE, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) callback.onCancel();
            else callback.onSuccess(data);
        });
    }
}
