/*
 * Starts another activity from the given one with an explicit Intent. One method also finishes the
 * calling activity so it leaves the back stack; the other keeps it.
 */
package com.example.sdklibrary.utils;

import android.app.Activity;
import android.content.Intent;

public class StartActivityUtil {

    /**
     * 跳转目标activity，并finish当前activity
     */
    public static void activityJumpAndFinish(Activity activity, Class<? extends Activity> target) {
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转目标activity，并不finish当前activity
     */
    public static void activityJumpNotFinish(Activity activity, Class<? extends Activity> target) {
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);
    }
}
