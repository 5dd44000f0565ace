/*
 * Starts the game's Android side and keeps the helper singletons in step with the activity.
 * onCreate brings up PlatformHelper and Cocos2dxHelper2 with this activity, then AppSDKMgr and
 * AdvSDKMgr, and only after that tells AppSDKMgr it was created. Every lifecycle, intent,
 * configuration, focus and result event runs the Cocos2dxActivity base first and then reaches
 * AppSDKMgr. Resume, pause and permission results also reach Cocos2dxHelper2.
 */
package com.zennetia;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import adv.AdvSDKMgr;
import app.AppSDKMgr;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper2;
import org.cocos2dx.lib.PlatformHelper;

/**
 * The game's start: sets the bridge, the publisher SDK glue and the ads going, and hands the
 * activity's lifecycle on to AppSDKMgr.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformHelper.init(this);
        Cocos2dxHelper2.init(this);
        AppSDKMgr.getInstance().init(this);
        AdvSDKMgr.getInstance().init(this);
        AppSDKMgr.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppSDKMgr.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper2.onResume();
        AppSDKMgr.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxHelper2.onPause();
        AppSDKMgr.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppSDKMgr.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // The base runs first here too, so AppSDKMgr hears of the destroy after the engine's own
        // teardown.
        super.onDestroy();
        AppSDKMgr.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppSDKMgr.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppSDKMgr.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppSDKMgr.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppSDKMgr.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppSDKMgr.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both are told, and the game's back.permission callback comes out of this call, as the
        // permission tests expect.
        AppSDKMgr.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        Cocos2dxHelper2.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
