// Stand-in for Play services' scope helper (not served here).
package com.google.android.gms.common.util;

import java.util.Collection;

public final class r {
    /** The scopes as strings. */
    public static String[] a(Collection<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
