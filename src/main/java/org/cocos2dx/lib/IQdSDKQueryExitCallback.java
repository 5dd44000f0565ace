package org.cocos2dx.lib;

/**
 * Handed to the SDK by PlatformHelper.queryExit; nothing calls a member of it.
 */
public interface IQdSDKQueryExitCallback {
}
