/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.listener;

public interface TranslateCallback {
    void onSuccess(String msg);

    void onFail(int errorCode, String msg);
}
