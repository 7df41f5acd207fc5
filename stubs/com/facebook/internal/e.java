package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's CallbackManagerImpl: hands each activity result to the handler
 * that the login manager or the share dialog registered in `a` for its request code.
 */
public class e implements com.facebook.e {
    public final Map<Integer, com.facebook.e> a = new HashMap<>();

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        com.facebook.e handler = a.get(requestCode);
        if (handler != null) handler.a(requestCode, resultCode, data);
    }
}
