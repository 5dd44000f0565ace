/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.LeLanPayParams;

public interface ILeLanSDKListener {
    void onInitSuccess(int code, String msg);

    void onResult(int code, String msg);

    void onLoginSuccess(int code, String userId, String sign, String token,
                        String userName, boolean isFirstLogin, boolean isSwitchAccount);

    void onSwitch();

    void onPlaySuccess(int code, String msg, LeLanPayParams payParams);

    void onExit(int code, String msg);

    void onBindingSuccess(int code, String channelId);
}
