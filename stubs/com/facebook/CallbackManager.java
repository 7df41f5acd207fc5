package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager: takes the activity results meant for the SDK. */
public interface CallbackManager {
    /**
     * Returns nothing here; the SDK's version returns a boolean.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
