// Stand-in for the Plus API's entry point (not served here): its options type.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.List;

public final class c {
    /** Plus options; the default ones have no visible activities. */
    public static final class a_2 {
        /** The visible activities. */
        public final List<String> a = new ArrayList<>();

        public a_2(byte unused) {
        }
    }
}
