/*
 * Bridges a game engine's string-keyed platform calls to the LeLanSDK singleton and reports
 * asynchronous results back through PlatformHelper.commonCallback. The engine calls the _Qd
 * overrides or getDo with a key and a string argument, usually JSON. getDo either answers at once
 * with a string, or starts work (mostly posted to the activity's UI thread) and returns an empty
 * string. Outcomes for init, login, pay, share, binding, pre-registration rewards and translation
 * arrive on listener fields, which update the shared init and login state and send a callback key,
 * a status number and a payload string. init(AppActivity) must be called before any method that
 * uses _context, because those methods dereference it without a check.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.GoodsBean;
import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.bean.PlayerInfo;
import com.example.sdklibrary.bean.RegistrationInfo;
import com.example.sdklibrary.bean.UserExtraData;
import com.example.sdklibrary.listener.ConsumeRewardCallback;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.listener.TranslateCallback;
import com.example.sdklibrary.listener.purchase.QueryRewardCallback;
import com.example.sdklibrary.utils.login.FbICallback;
import com.google.gson.JsonArray;
import com.zennetia.AppActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.cocos2dx.lib.CommomLuaKey;
import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton adapter for the IQdSDKAbstract hooks; all session state lives in fields of one
 * instance, and runnables posted to the UI thread write that state while getters read it from
 * whatever thread calls them, with no synchronization.
 */
public class AppSDKMgr extends IQdSDKAbstract {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same fields.
     */
    private static AppSDKMgr instance = new AppSDKMgr();

    private static final String TAG = "AppSDKMgr";

    /**
     * Host activity set by init; UI-thread posts and most SDK calls go through it, so using them
     * before init throws a NullPointerException.
     */
    private Activity _context;

    /**
     * Read by getAge and isRealName; any value of 0 or below makes isRealName report false.
     */
    private int age = 0;
    /**
     * Cached from the most recent onLoginSuccess callback together with useName and useToken;
     * logout does not clear them.
     */
    private String useId;
    private String useName;
    private String useToken;
    /**
     * Becomes true only in onInitSuccess; _QdgetSDKInitState and the sdk.sdkInitState key read it
     * through isInit.
     */
    private boolean isInited = false;
    /**
     * Set to NOT_LOGIN and then DOING_LOGIN inside login, to SUCCESS by onLoginSuccess and to
     * ERROR by onResult code 5; getLoginStatus and the sdk.loginState key return it.
     */
    private int loginStatus = CommomLuaKey.LOGIN_STATE_NOT_LOGIN;
    /**
     * Reset to PAY_ERROR_NOT_INIT at the start of each pay call and returned by getPayStatus and
     * the sdk.sdkPayState key.
     */
    private int payStatus = CommomLuaKey.PAY_ERROR_NOT_INIT;

    AppSDKMgr() {

    }

    public static AppSDKMgr getInstance() {
        return instance;
    }

    /**
     * Stores the activity used for UI-thread posts and SDK calls; it has to run before sdk.init or
     * any other key that touches _context.
     */
    public void init(AppActivity context) {
        this._context = context;
    }

    /**
     * Generic entry point: every key getDo knows is reachable here, and an unknown key yields an
     * empty string.
     */
    @Override
    public String _QdInvoke(String key, String args) { return getDo(key, args); }

    /**
     * Only posts initialization; the outcome arrives later as an sdk.init callback from
     * leLanSDKListener, with status 1 on success and 0 on failure.
     */
    @Override
    public void _QdinitSDK() { getDo("sdk.init", ""); }

    /**
     * Maps the boolean isInited onto the two CommomLuaKey init states; the engine sees no separate
     * in-progress state.
     */
    @Override
    public int _QdgetSDKInitState() { return isInit() ? CommomLuaKey.INITSDK_STATE_SUCCESS : CommomLuaKey.INITSDK_STATE_NOT_INIT; }

    @Override
    public String _QdgetPlatformId() { return getPlatformId(""); }

    /**
     * The setting key is dispatched through getDo with an empty value, so a setting is answered
     * only when it matches one of getDo's keys.
     */
    @Override
    public String _QdgetPlatformSetting(String key) { return getDo(key, ""); }

    /**
     * Both login entry points ignore their argument, since login does not read its value.
     */
    @Override
    public void _QdopenLogin(String username) { login(username); }

    @Override
    public void _Qdlogin(String extendinfo) { login(extendinfo); }

    @Override
    public int _QdgetLoginState(String extendinfo) { return getLoginStatus(extendinfo); }

    @Override
    public void _Qdlogout(String isRelogin) { logout(isRelogin); }

    @Override
    public void _QdopenPay(String strJson) { pay(strJson); }

    @Override
    public void _QdopenUserPanel() { center(""); }

    @Override
    public void _QdSendStatistic(String strJson) { doPot(strJson); }

    /**
     * The method name is dropped; only the JSON reaches submit, which acts on roleCreate,
     * roleLogin and roleUp events alone.
     */
    @Override
    public void _QdSendExtendInfo(String method, String json) { submit(json); }

    @Override
    public void _Qdexit() { exit(""); }

    @Override
    public void _QdonPause() { onPause(); }

    @Override
    public void _QdonResume() { onResume(); }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent intent) { onActivityResult(requestCode, resultCode, intent); }

    /**
     * Dispatches by key. Query keys return a string at once. Action keys start work and fall
     * through to the final empty-string return, and their results come later through
     * PlatformHelper.commonCallback. Example: sdk.binding returns "1" when LeLanSDK reports an
     * existing binding and "0" otherwise; an unknown key returns "".
     */
    public String getDo(String key, String value) {
        switch (key) {
            case "sdk.init"://开启SDK
                // Initialization runs on the UI thread with the activity, so getDo returns before
                // initData has even started.
                _context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sdkInit(value);
                    }
                });

                break;
            case "sdk.openLogin":
                login(value);
                break;
            case "sdk.logout":
                logout(value);
                break;
            case "sdk.changeLogin":
                switchLogin(value);
                break;
            case "sdk.adjEvent":
                adjEvent(value);
                break;
            case "sdk.extEvent":
                fireBaseEvent(value);
                break;
            case "sdk.sendExtendInfo"://上报数据
                submit(value);
                break;
            case "sdk.share":
                share(value);
                break;
            case "sdk.userPanel":
                center(value);
                break;
            case "sdk.openPay":
                pay(value);
                break;
            case "sdk.customService":
                customService(value);
                break;
            case "sdk.openbinding":
                _context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LeLanSDK.getInstance().openBinding(_context);
                    }
                });
                break;
            case "sdk.binding": {
                // Answered synchronously on the caller's thread, without a UI-thread post.
                boolean isExistBinding = LeLanSDK.getInstance().isBinding();
                return isExistBinding ? "1" : "0";
            }
            case "sdk.platformId":// 平台id
                return getPlatformId(value);
            case "sdk.channel"://渠道id
                return getCurrChannel(value);
            // sdk.distId and sdk.subChannel both resolve through getSubChannel, so they return the
            // same value.
            case "sdk.distId":// 商户id
                return getSubChannel(value);
            case "sdk.subChannel":// 子渠道号
                return getSubChannel(value);
            case "sdk.currency":
                return LeLanSDK.getInstance().getCurrencyType(instance._context);

            case "sdk.appScore":// 跳转应用详情评星
                _context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LeLanSDK.getInstance().launchAppDetail(_context);
                    }
                });
                break;
            case "sdk.goodsPrice":
                // Synchronous: returns the JSON built by getGoodsPrice, or "{}" when any step
                // fails.
                return getInstance().getGoodsPrice(value);
            case "sdk.sendStatistic":
                // doPot posts its work and returns "0" straight away, so the caller gets "0"
                // before the event is logged and even when the JSON is malformed.
                return doPot(value);
            case "sdk.canPreReward":// 查询预注册礼包
                queryPreReward(value);
                break;
            case "sdk.getPreReward":// 领取预注册礼包
                getPreReward(value);
                break;
            case "sdk.translate":
                translate(value);
                break;
            case "sdk.sdkInitState":
                // The three state keys return the numeric CommomLuaKey constants as decimal
                // strings.
                return String.valueOf(_QdgetSDKInitState());
            case "sdk.loginState":// 获取登录状态
                return String.valueOf(getLoginStatus(value));
            case "sdk.sdkPayState":
                return String.valueOf(getPayStatus(value));
            // These keys return fixed answers whatever value is passed.
            case "sdk.submitExtOnLev":
                return "1";
            case "sdk.support":
                return isSupport(value) ? "1" : "0";
            case "sdk.params":
                return getADParams(value);
            case "sdk.isAppStore":
                return "0";
            case "sdk.supportRealName":
                return "1";
            case "sdk.hasRealName":
                // Depends only on the age field, through isRealName.
                return isRealName(value) ? "1" : "0";
            case "sdk.bindPhone":
                bindPhone(value);
                break;
            case "sdk.openRealNameWeb":
                realName(value);
                break;
            // getAge's int result is discarded here, so this key falls through to the empty-string
            // return.
            case "sdk.getUserAge":
                getAge(value);
                break;
            case "sdk.getQuertAge":
                queryAge(value);
                break;
            case "sdk.bindId":
                bindId(value);
                break;
            case "sdk.forum":
                forum(value);
                break;
            case "sdk.scan":
                scan(value);
                break;
            case "sdk.visitor":
                visitor(value);
                break;
            case "sdk.CLOSED_LOOP":
                closeLoop(value);
                break;
            case "sdk.channelDealer": {
                return getChannelDealer(value);
            }
            case "sdk.needSubmitExt":
                return "1";
            case "sdk.userInfo":
                return getUserInfo(value);
            default:
                return "";
        }
        return "";
    }

    /**
     * Hands the activity and leLanSDKListener to LeLanSDK; value is not used. The sdk.init branch
     * calls this on the UI thread.
     */
    public void sdkInit(String value) {
        Log.d(TAG, "sdkInit ");
        LeLanSDK.getInstance().initData(_context, 1001, leLanSDKListener);
    }

    /**
     * Turns asynchronous SDK outcomes into PlatformHelper callbacks made of a key, a status (1 for
     * success, 0 for failure) and a payload string; it also updates isInited, loginStatus and the
     * cached user fields.
     */
    private ILeLanSDKListener leLanSDKListener = new ILeLanSDKListener() {
        // This is the only place isInited becomes true, and the engine gets the sdk.init callback
        // with status 1.
        @Override
        public void onInitSuccess(int code, String msg) {
            Log.d(TAG, "initBack success: ");
            isInited = true;
            PlatformHelper.commonCallback("sdk.init", 1, "{'status':1}");
        }

        // Generic result channel: only codes 2, 5 and 17 are handled, and every other code is
        // logged and dropped.
        @Override
        public void onResult(int code, String msg) {
            Log.d(TAG, "onResult code=" + code + " message=" + msg);
            switch (code) {
                case 2://SDK初始化失败
                    Log.d(TAG, "initBack fail:  code = " + code + " msg = " + msg);
                    try {
                        // Builds {code, msg, status:0} under sdk.init; putOpt skips a null value,
                        // so a null msg gives {"code":2,"status":0}. JSON errors are logged, and
                        // no callback is sent then.
                        JSONObject jo = new JSONObject();
                        jo.putOpt("code", code);
                        jo.putOpt("msg", msg);
                        jo.putOpt("status", 0);
                        PlatformHelper.commonCallback("sdk.init", 0, jo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://"登录失败! "
                    Log.d(TAG, "登录失败! " );
                    // A login failure passes msg to the engine as the raw payload rather than
                    // wrapped in a JSON object.
                    loginStatus = CommomLuaKey.LOGIN_STATE_ERROR;
                    PlatformHelper.commonCallback("back.login", 0, msg);
                    break;
                case 17://"支付失败"
                    Log.d(TAG, "onPayFail: "+code+"游戏知道用户支付失败"+msg );
                    try {
                        // A pay failure uses the same {code, msg, status:0} shape as an init
                        // failure, but under back.pay.
                        JSONObject jo = new JSONObject();
                        jo.putOpt("code", code);
                        jo.putOpt("msg", msg);
                        jo.putOpt("status", 0);
                        PlatformHelper.commonCallback("back.pay", 0, jo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Publishes the login under paired names (userId and uid, sdkuName and userName) and puts
        // the sign argument under timestamp. useId, useName, useToken and loginStatus are set only
        // after every putOpt succeeds, so an exception here leaves the previous state and sends no
        // callback.
        @Override
        public void onLoginSuccess(int code, String userId, String sign, String token,
                                   String userName, boolean isFirstLogin, boolean isSwitchAccount) {
            Log.d(TAG, "登录成功! " );
            try {
                JSONObject jo = new JSONObject();
                jo.putOpt("token", token);
                jo.putOpt("userId", userId);
                jo.putOpt("uid", userId);
                jo.putOpt("sdkuName", userName);
                jo.putOpt("userName", userName);
                jo.putOpt("timestamp", sign);
                jo.putOpt("isFirstLogin", isFirstLogin);
                jo.putOpt("isSwitchLogin", isSwitchAccount);
                jo.putOpt("code", code);
                useId = userId;
                useName = userName;
                useToken = token;
                // SUCCESS is recorded before the callback, so an engine that reads sdk.loginState
                // inside its back.login handler already sees the new state.
                loginStatus = CommomLuaKey.LOGIN_STATE_SUCCESS;
                PlatformHelper.commonCallback("back.login", 1, jo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fires after the user switches accounts from switchLogin; the new account's details are
        // expected to arrive through onLoginSuccess, which carries the isSwitchAccount flag.
        @Override
        public void onSwitch() {
            Log.d(TAG, "onSwitch");
            PlatformHelper.commonCallback("back.switchLogin",1, "{'status':1}");
        }

        // Reports the purchase under back.pay with status 1. param holds payParams.toString() and
        // price comes from getPrice.
        @Override
        public void onPlaySuccess(int code, String msg, LeLanPayParams payParams) {
            Log.d(TAG, "onPaySuccess: 游戏知道用户支付成功"+payParams.getPrice());
            try {
                JSONObject jo = new JSONObject();
                jo.putOpt("code", code);
                jo.putOpt("msg", msg);
                jo.putOpt("param", payParams.toString());
                jo.putOpt("price", payParams.getPrice());
                jo.putOpt("status", 1);
                PlatformHelper.commonCallback("back.pay", 1, jo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Terminal path started by exit: the activity is finished first, then the process ends.
        @Override
        public void onExit(int code, String msg) {
            Log.d(TAG, "onExit" );
            // System.exit ends the process, so no code after this callback runs and nothing is
            // reported back to the engine.
            _context.finish();
            System.exit(0);
        }

        // A successful binding is reported under sdk.openbinding, the same key the engine used to
        // open the binding screen.
        @Override
        public void onBindingSuccess(int code, String channelId) {
            Log.d(TAG, "bindingSuccess:游戏回到用户绑定成功,绑定成功的平台是："+channelId);
            try {
                JSONObject jo = new JSONObject();
                jo.putOpt("code", code);
                jo.putOpt("channel", channelId);
                Log.d(TAG, "bindingSuccess:"+code+"游戏回到用户绑定成功,绑定成功的平台是："+channelId );
                PlatformHelper.commonCallback("sdk.openbinding", 1, jo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns "0" for every funcId.
     */
    public String extFunc(int funcId, String value) {
        return "0";
    }

    /**
     * Only asks LeLanSDK to exit; the shutdown itself happens in leLanSDKListener.onExit.
     */
    public void exit(String value) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LeLanSDK.getInstance().exit(_context, leLanSDKListener);
            }
        });
    }

    public void logout(String value) {
    }

    public void login(String value) {
        // Both status changes happen inside the posted runnable, so getLoginStatus can still
        // report the old value right after login returns. The final state comes from
        // onLoginSuccess or onResult code 5.
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginStatus = CommomLuaKey.LOGIN_STATE_NOT_LOGIN;
                LeLanSDK.getInstance().login(_context);
                loginStatus = CommomLuaKey.LOGIN_STATE_DOING_LOGIN;
            }
        });
    }

    /**
     * The account switch is reported back through onSwitch as back.switchLogin.
     */
    public void switchLogin(String value) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LeLanSDK.getInstance().onSwitchAccount(_context);
            }
        });
    }

    /**
     * Opens the SDK's help screen; no result is reported back.
     */
    public void center(String value) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LeLanSDK.getInstance().startHelpAc(_context);
            }
        });

    }

    /**
     * Maps eventType to the SDK data type: roleCreate to 2, roleLogin to 3, roleUp to 5, and any
     * other eventType returns without submitting. Example: {"eventType":"roleUp","roleLev":30}
     * submits dataType 5 and level 30, with empty strings for missing text fields and 0 for a
     * missing vip.
     */
    public void submit(final String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "submit:" + jsonArgs);
                    // Parsing happens inside the runnable, so malformed JSON is only logged and
                    // never reaches the caller.
                    JSONObject job = new JSONObject(jsonArgs);
                    int dataType;
                    if ("roleCreate".equals(job.optString("eventType"))) {
                        dataType = 2;
                    } else if ("roleLogin".equals(job.optString("eventType"))) {
                        dataType = 3;
                    } else if ("roleUp".equals(job.optString("eventType"))) {
                        dataType = 5;
                    } else {
                        return;
                    }
                    UserExtraData userExtraData = new UserExtraData();
                    userExtraData.setRoleID(job.optString("roleId"));
                    userExtraData.setRoleLevel(job.optInt("roleLev"));
                    userExtraData.setRoleName(job.optString("roleName"));
                    userExtraData.setServerID(job.optString("serverId"));
                    userExtraData.setServerName(job.optString("serverName"));
                    userExtraData.setRoleVipLevel(job.optInt("vip"));
                    userExtraData.setDataType(dataType);
                    LeLanSDK.getInstance().submitExtraData(userExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requires a code key: getString throws when it is missing, and the exception is logged. If
     * eventType is buy, a pay event is sent with price defaulting to 0.99 and currency to USD;
     * otherwise every key except eventType, code and evt becomes a string event parameter.
     */
    public void adjEvent(final String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "adjEvent:" + jsonArgs);
                    JSONObject job = new JSONObject(jsonArgs);
                    String evt = job.getString("code");
                    // Example: {"code":"c1","eventType":"buy","price":"4.99"} calls
                    // adjustPayEvent("c1","4.99","USD") and skips the parameter map.
                    if (job.has("eventType") && job.getString("eventType").equals("buy")) {
                        String price = job.optString("price", "0.99");
                        String currency = job.optString("currency", "USD");
                        LeLanSDK.getInstance().adjustPayEvent(evt, price, currency);
                        return;
                    }
                    Map<String, String> map = new HashMap<>();


                    // noEvent stays true when only the excluded keys are present, which selects
                    // the overload without parameters. Example: {"code":"c1","lv":5} sends event
                    // c1 with the map {lv="5"}, because optString turns the number into text.
                    boolean noEvent = true;
                    Iterator<String> keys = job.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = job.optString(key);
                        if ((!key.equals("eventType")) && (!key.equals("code")) && (!key.equals("evt"))) {
                            map.put(key, value);
                            noEvent = false;
                        }
                    }
                    if (noEvent) {
                        LeLanSDK.getInstance().adjustNormalEvent(evt);
                    } else {
                        LeLanSDK.getInstance().adjustNormalEvent(evt, map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Mirrors adjEvent's key filtering, but without a buy branch, and the exceptions raised inside
     * are logged rather than reported.
     */
    public void fireBaseEvent(final String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "fireBaseEvent:" + jsonArgs);
                    JSONObject job = new JSONObject(jsonArgs);
                    // "code" is required; a missing key aborts the event
                    job.getString("code");
                    // Unlike adjEvent, the event name comes from evt; optString gives an empty
                    // name when evt is absent.
                    String evt = job.optString("evt");
                    Map<String, String> map = new HashMap<>();
                    Iterator<String> keys = job.keys();
                    boolean noEvent = true;
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = job.optString(key);
                        if ((!key.equals("eventType")) && (!key.equals("code")) && (!key.equals("evt"))) {
                            map.put(key, value);
                            noEvent = false;
                        }
                    }
                    // With no extra keys the SDK receives null instead of an empty map.
                    if (noEvent) {
                        LeLanSDK.getInstance().firebaseLogEvent(evt, null);
                    } else {
                        LeLanSDK.getInstance().firebaseLogEvent(evt, map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The result comes back through onPlaySuccess, or onResult code 17, as back.pay.
     */
    public void pay(final String jsonArgs) {
        Log.d(TAG, "pay()...");
        // The reset runs on the caller's thread before the UI post; parsing and the SDK call
        // happen later on the UI thread.
        payStatus = CommomLuaKey.PAY_ERROR_NOT_INIT;
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LeLanPayParams lp = new LeLanPayParams();
                    JSONObject job = new JSONObject(jsonArgs);
                    String orderId = job.optString("cpOrderId");
                    String payId = job.optString("innerPayId");
                    String orderExt1 = job.optString("orderExt1");
                    String productName = job.optString("orderExt2");
                    String goodsBid = job.optString("goodsBid");
                    String price = job.optString("totalPrice");
                    // Defaults: a balance of 100, role and server ids of "0", and a fixed product
                    // name when orderExt2 is empty.
                    int coinNum = job.optInt("gameUserBalance",100);
                    String playerRoleId = job.optString("gameUserRoleId","0");
                    String serverId = job.optString("gameUserServerId","0");


                    productName = TextUtils.isEmpty(productName) ? "金币" : productName;
                    // A non-empty innerPayId wins; otherwise goodsBid, and when that is empty too,
                    // orderExt1.
                    String productId = TextUtils.isEmpty(payId) ? goodsBid : payId;
                    productId = !TextUtils.isEmpty(payId) || !TextUtils.isEmpty(goodsBid) ? productId : orderExt1;
                    // Joins order id, role id, server id and channel with "|"; order A1, role 7,
                    // server 3 gives A1|7|3|2001. A payExt key replaces this even when its value
                    // is empty.
                    String payExt = orderId + "|" + playerRoleId + "|" + serverId + "|" + getCurrChannel("");
                    payExt = job.has("payExt") ? job.optString("payExt") : payExt;
                    lp.setProductId(productId);//支付编码
                    lp.setProductName(productName);//物品名
                    lp.setProductDesc(job.optString("productDesc"));//物品描述
                    lp.setPrice(price);//支付额度
                    lp.setRatio(10);//游戏币比例
                    lp.setBuyNum(job.optInt("goodsCount", 1));//物品数量
                    lp.setCoinNum(coinNum);//金币数量
                    lp.setServerId(serverId);//服务器id
                    lp.setServerName(job.optString("gameUserServerName"));//服务器名称(选填)
                    lp.setRoleId(playerRoleId);//游戏角色Id(选填)
                    lp.setRoleName(job.optString("gameUserRoleName"));//角色名称(选填)
                    lp.setRoleLevel(job.optInt("gameUserRoleLev"));//角色等级(选填)
                    lp.setVip(job.optString("gameUserVip"));//VIP
                    lp.setPayNotifyUrl(job.optString("callbackUrl"));//支付回调地址
                    lp.setOrderID(orderId); //支付生成的orderid
                    lp.setExtension(payExt); //支付扩展参数
                    lp.setChannelPaySign(job.optString("channelPaySign","")); //渠道支付密钥（选填）
                    lp.setCurrency(job.optString("currency","USD"));
                    // way is 1 unless payType exists, and optInt falls back to 1 when payType is
                    // not numeric; the call below reads payType again with way as fallback, so
                    // both reads agree.
                    int way = job.has("payType") ? job.optInt("payType",  1) : 1;
                    Log.d(TAG, "pay params:" + lp.toString());
                    LeLanSDK.getInstance().pay(_context, lp, job.optInt("payType", way));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds a PlayerInfo from roleName, roleId, serverId, vip and charge, with staff service off,
     * and opens the SDK conversation; nothing is reported back to the engine.
     */
    public void customService(final String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "customService()...");
                try {
                    JSONObject job = new JSONObject(jsonArgs);
                    PlayerInfo playerInfo = new PlayerInfo.Builder()
                            .setPlayerName(job.optString("roleName"))
                            .setPlayerUid(job.optString("roleId"))
                            .setServerId(job.optString("serverId"))
                            .setStaffService(false)
                            .setVipRank(job.optString("vip"))
                            .setTotalRecharge(job.optString("charge"))
                            .build();
                    LeLanSDK.getInstance().showConversation(playerInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * stype defaults to image. The outcome comes back through fbICallback under sdk.share.
     */
    public void share(final String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject job = new JSONObject(jsonArgs);
                    String url = job.optString("url");
                    String stype = job.optString("stype", "image");
                    // Passes the SDK's own context, not _context, to the share call.
                    LeLanSDK.getInstance().shareWithFacebook(url, LeLanSDK.getInstance().getContext(), fbICallback,stype);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }


    /**
     * Logs on every query, so frequent polling from the engine adds a log line each time.
     */
    public boolean isInit() {
        Log.d(TAG, "isInit()..." + isInited);
        return isInited;
    }

    public void requestPermission(String value) {
    }

    /**
     * Platform, channel and sub-channel are fixed strings returned for any argument; pay also
     * folds getCurrChannel into payExt.
     */
    public String getPlatformId(String value) {
        return "shiyuehw";
    }

    public String getCurrChannel(String value) {
        return "2001";
    }

    public String getSubChannel(String value) {
        return "1";
    }

    public String getADParams(String value) {
        return "";
    }

    public int getAge(String value) {
        return age;
    }

    /**
     * Example: age 18 reports true and age 0 reports false; sdk.hasRealName turns this into "1" or
     * "0".
     */
    public boolean isRealName(String value) {
        return age > 0;
    }

    /**
     * Reports every feature key as supported.
     */
    public boolean isSupport(String value) {

        return true;
    }

    /**
     * Each outcome sends a fixed message with status 1 for success, -1 for cancel or 0 for error.
     */
    private FbICallback fbICallback = new FbICallback<String>() {
        @Override
        public void onSuccess() {
            PlatformHelper.commonCallback("sdk.share", 1, "{'msg':'游戏分享成功'}");
        }

        @Override
        public void onCancel() {
            PlatformHelper.commonCallback("sdk.share", -1, "{'msg':'游戏分享取消','code':-1}");
        }

        @Override
        public void onError() {
            PlatformHelper.commonCallback("sdk.share", 0, "{'msg':'游戏分享失败','code':0}");
        }
    };

    /**
     * Answers the query that queryPreReward starts.
     */
    private QueryRewardCallback queryRewardCallback = new QueryRewardCallback() {

        @Override
        public void onResult(boolean status) {
            Log.e(TAG, "我的状态是" + status);
            // Both branches use callback status 1; availability is carried only in the payload's
            // status field, so the engine has to read the payload.
            if (status) {
                PlatformHelper.commonCallback("sdk.canPreReward", 1, "{'status':1}");
            } else {
                PlatformHelper.commonCallback("sdk.canPreReward", 1, "{'status':0}");
            }
        }
    };

    /**
     * Reports the result of getPreReward's consume request.
     */
    private ConsumeRewardCallback consumeRewardCallback = new ConsumeRewardCallback() {

            @Override
            public void onSuccess() {
                PlatformHelper.commonCallback("sdk.getPreReward",1, "{'status':1}");
            }

            @Override
            public void onFail(String errorMsg) {
                // JSONObject.quote escapes errorMsg, so quotes or backslashes inside it keep the
                // payload's structure intact.
                PlatformHelper.commonCallback("sdk.getPreReward", 0, "{'status':0,'msg':"+JSONObject.quote(errorMsg)+"}");
            }
    };

    /**
     * Reports the result of a translate request; msg is escaped with JSONObject.quote, as in
     * consumeRewardCallback.
     */
    private TranslateCallback translateCallback = new TranslateCallback() {

            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "translate success"+msg );
                PlatformHelper.commonCallback("sdk.translate", 1, "{'status':1,'msg':"+JSONObject.quote(msg)+"}");
            }
            @Override
            public void onFail(int errorCode, String msg) {
                // errorCode is neither logged nor forwarded; only msg reaches the engine.
                Log.e(TAG, "translate fail:" + msg);
                PlatformHelper.commonCallback("sdk.translate", 0, "{'status':0,'msg':"+JSONObject.quote(msg)+"}");
            }

    };

    /**
     * Forwarded on the UI thread using the SDK's own context; the callback reads the captured
     * parameters, which Java requires to be effectively final.
     */
    public void onActivityResult(int activitycode, int resultcode, Intent data) {
        Log.d(TAG, "onActivityResult " + activitycode + "|" + resultcode);
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LeLanSDK.getInstance().onActivityResult(activitycode, resultcode, data, LeLanSDK.getInstance().getContext());
            }
        });
    }

    /**
     * The lifecycle hooks forward straight to LeLanSDK on the caller's thread. onPause, onResume,
     * onStop and onRestart pass _context; the others pass nothing, and onNewIntent drops the
     * intent.
     */
    public void onCreate() {
        Log.d(TAG, "onCreate ");
        LeLanSDK.getInstance().onCreate();
    }

    public void onStart() {
        Log.d(TAG, "onStart ");
        LeLanSDK.getInstance().onStart();
    }

    public void onPause() {
        Log.d(TAG, "onPause ");
        LeLanSDK.getInstance().onPause(_context);
    }

    public void onResume() {
        Log.d(TAG, "onResume ");
        LeLanSDK.getInstance().onResume(_context);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent ");
        LeLanSDK.getInstance().onNewIntent();
    }

    public void onStop() {
        Log.d(TAG, "onStop ");
        LeLanSDK.getInstance().onStop(_context);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy ");
        LeLanSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        Log.d(TAG, "onRestart ");
        LeLanSDK.getInstance().onRestart(_context);
    }

    /**
     * Configuration changes are only logged and are not passed to the SDK.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged ");
    }

    /**
     * Passes permission results to the SDK unchanged, so it can finish any permission request it
     * started itself.
     */
    public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
        LeLanSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void queryAge(String value) {
    }

    public void queryBindPhone(String value) {
    }

    public void bindPhone(String value) {
    }

    public void realName(String value) {
    }

    public void bindId(String value) {
    }

    public void forum(String value) {
    }

    public void scan(String value) {
    }

    public void visitor(String value) {
    }

    public void closeLoop(String value) {
    }

    public String getUserInfo(String value) {
        return "";
    }

    public String getChannelDealer(String value) {
        return "";
    }

    public int getLoginStatus(String value) {
        return loginStatus;

    }

    public int getPayStatus(String value) {
        return payStatus;
    }

    /**
     * Passes the raw JSON to the SDK; the answer arrives on queryRewardCallback as
     * sdk.canPreReward.
     */
    public void queryPreReward(String jsonArgs) {
    _context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            LeLanSDK.getInstance().judgePreRegisterQueryGoods(_context,jsonArgs, queryRewardCallback);
        }
    });
    }

    public void getPreReward(String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            try {
                JSONObject ob = new JSONObject(jsonArgs);
                RegistrationInfo rgInfo = new RegistrationInfo();
                // Key names differ from the bean's fields: goodName goes to subject and ext to
                // extension.
                rgInfo.setCallBackUrl(ob.optString("callbackUrl"));
                rgInfo.setCurrency(ob.optString("currency"));
                rgInfo.setExtension(ob.optString("ext"));
                rgInfo.setPrice(ob.optString("price"));
                rgInfo.setRoleId(ob.optString("roleId"));
                rgInfo.setServerId(ob.optString("serverId"));
                rgInfo.setServerName(ob.optString("serverName"));
                rgInfo.setSubject(ob.optString("goodName"));
                rgInfo.setProductId(ob.optString("productId"));
                // Missing keys become empty strings; the outcome is reported through
                // consumeRewardCallback as "sdk.getPreReward".
                LeLanSDK.getInstance().consumeGooglePreRegisterGoods(_context,rgInfo, consumeRewardCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        });

    }
    /**
     * Sends the text in words for translation; the result arrives through translateCallback as
     * sdk.translate.
     */
    public void translate(String jsonArgs) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            try {
                JSONObject ob = new JSONObject(jsonArgs);
                String words = ob.optString("words");
                // area defaults to cn when absent.
                String area = ob.optString("area","cn");
                LeLanSDK.getInstance().translate(words,area,translateCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        });

    }

    //{"productIds":["ID_1","ID_2"]}
    public String getGoodsPrice(String jsonArgs) {
        // Synchronous lookup: copies productIds into a String array, asks LeLanSDK for their
        // prices and returns the request JSON with a back array. A missing productIds key makes
        // optJSONArray return null, so length() throws, the exception is caught and the method
        // returns "{}".
        try {
            JSONObject job = new JSONObject(jsonArgs);
            JSONArray productIds = job.optJSONArray("productIds");
            String[] strs = new String[productIds.length()];
            for (int i = 0; i < productIds.length(); i++) {
                strs[i] = productIds.optString(i);
            }
            List<GoodsBean> list = LeLanSDK.getInstance().getGoodsPrice(strs);
            Iterator<GoodsBean> iter = list.iterator();
            // The Gson JsonArray collects each GoodsBean.toString() as a string element, and its
            // text is reparsed into an org.json JSONArray so it can sit on the org.json object.
            JsonArray array = new JsonArray();
            while (iter.hasNext()) {
                array.add(iter.next().toString());
            }
            // The reply is the request object itself with the SDK's goods, one string each, added
            // as an array under "back", so productIds are echoed back.
            job.putOpt("back", new JSONArray(array.toString()));
            return job.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Maps eventType to a type number and makes one logging call on the UI thread; "0" is returned
     * at once, so failures are only logged. Example: {"eventType":"buy","price":1.99} logs one
     * item with empty content fields, an empty currency and price 1.99; a missing price makes
     * optDouble give NaN.
     */
    public String doPot(final String jsonArgs) {

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject job = new JSONObject(jsonArgs);
                    String eventType = job.optString("eventType");
                    int type = -1;
                    // A switch on a String throws NullPointerException for null, but optString
                    // never returns null, so an absent eventType becomes "" and matches no case.
                    switch (eventType) {
                        case "register":
                            type = 0;
                            break;
                        case "mission":
                            type = 1;
                            break;
                        case "tutorial":
                            type = 2;
                            break;
                        case "achievement":
                            type = 3;
                            break;
                        case "buy":
                            type = 4;
                            break;
                        case "normal":
                            type = 5;
                            break;
                    }
                    // Each type makes its own logging call alone. An unknown eventType keeps -1 and
                    // logs nothing.
                    switch (type) {
                        case 0://注册
                            LeLanSDK.getInstance().logCompletedRegistrationEvent(_context, job.optString("msg"));
                            break;
                        case 1://关卡
                            LeLanSDK.getInstance().logAchievedLevelEvent(_context, job.optString("msg"));
                            break;
                        case 2://新手引导
                            LeLanSDK.getInstance().logCompletedTutorialEvent(_context, job.optString("msg"));
                            break;
                        case 3://成就
                            LeLanSDK.getInstance().logUnlockedAchievementEvent(_context, job.optString("msg"));
                            break;
                        case 4://购买
                            LeLanSDK.getInstance().logPurchasedEvent(_context,
                                    job.optInt("numItems", 1),
                                    job.optString("contentType"),
                                    job.optString("contentId"),
                                    job.optString("currency"),
                                    job.optDouble("price")
                            );
                            break;
                        case 5://普通事件
                            // The normal type sends the token key as the event name, without
                            // parameters.
                            LeLanSDK.getInstance().adjustNormalEvent(job.optString("token"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return "0";
    }



    /**
     * Builds deviceid=…&ts=…&sign=…, where sign is deviceId followed by timestamp, encrypted with
     * the RSA public key. The whole string is then Base64-encoded with Base64.DEFAULT, which
     * inserts line breaks. A failed encryption leaves sign empty but still produces a token.
     */
    private String makeToken(String deviceId, String timestamp, String publicKey) {
        StringBuilder sb = new StringBuilder();
        sb.append(deviceId).append(timestamp);
        String value = sb.toString();
        // The signed text is the plain concatenation, so device "ab" and timestamp "12" sign the
        // same bytes as device "a" and timestamp "b12".
        String sign = encryptWithRSA(value, publicKey);
        sb.setLength(0);
        sb.append("deviceid=").append(deviceId)
                .append("&ts=").append(timestamp).append("&sign=").append(sign);
        String ts64base = "";
        try {
            ts64base = Base64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts64base;
    }

    /**
     * Parses an X.509 public key from Base64, encrypts the UTF-8 text with RSA PKCS#1 v1.5
     * padding, and returns the Base64 encoding of the Base64-encoded ciphertext. Any failure, such
     * as a malformed key or text longer than the key size in bytes minus 11 (245 bytes for a
     * 2048-bit key), is logged and yields "".
     */
    private String encryptWithRSA(String plainText, String publicKeyStr) {
        String ciphertextBase64 = "";
        try {
            // Decode the public key from Base64
            byte[] pubData = Base64.decode(publicKeyStr, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubData);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            // Encrypt the plain text using the public key
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] ciphertext = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            // Encode the encrypted data to Base64
            ciphertextBase64 = Base64.encodeToString(Base64.encode(ciphertext, Base64.DEFAULT), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ciphertextBase64;
    }

    /**
     * Prefers the IMEI and falls back to ANDROID_ID when it is null or empty; on Android 10 and
     * above getIMEI returns "", so ANDROID_ID is used there.
     */
    private String getDeviceId(Context context) {
        String out = getIMEI(context);
        if (out == null || out.length() == 0) {
            out = getAndroidID(context);
        }
        return out;
    }

    /**
     * Returns "" on API 29 and above without touching TelephonyManager.
     */
    public final String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = "";
            // On API 26 to 28 the IMEI is read only when READ_PHONE_STATE is granted, otherwise ""
            // is returned; below 26 getDeviceId is called directly, and a SecurityException from
            // it is caught and yields "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = telephonyManager.getImei();
                }
            } else {
                imei = telephonyManager.getDeviceId();
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Never returns null: a null ANDROID_ID becomes "", which lets getDeviceId's empty check cover
     * both cases.
     */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        return id == null ? "" : id;
    }
}
