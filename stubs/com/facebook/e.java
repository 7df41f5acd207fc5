package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager: takes the activity results meant for the SDK. */
public interface e {
    void a(int requestCode, int resultCode, Intent data);
}
