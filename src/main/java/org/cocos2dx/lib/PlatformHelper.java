/*
 * Connects the game's native code with a platform SDK through static methods, so native code can
 * call them without holding an object. The calls go two ways: methods such as login, openPay and
 * logout pass requests down to the SDK object, and the *Callback methods pass results back up to
 * the native layer through native methods. init has to run first, because it stores the activity
 * and the SDK object that the other methods use. Every piece of state is static, so the whole
 * process shares one SDK and one activity.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.util.Log;

import app.AppSDKMgr;

import com.zennetia.AppActivity;

/**
 * Static bridge between the native layer and the platform SDK held in mSdk, which init sets to
 * AppSDKMgr. Before init, every forwarding method does nothing or returns a fixed default.
 */
public class PlatformHelper {

    private static final String TAG = PlatformHelper.class.getName();
    /**
     * Only commonCallback reads this field, to post its work onto the activity's GL thread.
     */
    private static AppActivity mContext = null;
    /**
     * Stays null until init runs, and each forwarding method checks it before calling.
     */
    private static IQdSDKAbstract mSdk = null;

    /**
     * A second call replaces both fields, so later forwarding calls go to the newest AppSDKMgr
     * instance and activity.
     */
    public static void init(AppActivity context){
        Log.d(TAG, "init");
        mContext = context;
        mSdk = AppSDKMgr.getInstance();
    }

    public static void exit() {
        Log.d(TAG, "exit");
        if(mSdk != null) {
            mSdk._Qdexit();
        }
    }

    /**
     * With no SDK this returns false at once, and the callback passed in is never used here.
     */
    public static boolean queryExit(IQdSDKQueryExitCallback callback){
        Log.d(TAG, "queryexit");
        if(mSdk != null) {
            return mSdk._QdqueryExit(callback);
        }
        return false;
    }

    /**
     * 扩展接口
     */
    public static String invoke(String key, String args) {
        // The key and args are written to the log as they are, so any data passed here ends up in
        // logcat.
        Log.d(TAG, "invoke:" + key + ", " + args);
        if(mSdk != null) {
            return mSdk._QdInvoke(key, args);
        }
        return "";
    }

    public static void initSDK() {
        Log.d(TAG, "initSDK");
        if(mSdk != null) {
            mSdk._QdinitSDK();
        }
    }

    /**
     * The result travels from Java up to native code. The native call runs on whatever thread
     * called this method, not on the GL thread.
     */
    public static void initSDKCallback(int retCode) {
        Log.d(TAG, "native initSDKCallback:" + retCode);
        nativeInitSDKCallback(retCode);
    }

    /**
     * With no SDK this returns the not-initialised constant, so callers can tell it apart from the
     * states the SDK reports.
     */
    public static int getSDKInitState() {
        if(mSdk != null) {
            return mSdk._QdgetSDKInitState();
        }
        return CommomLuaKey.INITSDK_STATE_NOT_INIT;
    }

    public static String getPlatformId() {
        if(mSdk != null) {
            return mSdk._QdgetPlatformId();
        }
        return "";
    }

    public static String getPlatformSetting(String key) {
        if(mSdk != null) {
            return mSdk._QdgetPlatformSetting(key);
        }
        return "";
    }

    public static void setPlatformSetting(String key, String value) {
        if(mSdk != null) {
            mSdk._QdsetPlatformSetting(key, value);
        }
    }

    /**
     * With no SDK this returns a fixed message instead of an empty string, so the caller still has
     * text it can show.
     */
    public static String getError(String retCode) {
        if(mSdk != null) {
            return mSdk._QdgetError(retCode);
        }
        return "[ERROR] SDK NOT INIT!";
    }

    public static void setUserInfo(String productName) {
        if(mSdk != null) {
            mSdk._QdsetUserInfo(productName);
        }
    }

    public static void openLogin(String username) {
        Log.d(TAG, "openLogin:" + username);
        if(mSdk != null) {
            mSdk._QdopenLogin(username);
        }
    }

    public static void login(String extendinfo) {
        Log.d(TAG, "login:" + extendinfo);
        if(mSdk != null) {
            mSdk._Qdlogin(extendinfo);
        }
    }

    /**
     * The account value is passed in the native parameter named userId.
     */
    public static void loginCallback(int roleId, String account, String sign, String extendParams, String extendInfo) {
        Log.d(TAG, "native loginResult:" + roleId);
        nativeLoginCallback(roleId, account, sign, extendParams, extendInfo);
    }

    public static int getLoginState(String extendinfo){
        Log.d(TAG,"getLoginState");
        if (mSdk != null){
            return mSdk._QdgetLoginState(extendinfo);
        }
        return CommomLuaKey.LOGIN_STATE_NOT_INIT;
    }

    public static void logout(String isRelogin) {
        Log.d(TAG, "logout:" + isRelogin);
        if(mSdk != null) {
            mSdk._Qdlogout(isRelogin);
        }
    }

    /**
     * This overload passes LOGOUT_REASON_NORMAL as the reason code.
     */
    public static void logoutCallback() {
        logoutCallback( CommomLuaKey.LOGOUT_REASON_NORMAL );
    }

    public static void logoutCallback( int retCode ) {
        Log.d(TAG, "native logoutCallback "+retCode);
        nativeLogoutCallback(retCode);
    }

    public static void openPay(String strJson) {

        Log.d(TAG, "openPay:");

        if(mSdk != null) {
            mSdk._QdopenPay(strJson);
        }
    }

    /**
     * strJson is passed in the native parameter named productId.
     */
    public static void payCallback(int retCode, String strJson) {
        Log.d(TAG, "native payCallback: "+String.valueOf(retCode));
        nativePayCallback(retCode, strJson);
    }

    public static void openUserPanel() {
        Log.d(TAG, "openUserPanel");
        if(mSdk != null) {
            mSdk._QdopenUserPanel();
        }
    }

    /**
     *
     * @param strJson
     */
    public static void sendSDKStatistic(String strJson) {
        Log.d(TAG, "sendSDKStatistic:");

        if(mSdk != null) {
            mSdk._QdSendStatistic(strJson);
        }
    }

    public static void sendExtendInfo( String method,String json ) {
        Log.d(TAG, "sendExtendInfo:"+method);
        if(mSdk != null) {
            mSdk._QdSendExtendInfo(method,json);
        }
    }

    public static void playAnimation()
    {
        Log.d(TAG, "playAnimation");
        if(mSdk != null) {
            mSdk._QdplayAnimation();
        }
    }

    /**
     * Like onResume and onActivityResult, this forwards without logging. The activity has to call
     * it for the SDK to see lifecycle events.
     */
    public static void onPause() {
        if(mSdk != null) {
            mSdk._QdonPause();
        }
    }

    public static void onResume() {
        if(mSdk != null) {
            mSdk._QdonResume();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(mSdk != null) {
            mSdk._QdonActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * These native methods are implemented in the loaded native library, and the matching
     * *Callback methods call them.
     */
    private static native void nativeInitSDKCallback( int retCode );
    private static native void nativeLoginCallback(int roleId, String userId, String sign, String extendParams, String extendInfo);
    private static native void nativePayCallback(int retCode, String productId);
    private static native void nativeLogoutCallback(int retCode);

    /**
     * Unlike the other callbacks, this one posts the native call to the GL thread, so it needs
     * mContext set by init. The parameters are final so the anonymous Runnable can capture them.
     * Any exception is caught and printed inside run, which keeps it from escaping onto the GL
     * thread.
     */
    public static void commonCallback( final String what,final int retCode, final String jsonArgs ) {
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Log.d(TAG, "native commonCallback: "+ what +", "+String.valueOf(retCode) + ", "+jsonArgs);
                    nativeCommonCallback(what, retCode, jsonArgs);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private static native void nativeCommonCallback( final String what,final int retCode, final String jsonArgs );
}
