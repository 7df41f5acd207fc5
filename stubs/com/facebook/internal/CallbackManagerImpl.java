package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's CallbackManagerImpl: hands each activity result to the handler
 * that the login manager or the share dialog registered in `callbacks` for its request code.
 */
public class CallbackManagerImpl implements CallbackManager {
    public final Map<Integer, CallbackManager> callbacks = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager handler = callbacks.get(requestCode);
        if (handler != null) handler.onActivityResult(requestCode, resultCode, data);
    }
}
