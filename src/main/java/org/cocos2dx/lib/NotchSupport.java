/*
 * Estimates the size of a display notch for an activity and returns 0 when none is found.
 * notchHeightInScreen first tries the OPPO or vivo checks, then on API 28 and later the system
 * DisplayCutout. Only when both give nothing does it fall back to a helper for the device's
 * manufacturer, or, for other makers, to a chain of model and resource probes where the first
 * positive result wins. Most helpers catch their own exceptions and return 0, so a missing vendor
 * class or resource counts as "no notch". Some helpers return measured pixel sizes and others
 * return fixed numbers.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;

import java.lang.reflect.Method;
import java.util.List;

public class NotchSupport {
    private static final String TAG = NotchSupport.class.getName();
    private Activity mContext = null;
    private String mErrorMsg = "";

    public static int notchHeightInScreen(Activity context) {
        try {
            String manufacturer = android.os.Build.MANUFACTURER;
            int result = 0;
            // OPPO and vivo are checked before the cutout query, so their vendor answers take
            // priority. A result of 0 from them falls through to the generic check.
            if (manufacturer.equalsIgnoreCase("oppo")) {
                result = notchHeightOPPO(context);
                if (result > 0)
                    return result;
            } else if (manufacturer.equalsIgnoreCase("vivo")) {
                result = notchHeightVIVO(context);
                if (result > 0)
                    return result;
            }

            // DisplayCutout exists only from API 28 (P). On older versions this block is skipped
            // and only the vendor probes below run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayMetrics dm = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                // getRootWindowInsets returns null until the decor view is attached to a window. A
                // call made that early throws a NullPointerException, which the catch below turns
                // into a fall-through to the vendor probes.
                DisplayCutout displayCutout = context.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null) {
                        if (rects.size() > 0) { //如果这个区域有挡脸的话
                            int top = displayCutout.getSafeInsetTop();//获取安全区域离屏幕边的尺寸 top代表可用区域的顶边
                            int bottom = displayCutout.getSafeInsetBottom(); //底部的
                            int maxNotch = 0;
                            // The result is the largest of the four safe insets, so a notch on any
                            // edge is covered. For example, insets of top 110, bottom 0, left 0
                            // and right 0 give 110.
                            maxNotch = Math.max(maxNotch, top);
                            maxNotch = Math.max(maxNotch, bottom);
                            maxNotch = Math.max(maxNotch, displayCutout.getSafeInsetLeft());
                            maxNotch = Math.max(maxNotch, displayCutout.getSafeInsetRight());
                            Log.e("notch", "notch size" + maxNotch);
                            if (maxNotch > 0){
                                return maxNotch;
                            } 
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("notch", "notch error");
            e.printStackTrace();
        }
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.equals("")) {
            return 0;
        }
        // Names are compared ignoring case, so "Huawei" and "HUAWEI" both match. OPPO and vivo are
        // probed again here even if the first attempt gave 0.
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return notchHeightHw(context);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return notchHeightXiaoMi(context);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return notchHeightOPPO(context);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return notchHeightVIVO(context);
        } else {
            // For any other manufacturer, the probes run in this fixed order and the first
            // positive result wins. A device that matches none of them gets 0.
            int result = 0;
            result = notchHeightOnePlus(context);
            if (result > 0) return result;
            result = notchHeightLenovo(context);
            if (result > 0) return result;
            result = notchHeightMeizu(context);
            if (result > 0) return result;
            result = notchHeightNubia(context);
            if (result > 0) return result;
            result = notchHeightSamsung(context);
            Log.e("notch", "notch size" + result);
            if (result > 0) return result;
            return 0;
        }

    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            // Looks up the framework dimension by name at run time. If the name is missing, the id
            // is 0 and the height stays 0.
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = Resources.getSystem()
                        .getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    private static int dp2px(Activity activity, int dp) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Scales by the display density and then truncates. For example, 32 dp at density 2.75
        // gives 88 pixels, and at density 3.0 gives 96.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
        return value;
    }

    public static int getNotchSizeAtVivo(Activity activity) {
        // The vivo size is this fixed 32 dp converted for the current display, not a value read
        // from the device.
        return dp2px(activity, 32);
    }

    private static int notchHeightVIVO(Activity activity) {
        int result = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            // Loaded by reflection because the public SDK does not include this class. On devices
            // without it, loadClass throws and the result stays 0.
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            boolean _hasNotchInScreen = (boolean) get.invoke(ftFeature, 0x00000020);//0x00000020表示是否有凹槽
            if (_hasNotchInScreen)
                result = getNotchSizeAtVivo(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static int notchHeightOPPO(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // Only checks whether this system feature is present. The returned height is the fixed
        // number 80, not something measured from the screen.
        boolean _hasNotchInScreen = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return _hasNotchInScreen ? (80) : 0;
    }

    //  判断小米是否有刘海屏
    private static int notchHeightXiaoMi(Activity activity) {
        //  是否开启刘海屏
        int result = 0;
        try {
            // When this global setting is 1, the method returns 0 at once, before the notch
            // property is read.
            int flag = Settings.Global.getInt(activity.getContentResolver(), "force_black", 0);
            if (flag == 1) return result;
            ClassLoader cl = activity.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            boolean _hasNotchInScreen = (int) get.invoke(SystemProperties, "ro.miui.notch", 0) == 1;
            if (_hasNotchInScreen) {
                // Prefers the framework "notch_height" dimension. If that resource is missing, it
                // uses the status-bar height, and returns 0 only when both are unavailable.
                int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0) {
                    return activity.getResources().getDimensionPixelSize(resourceId);
                }
                result = getStatusBarHeight(activity);
                if (result > 0) return result;
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 华为适配
     */
    private static int notchHeightHw(Activity context) {
        int result = 0;
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean _hasNotchInScreen = (boolean) get.invoke(hwNotchSizeUtil);
            if (_hasNotchInScreen) {
                get = hwNotchSizeUtil.getMethod("getNotchSize");
                int[] ret = (int[]) get.invoke(hwNotchSizeUtil);
                // Uses the second element of the returned array. A missing class or an array
                // shorter than two elements throws, and the empty catch leaves the result at 0.
                result = ret[1];

            }

        } catch (Exception e) {
        }
        return result;
    }

    // 一加的规则：A6000、A6010、GM1900 机型取状态栏高度
    private static int notchHeightOnePlus(Activity context) {

        int result = 0;
        try {
            if (Build.MODEL.contains("ONEPLUS A6000") || Build.MODEL.contains("ONEPLUS A6010")
                    || Build.MODEL.contains("GM1900")) {
                result = getStatusBarHeight(context);
                return result;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 联想适配
     */
    private static int notchHeightLenovo(Activity context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("config_screen_has_notch",
                    "bool", "android");
            // A missing bool resource counts as no notch. The height comes from a second, integer
            // resource and is returned without density conversion.
            boolean _hasNotchInScreen = resourceId > 0 ? context.getResources().getBoolean(resourceId) : false;
            if (!_hasNotchInScreen) return 0;
            resourceId = context.getResources().getIdentifier("notch_h", "integer", "android");
            result = resourceId > 0 ? context.getResources().getInteger(resourceId) : 0;

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 魅族适配
     */
    private static int notchHeightMeizu(Activity context) {
        int result = 0;
        try {
            ClassLoader cl = context.getClassLoader();
            Class flymeFeature = cl.loadClass("flyme.config.FlymeFeature");
            // The field is static, so it is read with a null receiver. A value that is not a
            // Boolean is treated as no notch.
            Object object = flymeFeature.getDeclaredField("IS_FRINGE_DEVICE").get(null);
            boolean _hasNotchInScreen = object instanceof Boolean ? (boolean) object : false;

            if (!_hasNotchInScreen) return 0;
            int resourceId = context.getResources().getIdentifier("fringe_height", "dimen", "android");
            result = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 努比亚适配
     */
    private static int notchHeightNubia(Activity context) {
        int result = 0;
        try {
            if (!(Build.MODEL.contains("NX606J"))) return 0;
            result = getStatusBarHeight(context);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 三星手机适配
     * 通过系统配置 config_mainBuiltInDisplayCutout 是否为空判断是否有刘海
     */
    private static int notchHeightSamsung(Activity context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("config_mainBuiltInDisplayCutout",
                    "string", "android");
            String config = resourceId > 0 ? context.getResources().getString(resourceId) : null;
            // A null or empty cutout config string means no notch. Any non-empty string gives the
            // fixed value 60, whatever it contains.
            boolean _hasNotchInScreen = !(config == null || TextUtils.isEmpty(config));
            if (!_hasNotchInScreen) return 0;
            result = 60;
        } catch (Exception e) {
        }
        return result;
    }


}
