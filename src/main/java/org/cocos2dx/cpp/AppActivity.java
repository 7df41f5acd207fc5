/*
 * Starts the game activity and wires its lifecycle to the channel, analytics and ad code. Setup
 * runs in dependency order, and resume passes on after super while pause and destroy pass on
 * before it, so the SDKs stop before the activity does.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.common.config.Config;
import com.facebook.appevents.ads.AdUtils;
import com.facebook.appevents.ads.admob.AdmobRewardedVideoAdapter;
import com.sdk.analytics.AnalyticsManager;
import com.sdk.channel.AppKeyConfig;
import com.sdk.facebook.AnalyticsFacade;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: sets up the app key, channel, analytics and the AdMob platform before the
 * game asks for ads, and passes the activity's lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeUtils.setApp(this);
        AppKeyConfig.init(this);
        // Needs AppKeyConfig.init first, since the channel comes from it.
        AnalyticsManager.init(this, AppKeyConfig.getChannel());
        AnalyticsFacade.init(this);
        // The AdMob platform is index 0, the one that AdmobRewardedVideoLoader looks up.
        new AdmobRewardedVideoAdapter().initPlatform(this, 0, Config.admobAppId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppKeyConfig.onResume();
        AnalyticsFacade.onResume();
        AdUtils.onResume();
    }

    @Override
    protected void onPause() {
        // Ads pause first, the reverse of resume's order.
        AdUtils.onPause();
        AnalyticsFacade.onPause();
        AppKeyConfig.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ends every adapter and empties the registries, so a recreated activity registers afresh.
        AdUtils.onDestroy();
        AppKeyConfig.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after super has handled it.
        AnalyticsFacade.onActivityResult(requestCode, resultCode, data);
    }
}
