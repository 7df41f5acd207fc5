// Stand-in for the Plus API's entry point (not served here): its options type.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.List;

public final class Plus {
    /** Plus options; the default ones have no visible activities. */
    public static final class PlusOptions {
        public final List<String> visibleActivities = new ArrayList<>();
    }
}
