// Stand-in for the Plus API's session (not served here): it keeps what it is given that is read.
package com.google.android.gms.plus.internal;

public final class PlusSession {
    public final String accountName;
    public final String[] scopes;
    public final String[] visibleActivities;
    public final String packageName;
    public final String callingPackageName;

    public PlusSession(String accountName, String[] scopes, String[] visibleActivities, String[] requiredFeatures,
            String packageName, String callingPackageName, PlusCommonExtras extras) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.visibleActivities = visibleActivities;
        this.packageName = packageName;
        this.callingPackageName = callingPackageName;
    }
}
