/*
 * Checks the PlusSession that PlusClientBuilder puts into each client: with options, the account
 * name, the single requested scope and the visible activity type come through unchanged, and with
 * null options the defaults give an empty activity list. Both package names come from the
 * context's package.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.internal.PlusSession;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusClientBuilderTest implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The test is its own connection callback and failure listener, and ignores every event.
     */
    @Override public void onConnected(Bundle hint) {}
    @Override public void onConnectionSuspended(int cause) {}
    @Override public void onConnectionFailed(ConnectionResult result) {}

    private PlusSession session(Context context, ClientSettings settings, Plus.PlusOptions options) {
        // Builds on the main looper and keeps only the session for the assertions.
        return new PlusClientBuilder().buildClient(context, Looper.getMainLooper(), settings, options, this, this).session;
    }

    @Test
    public void buildsClientWithAndWithoutOptions() {
        Context context = RuntimeEnvironment.getApplication();
        // Settings with one account and one requested scope, which the session must carry over.
        ClientSettings settings = new ClientSettings(new Account("player@example.com", "com.google"),
                Collections.singleton(new Scope("https://www.googleapis.com/auth/plus.login")),
                Collections.emptyMap(), 0, null, context.getPackageName(), "AppActivity", null);
        Plus.PlusOptions options = new Plus.PlusOptions();
        options.visibleActivities.add("http://schema.org/AddAction");

        PlusSession withOptions = session(context, settings, options);
        assertEquals("player@example.com", withOptions.accountName);
        // A single scope comes back as a one-item array.
        assertArrayEquals(new String[] {"https://www.googleapis.com/auth/plus.login"}, withOptions.scopes);
        assertArrayEquals(new String[] {"http://schema.org/AddAction"}, withOptions.visibleActivities);
        // Both package names are the application context's package.
        assertEquals("org.cocos2dx.cpp", withOptions.packageName);
        assertEquals("org.cocos2dx.cpp", withOptions.callingPackageName);

        PlusSession byDefault = session(context, settings, null);
        assertEquals("player@example.com", byDefault.accountName);
        // Null options fall back to defaults, which list no visible activities.
        assertEquals(0, byDefault.visibleActivities.length);
        assertEquals("org.cocos2dx.cpp", byDefault.callingPackageName);
    }
}
