/*
 * Wraps android.util.Log so that every call does nothing unless the static DEBUGModel flag is
 * true. The flag defaults to false, so nothing is logged until a caller sets it. Error calls add
 * the SDK version string in front of the message.
 */
package com.example.sdklibrary.utils.log;

import android.util.Log;

public class LeLanLog {
	public static final String LeLanSDK_Version="V2.3.7";
	/**
	 * Not final, so callers can replace the tag that the one-argument methods use.
	 */
	public static String TAG = "LeLanSDK--";// 定义打印log 标签
	public static boolean DEBUGModel;

	public static void d(String msg) {
		if (DEBUGModel) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg) {
		if (DEBUGModel) {
			Log.e(TAG, "LeLanSDK_Version:"+LeLanSDK_Version+"ErrorMessage:" + msg);
		}
	}

	public static void i(String msg) {
		if (DEBUGModel) {
			Log.i(TAG, msg);
		}
	}

	public static void w(String msg) {
		if (DEBUGModel) {
			Log.w(TAG, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (DEBUGModel) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUGModel) {
			Log.e(tag, "LeLanSDK_Version:"+LeLanSDK_Version+"ErrorMessage:" + msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUGModel) {
			Log.i(tag, msg);
		}
	}
}
