package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Cocos2d-x's helper, which isn't served. The main looper plays the GL thread here:
 * a task runs later, never within the call.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
