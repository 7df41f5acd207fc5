package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Cocos2d-x's engine activity, which isn't served: a plain Activity that remembers
 * the running one for getContext(). It draws nothing; the game's GL view and C++ side are not here.
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
