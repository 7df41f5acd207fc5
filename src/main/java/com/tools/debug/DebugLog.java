/*
 * Writes the same caller trace as Utils.log under its own tag, switched by Utils.debug; stack
 * index 1 is the frame that called log().
 */
package com.tools.debug;

import android.util.Log;

import com.common.util.Utils;

/** Debug trace of the ad code, written only while Utils.debug is on. */
public final class DebugLog {
    /** Logs the calling method and line. */
    public static void log() {
        if (Utils.debug) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d("DebugLog", caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
