// Stand-in for the Plus API's client (not served here): it keeps its session.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.e;

public class f implements com.google.android.gms.common.api.a_2.f {
    public final zzn session;

    public f(Context context, Looper looper, e settings, zzn session,
            com.google.android.gms.common.api.f.a_2 callbacks, com.google.android.gms.common.api.f.b listener) {
        this.session = session;
    }
}
