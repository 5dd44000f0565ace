/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.utils.login;

public interface FbICallback<T> {
    void onSuccess();

    void onCancel();

    void onError();
}
