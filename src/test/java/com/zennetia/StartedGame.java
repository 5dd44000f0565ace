/*
 * Base for the game tests. Before each test it swaps in new singletons and starts AppActivity. It
 * gives subclasses helpers to call the bridge, run the main looper and read back callbacks, SDK
 * calls and log lines.
 */
package com.zennetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adv.AdvSDKMgr;
import app.AppSDKMgr;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.utils.log.LeLanLog;

import org.cocos2dx.lib.Cocos2dxHelper2;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as Android does, through AppActivity, for each test; the calls below are the
 * game's native side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startGame() {
        // The singletons outlive a test in this JVM: each test starts from new ones.
        for (Class<?> singleton : new Class<?>[]{AppSDKMgr.class, AdvSDKMgr.class, LeLanSDK.class}) {
            // Each class must have a static field named instance and a no-argument constructor;
            // callConstructor reaches AdvSDKMgr's package-private one.
            ReflectionHelpers.setStaticField(singleton, "instance", ReflectionHelpers.callConstructor(singleton));
        }
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs whatever the start posted, so the init answers are in the log before the test
        // begins.
        idle();
    }

    protected static String call(String key, String value) {
        return Cocos2dxHelper2.commonGetDo(key, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "code, json" of each callback the game got under what, in order. */
    protected static List<String> callbacks(String what) {
        // With what set to sdk.init, the message "native commonCallback: sdk.init, 1,
        // {'status':1}" gives "1, {'status':1}".
        return logs("org.cocos2dx.lib.PlatformHelper", "native commonCallback: " + what + ", ");
    }

    /** What the SDK was asked to do, as the SDK stand-in logs it. */
    protected static List<String> sdkCalls() {
        // An empty prefix keeps every message under the tag whole.
        return logs(LeLanLog.TAG, "");
    }

    protected static List<String> logs(String tag, String prefix) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                out.add(item.msg.substring(prefix.length()));
            }
        }
        return out;
    }
}
