// Stand-in for the Plus API's common extras (not served here).
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
