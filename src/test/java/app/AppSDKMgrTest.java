/*
 * Exercises AppSDKMgr from the game's side. Each test sends keys through
 * Cocos2dxHelper2.commonGetDo and runs the main looper where the SDK answers later. It then reads
 * results from callbacks, from AppSDKMgr's own log lines or from the calls the SDK logs. Together
 * the tests pin down the init and login states, the pay parameter rules, how events and role data
 * map onto SDK calls, the screens the SDK opens, pre-registration rewards, translation, the
 * channel constants and the exit prompt.
 */
package app;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.sdklibrary.base.LeLanSDK;
import com.zennetia.StartedGame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.List;

public class AppSDKMgrTest extends StartedGame {

    /**
     * The init answer only arrives once the main looper has run, so every test that needs an
     * initialised SDK goes through here.
     */
    private static void init() {
        call("sdk.init", "");
        idle();
    }

    /** The SDK calls that one call from the game leads to. */
    private static List<String> sdkCallsOf(String key, String value) {
        // Counting first leaves out calls from earlier steps; this relies on the SDK's log only
        // ever growing, in call order.
        int before = sdkCalls().size();
        call(key, value);
        idle();
        List<String> all = sdkCalls();
        return all.subList(before, all.size());
    }

    /** The pay parameters that sdk.openPay hands to the SDK. */
    private static String payParams(String json) {
        call("sdk.openPay", json);
        // No idle is needed: AppSDKMgr logs the pay parameters during the call, so the newest line
        // belongs to this call.
        List<String> params = logs("AppSDKMgr", "pay params:");
        return params.get(params.size() - 1);
    }

    @Test
    public void sdkInitReportsAndSetsTheState() {
        assertEquals("0", call("sdk.sdkInitState", ""));
        init();
        assertEquals(singletonList("1, {'status':1}"), callbacks("sdk.init"));
        assertEquals("1", call("sdk.sdkInitState", ""));
    }

    @Test
    public void loginSwitchAndLogout() throws Exception {
        init();
        call("sdk.openLogin", "");
        // "2" marks a login that was asked for but not yet answered; after idle it becomes "1".
        assertEquals("2", call("sdk.loginState", ""));
        idle();
        assertEquals("1", call("sdk.loginState", ""));
        assertTrue(callbacks("back.login").get(0).startsWith("1, "));
        // substring(3) drops the leading "1, " that callbacks puts before the JSON.
        JSONObject first = new JSONObject(callbacks("back.login").get(0).substring(3));
        for (String key : asList("token", "userId", "uid", "sdkuName", "userName", "timestamp", "code")) {
            assertFalse(key, first.getString(key).isEmpty());
        }
        assertTrue(first.getBoolean("isFirstLogin"));
        assertFalse(first.getBoolean("isSwitchLogin"));

        call("sdk.changeLogin", "");
        idle();
        assertEquals(singletonList("1, {'status':1}"), callbacks("back.switchLogin"));
        call("sdk.openLogin", "");
        idle();
        JSONObject second = new JSONObject(callbacks("back.login").get(1).substring(3));
        assertTrue(second.getBoolean("isSwitchLogin"));
        // After changeLogin the next login is flagged as a switch and brings a different user.
        assertNotEquals(first.getString("userId"), second.getString("userId"));
        assertEquals("", call("sdk.logout", ""));
    }

    @Test
    public void loginStateBeforeLoginAndForALoginBeforeInit() {
        assertEquals("0", call("sdk.loginState", ""));
        // The game asks for a login before the SDK has answered its init.
        call("sdk.init", "");
        // There is no idle between the two calls, so the login is asked while init is still
        // unanswered: it fails with code 0 and the state becomes "-1".
        call("sdk.openLogin", "");
        idle();
        assertTrue(callbacks("back.login").get(0).startsWith("0, "));
        assertEquals("-1", call("sdk.loginState", ""));
    }

    @Test
    public void payIsUnpaidUntilTheStoreTakesIt() throws Exception {
        init();
        String order = "{'cpOrderId':'A1','innerPayId':'p1','totalPrice':'0.99'}";
        call("sdk.openPay", order);
        idle();
        assertTrue(callbacks("back.pay").get(0).startsWith("0, "));
        // Until the store is marked paid the pay fails with code 17. The second pay then succeeds
        // and echoes totalPrice as price.
        assertEquals(17, new JSONObject(callbacks("back.pay").get(0).substring(3)).getInt("code"));

        LeLanSDK.getInstance().markStorePaid();
        call("sdk.openPay", order);
        idle();
        assertTrue(callbacks("back.pay").get(1).startsWith("1, "));
        assertEquals("0.99", new JSONObject(callbacks("back.pay").get(1).substring(3)).getString("price"));
    }

    @Test
    public void payProductIdChainExtensionAndDefaults() {
        // productId comes from innerPayId when it is set. With it empty, it comes from goodsBid or
        // orderExt1, whichever is non-empty.
        assertTrue(payParams("{'innerPayId':'p1','goodsBid':'g7','orderExt1':'x'}").contains("productId=p1,"));
        assertTrue(payParams("{'innerPayId':'','orderExt1':'','goodsBid':'g7'}").contains("productId=g7,"));
        assertTrue(payParams("{'innerPayId':'','goodsBid':'','orderExt1':'x'}").contains("productId=x,"));
        String order = "{'cpOrderId':'A1','gameUserRoleId':'88','gameUserServerId':'7'";
        // The extension joins cpOrderId, gameUserRoleId and gameUserServerId with "|" and adds
        // 2001, the same number sdk.channel returns: A1, 88 and 7 give "A1|88|7|2001". A payExt
        // replaces it whole.
        assertTrue(payParams(order + "}").contains("extension=A1|88|7|2001,"));
        assertTrue(payParams(order + ",'payExt':'mine'}").contains("extension=mine,"));
        // An empty order shows every default: empty ids become "" or "0", and the name, counts and
        // currency are fixed values.
        String defaults = payParams("{}");
        for (String field : asList("productId=,", "productName=金币,", "buyNum=1,", "coinNum=100,", "serverId=0,",
                "roleId=0,", "extension=|0|0|2001,", "currency=USD}")) {
            assertTrue(field, defaults.contains(field));
        }
    }

    @Test
    public void goodsPriceEchoesTheRequestWithOneEntryPerId() throws Exception {
        // The reply comes back from the call itself, not from a callback. It echoes the request
        // and adds one back entry per id, in order.
        JSONObject reply = new JSONObject(call("sdk.goodsPrice", "{'productIds':['ID_1','ID_2']}"));
        assertEquals("ID_1", reply.getJSONArray("productIds").getString(0));
        JSONArray back = reply.getJSONArray("back");
        assertEquals(2, back.length());
        assertTrue(back.getString(0).contains("ID_1") && back.getString(1).contains("ID_2"));
    }

    @Test
    public void goodsPriceWithoutProductIdsIsEmpty() {
        // Without a productIds key the reply is the empty object, even though other ids are given.
        assertEquals("{}", call("sdk.goodsPrice", "{'ids':['ID_1']}"));
    }

    @Test
    public void sendStatisticMakesOneCallPerEventType() {
        assertEquals(singletonList("logCompletedRegistrationEvent [r]"),
                sdkCallsOf("sdk.sendStatistic", "{'eventType':'register','msg':'r'}"));
        assertEquals(singletonList("logAchievedLevelEvent [m]"),
                sdkCallsOf("sdk.sendStatistic", "{'eventType':'mission','msg':'m'}"));
        assertEquals(singletonList("logCompletedTutorialEvent [t1]"),
                sdkCallsOf("sdk.sendStatistic", "{'eventType':'tutorial','msg':'t1'}"));
        assertEquals(singletonList("logUnlockedAchievementEvent [a]"),
                sdkCallsOf("sdk.sendStatistic", "{'eventType':'achievement','msg':'a'}"));
        // A buy with no fields still makes the call, filled with its defaults; an unknown
        // eventType makes no call.
        assertEquals(singletonList("logPurchasedEvent [1, , , , NaN]"),
                sdkCallsOf("sdk.sendStatistic", "{'eventType':'buy'}"));
        assertEquals(singletonList("adjustNormalEvent [tk]"),
                sdkCallsOf("sdk.sendStatistic", "{'eventType':'normal','token':'tk','msg':'n'}"));
        assertEquals(emptyList(), sdkCallsOf("sdk.sendStatistic", "{'eventType':'other','msg':'o'}"));
    }

    @Test
    public void adjEventPicksPayEventParamsOrNone() {
        // With eventType buy, the pay event is sent with a price and currency the request does not
        // carry. eventType lv with an lv field gives {lv=5}. No eventType sends the code alone,
        // and no code sends nothing.
        assertEquals(singletonList("adjustPayEvent [c1, 0.99, USD]"),
                sdkCallsOf("sdk.adjEvent", "{'code':'c1','eventType':'buy'}"));
        assertEquals(singletonList("adjustNormalEvent [c1, {lv=5}]"),
                sdkCallsOf("sdk.adjEvent", "{'code':'c1','eventType':'lv','evt':'e','lv':5}"));
        assertEquals(singletonList("adjustNormalEvent [c1]"), sdkCallsOf("sdk.adjEvent", "{'code':'c1'}"));
        assertEquals(emptyList(), sdkCallsOf("sdk.adjEvent", "{'lv':5}"));
    }

    @Test
    public void extEventNamesTheEventFromEvt() {
        // evt names the event and every other key except code becomes a parameter: k=v gives
        // {k=v}. With no keys left, the parameters are null.
        assertEquals(singletonList("firebaseLogEvent [e1, {k=v}]"),
                sdkCallsOf("sdk.extEvent", "{'code':'c','evt':'e1','k':'v'}"));
        assertEquals(singletonList("firebaseLogEvent [e1, null]"),
                sdkCallsOf("sdk.extEvent", "{'code':'c','evt':'e1'}"));
    }

    @Test
    public void sendExtendInfoReportsRoleEventsOnly() {
        // Role events map to data types: roleCreate gives 2, roleLogin 3 and roleUp 5, while
        // roleExit is not reported. roleLev and vip become roleLevel and roleVipLevel.
        String role = "'roleId':'9','roleLev':3,'roleName':'r','serverId':'7','serverName':'s','vip':2}";
        assertEquals(singletonList("submitExtraData [UserExtraData{dataType=2, roleID=9, roleName=r, roleLevel=3,"
                        + " roleVipLevel=2, serverID=7, serverName=s}]"),
                sdkCallsOf("sdk.sendExtendInfo", "{'eventType':'roleCreate'," + role));
        assertTrue(sdkCallsOf("sdk.sendExtendInfo", "{'eventType':'roleLogin'," + role).get(0).contains("dataType=3,"));
        assertTrue(sdkCallsOf("sdk.sendExtendInfo", "{'eventType':'roleUp'," + role).get(0).contains("dataType=5,"));
        assertEquals(emptyList(), sdkCallsOf("sdk.sendExtendInfo", "{'eventType':'roleExit'," + role));
    }

    @Test
    public void shareReportsSuccessOrAnEmptyUrl() {
        call("sdk.share", "{'url':'http://x.example/a.png','stype':'image'}");
        call("sdk.share", "{'url':''}");
        idle();
        // Both answers come after idle, in call order: the share with a URL succeeds, and the
        // empty URL fails with code 0.
        assertEquals(asList("1, {'msg':'游戏分享成功'}", "0, {'msg':'游戏分享失败','code':0}"), callbacks("sdk.share"));
    }

    @Test
    public void sdkScreensAreAskedWithTheGivenData() {
        assertEquals(singletonList("startHelpAc []"), sdkCallsOf("sdk.userPanel", ""));
        // The customService fields are renamed for the SDK: roleName to playerName, roleId to
        // playerUid, vip to vipRank and charge to totalRecharge.
        assertEquals(singletonList("showConversation [PlayerInfo{playerName=r, playerUid=9, serverId=7,"
                        + " staffService=false, vipRank=2, totalRecharge=60}]"),
                sdkCallsOf("sdk.customService", "{'roleName':'r','roleId':'9','serverId':'7','vip':'2','charge':'60'}"));

        call("sdk.appScore", "");
        // appScore is checked through the activity it starts: a view intent on the store page for
        // this package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.snzmxm.gp", store.getDataString());

        init();
        // This reads "0" until openbinding's answer arrives; after idle it reads "1".
        assertEquals("0", call("sdk.binding", ""));
        call("sdk.openbinding", "");
        idle();
        assertTrue(callbacks("sdk.openbinding").get(0).startsWith("1, "));
        assertEquals("1", call("sdk.binding", ""));
    }

    @Test
    public void preRegistrationRewardOnlyOnceGranted() {
        init();
        call("sdk.canPreReward", "{}");
        call("sdk.getPreReward", "{'productId':'pre1'}");
        idle();
        // Before the grant, canPreReward still answers with code 1 but status 0, while
        // getPreReward fails with code 0. After the grant both answer status 1.
        assertEquals(singletonList("1, {'status':0}"), callbacks("sdk.canPreReward"));
        assertTrue(callbacks("sdk.getPreReward").get(0).startsWith("0, {'status':0,'msg':"));

        LeLanSDK.getInstance().grantPreRegisterReward();
        call("sdk.canPreReward", "{}");
        call("sdk.getPreReward", "{'productId':'pre1'}");
        idle();
        assertEquals("1, {'status':1}", callbacks("sdk.canPreReward").get(1));
        assertEquals("1, {'status':1}", callbacks("sdk.getPreReward").get(1));
    }

    @Test
    public void translateAnswersTheWordsOrFailsForNone() throws Exception {
        // The apostrophe in the words checks that the answer still parses as JSON and keeps the
        // text; empty words fail with status 0.
        call("sdk.translate", "{'words':\"it's\",'area':'en'}");
        call("sdk.translate", "{'words':''}");
        idle();
        List<String> answers = callbacks("sdk.translate");
        assertTrue(answers.get(0), answers.get(0).startsWith("1, "));
        JSONObject done = new JSONObject(answers.get(0).substring(3));
        assertEquals(1, done.getInt("status"));
        assertEquals("it's", done.getString("msg"));
        assertTrue(answers.get(1), answers.get(1).startsWith("0, {'status':0,"));
    }

    @Test
    public void channelFacts() {
        // All seven answer without init being called.
        assertEquals(asList("shiyuehw", "2001", "1", "1", "USD", "1", "0"), asList(call("sdk.platformId", ""),
                call("sdk.channel", ""), call("sdk.distId", ""), call("sdk.subChannel", ""),
                call("sdk.currency", ""), call("sdk.support", ""), call("sdk.isAppStore", "")));
    }

    @Test
    public void exitPromptsAndItsOkEndsTheActivity() {
        call("game.exit", "");
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The SDK's OK ends the process after finish(): keep that from ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // fail throws an AssertionError, which the catch below does not take, so a click that
            // never exits fails the test.
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity was finished before the exit.
        assertTrue(activity.isFinishing());
    }
}
