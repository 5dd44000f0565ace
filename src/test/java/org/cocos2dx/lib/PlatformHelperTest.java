/*
 * Tests PlatformHelper from both ends. Calls made into it must reach the stubbed publisher SDK and
 * come back as engine callbacks. Callbacks made on it must be logged as handed to the native side.
 * The stubbed SDK answers only by posting to the main thread, so any assertion that reads
 * callbacks or SDK calls comes after an idle() that follows the calls it depends on.
 */
package org.cocos2dx.lib;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennetia.StartedGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class PlatformHelperTest extends StartedGame {

    @Test
    public void bridgeDoesTheWorkOfAppSDKMgr() {
        assertEquals("2001", PlatformHelper.invoke("sdk.channel", ""));
        assertEquals("shiyuehw", PlatformHelper.getPlatformId());
        PlatformHelper.initSDK();
        idle();
        // The stub's initData reports success through a main-thread post, so this is checked only
        // after idle().
        assertEquals(singletonList("1, {'status':1}"), callbacks("sdk.init"));
        assertEquals(1, PlatformHelper.getSDKInitState());
        PlatformHelper.openLogin("");
        PlatformHelper.login("");
        idle();
        assertEquals(1, PlatformHelper.getLoginState(""));
        assertEquals(2, callbacks("back.login").size());
        PlatformHelper.logout("0");
        PlatformHelper.openPay("{'innerPayId':'p1'}");
        PlatformHelper.openUserPanel();
        PlatformHelper.sendSDKStatistic("{'eventType':'tutorial','msg':'t1'}");
        PlatformHelper.sendExtendInfo("roleLogin", "{'eventType':'roleLogin','roleId':'9'}");
        idle();
        // No test marked the store paid, so the stubbed pay answers with a failure, which shows up
        // here as code 0.
        assertTrue(callbacks("back.pay").get(0).startsWith("0, "));
        // Entries follow the stub's log format: the method name, then its arguments as a list. So
        // openUserPanel shows as startHelpAc with no arguments, and the tutorial statistic carries
        // its msg, t1.
        assertEquals(asList("startHelpAc []", "logCompletedTutorialEvent [t1]"), sdkCalls().subList(0, 2));
        // The trailing comma keeps this from matching a dataType such as 30.
        assertTrue(sdkCalls().get(2).contains("dataType=3,"));
        PlatformHelper.onPause();
        PlatformHelper.onResume();
        PlatformHelper.onActivityResult(1, 2, null);
        List<String> lifecycle = logs("AppSDKMgr", "on");
        // Only the last three entries are compared, so earlier entries that start with "on" do not
        // matter.
        assertEquals(asList("Pause ", "Resume ", "ActivityResult 1|2"), lifecycle.subList(lifecycle.size() - 3, lifecycle.size()));
        PlatformHelper.exit();
        // The stubbed exit shows its dialog at once rather than posting, so no idle() is needed
        // first.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callbacksAreHandedToTheEngine() {
        PlatformHelper.initSDKCallback(1);
        PlatformHelper.loginCallback(5, "acc", "sign", "", "");
        PlatformHelper.payCallback(1, "{}");
        PlatformHelper.logoutCallback();
        PlatformHelper.commonCallback("back.extends", 2, "{}");
        // One log line is expected per callback, in call order.
        assertEquals(asList("initSDKCallback:1", "loginResult:5", "payCallback: 1", "logoutCallback 0",
                "commonCallback: back.extends, 2, {}"),
                logs("org.cocos2dx.lib.PlatformHelper", "native "));
        // This helper logs under its own tag, so it is read separately.
        Cocos2dxHelper2.commonCallback("back.extends", "{}");
        assertEquals(singletonList("back.extends:{}"), logs("yuanmen help", "common call back: "));
    }
}
