// Stand-in for Play services' API descriptor (not served here): the client builder and client types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.e;

public final class a_2 {
    /** Makes an API's client; Play services calls it. */
    public abstract static class a_3 {
        public abstract f a(Context context, Looper looper, e settings, Object options,
                com.google.android.gms.common.api.f.a_2 callbacks, com.google.android.gms.common.api.f.b listener);
    }

    /** An API's client. */
    public interface f {
    }
}
