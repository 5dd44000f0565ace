/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here. It signs in a guest account kept on the device, never takes
 * money unless a test marks the store paid, and logs the tracking events and screens it would show.
 * Every answer comes later on the main thread, as the SDK answers after its own screens.
 */
package com.example.sdklibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.example.sdklibrary.bean.GoodsBean;
import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.bean.PlayerInfo;
import com.example.sdklibrary.bean.RegistrationInfo;
import com.example.sdklibrary.bean.UserExtraData;
import com.example.sdklibrary.listener.ConsumeRewardCallback;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.listener.TranslateCallback;
import com.example.sdklibrary.listener.purchase.QueryRewardCallback;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.example.sdklibrary.utils.login.FbICallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LeLanSDK {
    private static final String PREFS_NAME = "LeLanSDK";
    private static final String KEY_USER_ID = "guestUserId";
    private static LeLanSDK instance = new LeLanSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private ILeLanSDKListener listener;
    private boolean inited = false;
    private boolean switched = false;
    private boolean binding = false;
    private boolean storePaid = false;
    private boolean preRegisterGranted = false;

    private LeLanSDK() {
    }

    public static LeLanSDK getInstance() {
        return instance;
    }

    /**
     * Only a test calls this: the store takes the next payments.
     */
    public void markStorePaid() {
        storePaid = true;
    }

    /**
     * Only a test calls this: the account has a pre-registration reward.
     */
    public void grantPreRegisterReward() {
        preRegisterGranted = true;
    }

    public void initData(Activity activity, int appId, ILeLanSDKListener listener) {
        this.activity = activity;
        this.listener = listener;
        answer(new Runnable() {
            @Override
            public void run() {
                inited = true;
                LeLanSDK.this.listener.onInitSuccess(1, "init success");
            }
        });
    }

    public Activity getContext() {
        return activity;
    }

    public void login(final Activity activity) {
        final boolean ready = inited;
        answer(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onResult(5, "login failed: the SDK is not initialised");
                    return;
                }
                SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                String userId = prefs.getString(KEY_USER_ID, null);
                boolean isFirstLogin = userId == null;
                if (isFirstLogin) {
                    userId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY_USER_ID, userId).commit();
                }
                boolean isSwitchAccount = switched;
                switched = false;
                listener.onLoginSuccess(1, userId, String.valueOf(System.currentTimeMillis()),
                        UUID.randomUUID().toString(), "guest_" + userId.substring(0, 8),
                        isFirstLogin, isSwitchAccount);
            }
        });
    }

    public void onSwitchAccount(Activity activity) {
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_USER_ID).commit();
        switched = true;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onSwitch();
            }
        });
    }

    public void pay(Activity activity, final LeLanPayParams params, int payType) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (storePaid) {
                    listener.onPlaySuccess(1, "pay success", params);
                } else {
                    listener.onResult(17, "pay failed: the store took no payment");
                }
            }
        });
    }

    public List<GoodsBean> getGoodsPrice(String[] productIds) {
        List<GoodsBean> list = new ArrayList<>();
        for (String productId : productIds) {
            list.add(new GoodsBean(productId, ""));
        }
        return list;
    }

    public void judgePreRegisterQueryGoods(Activity activity, String args, final QueryRewardCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(preRegisterGranted);
            }
        });
    }

    public void consumeGooglePreRegisterGoods(Activity activity, RegistrationInfo info, final ConsumeRewardCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preRegisterGranted) {
                    callback.onSuccess();
                } else {
                    callback.onFail("no pre-registration reward");
                }
            }
        });
    }

    public void shareWithFacebook(final String url, Context context, final FbICallback callback, String stype) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    callback.onError();
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    public void translate(final String words, String area, final TranslateCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(words)) {
                    callback.onFail(-1, "nothing to translate");
                } else {
                    callback.onSuccess(words);
                }
            }
        });
    }

    public void openBinding(Activity activity) {
        binding = true;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onBindingSuccess(1, "google");
            }
        });
    }

    public boolean isBinding() {
        return binding;
    }

    public String getCurrencyType(Context context) {
        return Currency.getInstance(context.getResources().getConfiguration().getLocales().get(0)).getCurrencyCode();
    }

    public void launchAppDetail(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void exit(Activity activity, final ILeLanSDKListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(1, "exit");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void startHelpAc(Activity activity) {
        log("startHelpAc");
    }

    public void showConversation(PlayerInfo playerInfo) {
        log("showConversation", playerInfo);
    }

    public void submitExtraData(UserExtraData data) {
        log("submitExtraData", data);
    }

    public void adjustNormalEvent(String token) {
        log("adjustNormalEvent", token);
    }

    public void adjustNormalEvent(String token, Map<String, String> params) {
        log("adjustNormalEvent", token, params);
    }

    public void adjustPayEvent(String token, String price, String currency) {
        log("adjustPayEvent", token, price, currency);
    }

    public void firebaseLogEvent(String name, Map<String, String> params) {
        log("firebaseLogEvent", name, params);
    }

    public void logCompletedRegistrationEvent(Activity activity, String msg) {
        log("logCompletedRegistrationEvent", msg);
    }

    public void logAchievedLevelEvent(Activity activity, String msg) {
        log("logAchievedLevelEvent", msg);
    }

    public void logCompletedTutorialEvent(Activity activity, String msg) {
        log("logCompletedTutorialEvent", msg);
    }

    public void logUnlockedAchievementEvent(Activity activity, String msg) {
        log("logUnlockedAchievementEvent", msg);
    }

    public void logPurchasedEvent(Activity activity, int numItems, String contentType, String contentId,
                                  String currency, double price) {
        log("logPurchasedEvent", numItems, contentType, contentId, currency, price);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent() {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy() {
    }

    public void onRestart(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Answers the listener given to initData later on the main thread; with none yet, nobody hears.
     */
    private void answer(Runnable runnable) {
        if (listener != null) {
            handler.post(runnable);
        }
    }

    private static void log(String name, Object... args) {
        Log.d(LeLanLog.TAG, name + " " + Arrays.asList(args));
    }
}
