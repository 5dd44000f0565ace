/*
 * Every hook has a do-nothing default, so a subclass overrides only what its SDK supports. The
 * defaults answer as an uninitialised SDK would: empty strings, the NOT_INIT states, false and a
 * fixed error text.
 */
package org.cocos2dx.lib;

import android.content.Intent;

/**
 * The platform SDK that PlatformHelper forwards to. Each default gives what PlatformHelper gives
 * while no SDK is set.
 */
public abstract class IQdSDKAbstract {

    public void _Qdexit() {
    }

    public boolean _QdqueryExit(IQdSDKQueryExitCallback callback) {
        return false;
    }

    public String _QdInvoke(String key, String args) {
        return "";
    }

    public void _QdinitSDK() {
    }

    public int _QdgetSDKInitState() {
        return CommomLuaKey.INITSDK_STATE_NOT_INIT;
    }

    public String _QdgetPlatformId() {
        return "";
    }

    public String _QdgetPlatformSetting(String key) {
        return "";
    }

    public void _QdsetPlatformSetting(String key, String value) {
    }

    public String _QdgetError(String retCode) {
        // The same text comes back whatever retCode is asked.
        return "[ERROR] SDK NOT INIT!";
    }

    public void _QdsetUserInfo(String productName) {
    }

    public void _QdopenLogin(String username) {
    }

    public void _Qdlogin(String extendinfo) {
    }

    public int _QdgetLoginState(String extendinfo) {
        return CommomLuaKey.LOGIN_STATE_NOT_INIT;
    }

    public void _Qdlogout(String isRelogin) {
    }

    public void _QdopenPay(String strJson) {
    }

    public void _QdopenUserPanel() {
    }

    public void _QdSendStatistic(String strJson) {
    }

    public void _QdSendExtendInfo(String method, String json) {
    }

    public void _QdplayAnimation() {
    }

    public void _QdonPause() {
    }

    public void _QdonResume() {
    }

    public void _QdonActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
