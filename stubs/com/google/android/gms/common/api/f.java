// Stand-in for Play services' API client (not served here): its connection callback types.
package com.google.android.gms.common.api;

public interface f {
    /** Told when the client connects. */
    interface a_2 {
    }

    /** Told when the client fails to connect. */
    interface b {
    }
}
