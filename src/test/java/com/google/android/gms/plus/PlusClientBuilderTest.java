package com.google.android.gms.plus;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.e;
import com.google.android.gms.plus.internal.zzn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusClientBuilderTest {

    private static zzn session(Context context, e settings, Object options) {
        return ((com.google.android.gms.plus.internal.f) new f()
                .a(context, Looper.getMainLooper(), settings, options, null, null)).session;
    }

    @Test
    public void buildsClientWithAndWithoutOptions() {
        Context context = RuntimeEnvironment.getApplication();
        e settings = new e(new Account("player@example.com", "com.google"),
                Collections.singleton("https://www.googleapis.com/auth/plus.login"));
        c.a_2 options = new c.a_2((byte) 0);
        options.a.add("http://schema.org/AddAction");

        zzn withOptions = session(context, settings, options);
        assertEquals("player@example.com", withOptions.accountName);
        assertArrayEquals(new String[] {"https://www.googleapis.com/auth/plus.login"}, withOptions.scopes);
        assertArrayEquals(new String[] {"http://schema.org/AddAction"}, withOptions.visibleActivities);
        assertEquals("org.cocos2dx.cpp", withOptions.packageName);
        assertEquals("org.cocos2dx.cpp", withOptions.callingPackageName);

        zzn byDefault = session(context, settings, null);
        assertEquals("player@example.com", byDefault.accountName);
        assertEquals(0, byDefault.visibleActivities.length);
        assertEquals("org.cocos2dx.cpp", byDefault.callingPackageName);
    }
}
