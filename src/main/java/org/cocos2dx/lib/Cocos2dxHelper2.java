/*
 * Gives the Cocos2d-x game code one static entry point for Android services: key-value storage,
 * device and network queries, clipboard, APK install, URL opening, runtime permissions and ad/SDK
 * calls. init must run first. It stores the activity in sContext, records the package name and
 * resolves the writable directory, and nearly every other method dereferences that activity. Most
 * game requests come in as a string key through commonGetDo, which sends each to a helper here or
 * forwards it to AppSDKMgr/AdvSDKMgr and always answers with a string. Results that arrive later,
 * such as permission grants, go back through onRequestPermissionsResult or commonCallback, which
 * posts nativeCCCommonCallback onto the GL thread.
 */
package org.cocos2dx.lib;

import adv.AdvSDKMgr;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.AppSDKMgr;

import com.zennetia.AppActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cocos2dxHelper2 {
    private static final String LOG_TAG = "yuanmen help";
    /**
     * Every get/set accessor below opens this same private preferences file, so a key written by
     * one typed setter is read back by the getter of the same type.
     */
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static final int RC_PERMISSION_DOWNLOAD = 1;

    /**
     * Set only by init and read by almost every method without a null check, so calling them
     * before init throws a NullPointerException.
     */
    private static AppActivity sContext = null;

    private static boolean sAccelerometerEnabled;
    private static String sPackageName;
    /**
     * Filled once by setupWritablePath and returned unchanged by getCocos2dxWritablePath.
     */
    private static String sFileDirectory;

    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(" + "25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\." + "(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

    public static boolean isIPv4Address(final String addr) {
        return IPV4_PATTERN.matcher(addr).matches();
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /**
     * The order matters here: sContext has to be assigned before setupWritablePath, because that
     * method reads it to find the storage directories.
     */
    public static void init(final AppActivity activity) {
        final ApplicationInfo applicationInfo = activity.getApplicationInfo();

        sContext = activity;

        Cocos2dxHelper2.sPackageName = applicationInfo.packageName;

        Cocos2dxHelper2.setupWritablePath();
    }

    public static void setupWritablePath() {
        String storageState = Environment.getExternalStorageState();
        // With external storage mounted, the app-specific external files directory is used;
        // otherwise the app falls back to its internal files directory.
        if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            Cocos2dxHelper2.sFileDirectory = sContext.getExternalFilesDir(null).getAbsolutePath();
        }else{
            Cocos2dxHelper2.sFileDirectory = sContext.getFilesDir().getAbsolutePath();
        }
        File fileObject = new File(Cocos2dxHelper2.sFileDirectory);
        // mkdirs creates any missing parent directories, and its boolean result is not checked.
        if(!fileObject.exists()){
            fileObject.mkdirs();
        }
    }

    public static String getCocos2dxPackageName() {
        return Cocos2dxHelper2.sPackageName;
    }

    public static String getCocos2dxWritablePath() {
        return Cocos2dxHelper2.sFileDirectory;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static void enableAccelerometer() {
        Cocos2dxHelper2.sAccelerometerEnabled = true;
    }

    public static void disableAccelerometer() {
        Cocos2dxHelper2.sAccelerometerEnabled = false;
    }

    public static void setAccelerometerInterval(float interval) {
    }

    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns the screen density in dots per inch, or -1 when the activity, window manager or
     * display is missing.
     */
    public static int getDPI() {
        if (sContext != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = sContext.getWindowManager();
            if (wm != null) {
                Display d = wm.getDefaultDisplay();
                if (d != null) {
                    d.getMetrics(metrics);
                    // The density scale factor is multiplied by the baseline density of 160. For
                    // example, a density of 2.75 gives (int)(2.75*160) = 440.
                    return (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
                }
            }
        }
        return -1;
    }

    /**
     * Reading a key that was stored with a different type makes SharedPreferences throw
     * ClassCastException, and nothing here catches it.
     */
    public static boolean getBoolForKey(String key, boolean defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static float getFloatForKey(String key, float defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    public static double getDoubleForKey(String key, double defaultValue) {
        // SharedPreferences doesn't support saving double value
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The value is read back as a float and widened to double, so only float precision
        // survives a round trip through setDoubleForKey.
        return settings.getFloat(key, (float) defaultValue);
    }

    public static String getStringForKey(String key, String defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * commit writes to disk synchronously on the calling thread; its success flag is ignored here
     * and in the other setters.
     */
    public static void setBoolForKey(String key, boolean value) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setIntegerForKey(String key, int value) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);
        editor.commit();
    }

    public static void setFloatForKey(String key, float value) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putFloat(key, value);
        editor.commit();
    }

    public static void setDoubleForKey(String key, double value) {
        // SharedPreferences doesn't support saving double value
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // The double is narrowed to float before storage, which is why getDoubleForKey reads it
        // back with getFloat.
        editor.putFloat(key, (float) value);
        editor.commit();
    }

    public static void setStringForKey(String key, String value) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Searches the providers declared by this package for the FileProvider that installNewApp uses
     * to build a content Uri. It returns null when there are no providers, no match, or the
     * package lookup fails.
     */
    private static String getFileProviderAuthority() {
        try {
            PackageInfo info = sContext.getPackageManager().getPackageInfo(
                    sPackageName, PackageManager.GET_PROVIDERS);
            Log.w("PackageInfo", info.toString());
            if (info.providers == null) {
                return null;
            }
            // The first provider whose class is exactly FileProvider and whose authority ends with
            // the case-sensitive suffix ".fileProvider" wins; any others are only logged.
            for (ProviderInfo provider : info.providers) {
                Log.w(FileProvider.class.getName(), provider.name + "|" + provider.authority);
                // 找FileProvider类型且authority以.fileProvider结尾的provider
                if (FileProvider.class.getName().equals(provider.name)
                        && provider.authority.endsWith(".fileProvider")) {
                    return provider.authority;
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        return null;
    }

    /**
     * Hands the APK at apkPath to the system package installer and then finishes the current
     * activity, except on Android 7.0+ when no matching FileProvider authority is found.
     */
    public static void installNewApp(String apkPath) {
        try {
            // Runs chmod 644 in a child process so the APK is world-readable. The process is
            // started without being waited on, and a failure to start it is only logged.
            String[] command = {"chmod", "644", apkPath};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException ex) {
            Log.w(apkPath, "chmod 644 erorr");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        File file = new File(apkPath);
        // FLAG_ACTIVITY_NEW_TASK is set with setFlags before any addFlags call, because setFlags
        // replaces every flag set earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上通过FileProvider提供apk的Uri，并给目标应用临时读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.w(apkPath, sPackageName + ".fileProvider");
            String authority = getFileProviderAuthority();
            // With no authority no content Uri can be made, so the method returns early: the
            // installer is never started and the activity keeps running.
            if (authority == null) return;

            Log.w(LOG_TAG, authority + "|" + apkPath);

            Uri contentUri = FileProvider.getUriForFile(sContext, authority, file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        try {
            sContext.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }

        // Runs even when no activity could handle the install intent, so the game screen closes in
        // either case.
        sContext.finish();
    }

    /**
     * 获取版本号名称
     */
    public static String getAppVersionName() {
        // Starts as "" so that a failed package lookup returns an empty string rather than null.
        String versionName = "";
        try {
            PackageInfo packageInfo = sContext.getPackageManager()
                    .getPackageInfo(sContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 读取启动Intent中的参数，没有时读取manifest下的meta-data
     */
    public static String getAppMetaValue(String key) {
        try {
            // An extra on the launching Intent takes priority. Manifest meta-data is read only
            // when that extra is null or empty.
            String _value = sContext.getIntent().getStringExtra(key);
            if (_value == null || _value.equals("")) {
                PackageManager pm = sContext.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // Meta-data values can be of any type, such as integers or booleans, and
                    // toString turns them into a string. A missing metaData bundle throws, and the
                    // catch below turns that into "".
                    Object val = appInfo.metaData.get(key);
                    if (val != null) {
                        return val.toString();
                    }
                }
            } else {
                return _value;
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 当前网络是否为无线网络
     *
     * @return 无线网络已连通
     */
    public static boolean isWIFIEnabled() {

        ConnectivityManager conn = (ConnectivityManager) sContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = conn.getActiveNetworkInfo();
        // Only the currently active network is considered, so this is false when Wi-Fi is
        // connected but another network is active, unlike isWifiConnected.
        if (net != null && net.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 网络是否已经连通
     *
     * @return 网络已连通，出错时也返回true
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager conn = (ConnectivityManager) sContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo net = conn.getActiveNetworkInfo();
            // No active network means false, and a failure inside the try means true.
            if (net != null && net.isConnected()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
            return true;
        }
    }


    /**
     * 检测可用空间(字节)
     *
     * @return 可用空间(字节)
     */
    public static long getAvailableBytes() {
        long availableBytes = 0;
        String availCacheDir = "";

        // Measures free space on the shared external storage root when it is mounted, otherwise on
        // the system root directory. This is not necessarily the volume behind sFileDirectory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            availCacheDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            availCacheDir = Environment.getRootDirectory().getAbsolutePath();
        }
        // Both operands are cast to long before multiplying, so large volumes do not overflow int.
        // For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000, which is larger than
        // Integer.MAX_VALUE.
        StatFs fileStats = new StatFs(availCacheDir);
        // 获取空闲空间
        availableBytes = (long) fileStats.getAvailableBlocks()
                * (long) fileStats.getBlockSize();

        return availableBytes;
    }

    public static String outputMemoryInfo(final String args) {
        try {
            ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
            // 获取内存大小和手机剩余内存大小
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Shifting right by 10 divides by 1024, so these log lines report kibibytes, while the
            // returned string below keeps raw byte counts.
            Log.w(LOG_TAG, "系统剩余内存:" + (mi.availMem >> 10) + "k");
            Log.w(LOG_TAG, "当系统剩余内存低于" + (mi.threshold >> 10) + "k时就看成低内存运行");

            long availMem = mi.availMem; // 当前系统的可用内存

            boolean isLowMem = mi.lowMemory; // 看当前手机是运行在低内存的状态下

            long threshold = mi.threshold; // 表示当系统剩余内存低于该值时就看成低内存运行

            long totalMem = mi.totalMem; // 系统总内存

            String ret = "availMem:" + availMem;

            ret += "\n" + "isLowMem:" + isLowMem;
            ret += "\n" + "threshold:" + threshold;
            ret += "\n" + "totalMem:" + totalMem;
            Debug.MemoryInfo memoryInfo = new android.os.Debug.MemoryInfo();
            android.os.Debug.getMemoryInfo(memoryInfo);
            // getTotalPss reports this process's proportional set size in kilobytes, unlike the
            // system-wide byte values above.
            ret += "\n" + "app memory getTotalPss:" + memoryInfo.getTotalPss() + "\n";


            return ret;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 复制文本到系统剪贴板
     *
     * @param text 要复制的文本
     * @return boolean
     */
    public static boolean copyToClipboard(final String text) {
        try {
            Log.d("Cocos2dxHelper2", "help copyToClipboard :" + text);
            // The clipboard write is posted to the UI thread, so true only means the task was
            // queued and not that the clipboard has already changed.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", text);
                    clipboard.setPrimaryClip(clip);
                }
            };
            sContext.runOnUiThread(r);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取系统剪贴板中的内容
     *
     * @return 要被粘贴的内容
     */
    public static String pasteFromClipboard() {
        String ret = "";
        ClipboardManager cm = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the first item from the list
        ClipData.Item item = null;
        // A missing clipboard service, no clip, or a clip with no items all give "".
        ClipData clip = cm != null ? cm.getPrimaryClip() : null;
        if (clip != null && clip.getItemCount() > 0) {
            item = clip.getItemAt(0);
        } else {
            return ret;
        }
        if (null == item) {
            return ret;
        }
        // coerceToText turns non-text items, such as a Uri or an Intent, into a text form, so
        // there is usually something to return even when the clip is not plain text.
        CharSequence text = item.coerceToText(sContext);
        if (null != text) {
            ret = text.toString();
        }
        return ret;
    }

    /**
     * @return 硬件信息(主板名称_设备名_手机型号)
     */
    public static String getMachineInfo() {
        String mMachineInfo = "UnKnown android device";
        String board = Build.BOARD;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        // The fallback is used only when all three Build fields are null; if just one is null it
        // appears as "null" in the result.
        if (board == null && device == null && model == null) {
            return mMachineInfo;
        }

        // For example, board "msm", device "x1" and model "Y" give "msm_x1(Y)". The
        // game.machineInfo branch of commonGetDo builds its own string with underscores instead of
        // parentheses.
        mMachineInfo = board + "_" + device + "(" + model + ")";
        return mMachineInfo;
    }

    /**
     * @return 操作系统版本
     */
    public static String getDeviceOS() {
        String ret = "";
        ret += "Android " + Build.VERSION.RELEASE;
        return ret;
    }

    /**
     * 获取 mac与imei拼接的字符串
     *
     * @return "" or mac_imei,要处理去掉_
     */
    public static String getDeviceUUID() {
        // The separator is always present, so with a MAC of "aabbccddeeff" and an empty IMEI the
        // result is "aabbccddeeff_".
        return getMacAddress() + "_" + getDeviceParam("imei");
    }


    /**
     * @param nFlags 当前支持 ： [imei]
     * @return 获取手机imei
     */
    public static String getDeviceParam(final String nFlags) {
        try {
            // "imei" is the only key recognised; any other key, or any exception thrown while
            // reading it, gives "".
            if (nFlags.equals("imei")) {
                TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 获取手机Ip
     *
     * @return 第一个非回环的IPv4地址
     */
    public static String getLocalIpAddress() {
        try {
            // These log lines print diagnostic paths only and do not affect the result.
            Log.w(LOG_TAG, "files-path -- " + "Context.getFilesDir()" + sContext.getFilesDir().getAbsolutePath());
            Log.w(LOG_TAG, "external-path -- " + "Environment.getExternalStorageDirectory()" + Environment.getExternalStorageDirectory().getAbsolutePath());
            Log.w(LOG_TAG, "Cocos2dxHelper2.sFileDirectory" + Cocos2dxHelper2.sFileDirectory);
            Log.w(LOG_TAG, "Cocos2dxHelper2.sPackageName" + Cocos2dxHelper2.sPackageName);

            // Scans every address on every interface and returns the first one that passes the
            // checks, so the result depends on the order the system lists its interfaces.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // Loopback and non-IPv4 addresses are skipped, so an IPv6-only device gets "".
                    if (!inetAddress.isLoopbackAddress() && isIPv4Address(inetAddress.getHostAddress()) && !inetAddress.getHostAddress().toString().equals("null") && inetAddress.getHostAddress() != null) {
                        String ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress.trim();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(LOG_TAG, "** getLocalIpAddress exception" + ex.toString());
        }
        return "";
    }

    public static String byte2hex(final byte[] b) {
        // Each byte becomes exactly two lowercase hex digits with no separators. For example
        // {0x0A, (byte)0xFF} gives "0aff": masking with 0xFF stops negative bytes from
        // sign-extending, and single digits get a leading zero.
        StringBuffer sb = new StringBuffer(b.length);
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            tmp = (Integer.toHexString(b[n] & 0XFF));
            if (tmp.length() == 1) {
                sb.append("0");
                sb.append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return String.valueOf(sb).toLowerCase();
    }

    public static String getMacAddress() {
        String mac = "";
        // 依次尝试: wlan0文件、WifiManager、eth0文件、本机IP对应网口、遍历所有网口
        try {
            // Reads at most 8192 bytes in a single read; the sysfs text normally ends with a
            // newline, which the trim at the end removes.
            FileInputStream input = new FileInputStream("/sys/class/net/wlan0/address");
            byte[] buffer = new byte[8192];
            int byteCount = input.read(buffer);
            if (byteCount > 0) mac = new String(buffer, 0, byteCount, "utf-8");
            else mac = "";

            try {
                input.close();
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
        }

        try {
            // Each fallback runs only while mac is still empty. WifiInfo.getMacAddress may return
            // null, which is why the later checks also test for null.
            if (mac.length() == 0) {
                WifiManager wifi = (WifiManager) sContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = (wifi == null ? null : wifi.getConnectionInfo());
                if (info != null) mac = info.getMacAddress();
            }

            // The eth0 read has its own catch, so a missing file does not skip the later steps.
            if (mac == null || mac.length() == 0) {
                try {
                    FileInputStream f = new FileInputStream("/sys/class/net/eth0/address");
                    byte[] buffer = new byte[8192];
                    int byteCount = f.read(buffer);
                    if (byteCount > 0) mac = new String(buffer, 0, byteCount, "utf-8");
                    f.close();
                } catch (Exception ex) {
                }
            }


            // Looks up the interface that owns the address from getLocalIpAddress and takes its
            // hardware address. Any failure here is swallowed, so the full interface scan below
            // still runs.
            if ((mac == null || mac.length() == 0) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                try {
                    String ip = getLocalIpAddress();
                    NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
                    byte[] hardwareAddress = byInetAddress.getHardwareAddress();
                    if (hardwareAddress != null)
                        mac = byte2hex(hardwareAddress);
                } catch (Exception e) {
                }

            }

            // The last resort is the first interface in enumeration order with a non-null hardware
            // address, whatever its kind.
            if ((mac == null || mac.length() == 0) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface netInterface : all) {
                    byte[] hardwareAddress = netInterface.getHardwareAddress();
                    if (hardwareAddress != null) {
                        mac = byte2hex(hardwareAddress);
                        break;
                    }
                }

            }


        } catch (Exception ex) {
            Log.v(LOG_TAG, "**getMacAddress exception:" + ex.toString());
        }

        // Turns a null from the WifiManager step into "", so the normalisation below never
        // dereferences null.
        if (mac == null || mac.length() == 0) mac = "";

        // Gives one format for every source: sysfs text such as "AA:BB:CC:DD:EE:FF\n" becomes
        // "aabbccddeeff", the same form byte2hex produces.
        mac = mac.trim().replaceAll(":", "").replaceAll("-", "").toLowerCase();

        return mac;
    }


    public static void openLink(final String url) {
        final String realUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(realUrl));
        sContext.startActivity(intent);
    }


    /**
     * 是否已经连网
     *
     * @return 已连网或正在连接
     */
    public static boolean isInternetConnected() {
        ConnectivityManager conn = (ConnectivityManager) sContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = conn.getActiveNetworkInfo();
        // Unlike isNetworkAvailable, a network that is still connecting also counts here, and
        // exceptions are not caught.
        if (net != null && net.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 无线网络是否已经连通
     *
     * @return 无线网络已连通
     */
    public static boolean isWifiConnected() {
        ConnectivityManager conn = (ConnectivityManager) sContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks about the Wi-Fi network type directly, whether or not it is the active network, and
        // is true only in the CONNECTED state.
        NetworkInfo.State getState = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState();
        if (getState != null && getState == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            return false;
        }
    }

    public static void queryCloseApp() {
        // Sends a synthetic back-key press to the GL surface view, so closing goes through the
        // same path as a user pressing back.
        Cocos2dxGLSurfaceView.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * 是否全部权限都已经有了
     *
     * @return 反馈给game
     */
    private static boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(sContext, p) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * 是否已经有了该权限
     *
     * @return 反馈给game
     */
    private static boolean checkPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(sContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param permissions 需要执行的权限
     * @param nReqCode    对等回调函数的时候，用于反馈
     * @return 反馈给JNI
     * 是否已经有了该权限
     */
    public static boolean checkReqPermission(final String[] permissions, int nReqCode) {
        // Returns true when runtime permissions do not apply, that is when the device or the app's
        // target SDK is below Android 6.0. Otherwise missing permissions are requested with
        // nReqCode, false is returned right away, and the user's answer comes later through
        // onRequestPermissionsResult carrying the same code.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "检查权限_err0");
            // If the package's own info cannot be read, the result is false and no request is
            // made.
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // Asks for the whole array again, including permissions already granted, and never
                // waits for the dialog to close.
                if (!checkPermissionAllGranted(permissions)) {
                    //动态申请吧
                    ActivityCompat.requestPermissions(sContext, permissions, nReqCode); // 申请权限
                    return false;
                } else {
                    //权限够了，继续干事情去
                }
            } else {
                return true;
            }

        } else {
            return true;
        }
        return true;
    }


    public static String commonGet(String key) {

        return "";
    }

    public static int commonSet(String key, String value) {

        return 0;
    }

    /**
     * Implemented in native code, and called only from the GL-thread task posted by
     * commonCallback.
     */
    private static native void nativeCCCommonCallback(String key, String value);

    /**
     * 添加cocos2d-x 生命周期管理和JNI之间的统一接口
     */
    public static String commonGetDo(String what, final String value) {
        // Stays "" for every key that sets nothing and for any branch that throws, because the
        // outer catch only prints the stack trace and returns ret.
        String ret = "";
        try {
            switch (what) {
                case "game.notch":
                    int notchHeight = NotchSupport.notchHeightInScreen(sContext);
                    ret = String.valueOf(notchHeight);
                    break;
                case "game.install": {
                    // Returns "1" once the install intent has been handled, even when
                    // installNewApp returned early without starting the installer.
                    installNewApp(value);
                    ret = "1";
                }
                break;
                case "game.isWIFIEnabled": {
                    ret = Cocos2dxHelper2.isWIFIEnabled() ? "1" : "0";
                }
                break;
                case "game.isNetworkAvailable": {
                    ret = Cocos2dxHelper2.isNetworkAvailable() ? "1" : "0";
                }
                break;

                case "game.copyToClipboard": {
                    // Failure is reported as "2", not "0" as in the other boolean keys.
                    ret = Cocos2dxHelper2.copyToClipboard(value) ? "1" : "2";
                }
                break;

                case "game.pasteToClipboard": {
                    ret = Cocos2dxHelper2.pasteFromClipboard();
                }
                break;

                case "game.getAppMetaValue": {
                    ret = Cocos2dxHelper2.getAppMetaValue(value);
                }
                break;
                case "game.version": {
                    ret = Cocos2dxHelper2.getAppVersionName();
                }
                break;
                case "game.availableBytes": {
                    ret = String.valueOf(Cocos2dxHelper2.getAvailableBytes());
                }
                break;
                case "game.openUrl": {
                    Cocos2dxHelper2.openLink(value);
                    ret = "1";
                }
                break;
                case "game.machineInfo": {
                    ret = Build.BOARD + "_" + Build.DEVICE + "_" + Build.MODEL;
                }
                break;
                case "game.deviceOS": {
                    ret = Cocos2dxHelper2.getDeviceOS();
                }
                break;
                case "game.deviceUUID": {
                    ret = Cocos2dxHelper2.getDeviceUUID();
                }
                break;
                case "game.deviceParam": {
                    ret = Cocos2dxHelper2.getDeviceParam(value);
                }
                break;
                case "game.ipAddress":
                    ret = Cocos2dxHelper2.getLocalIpAddress();
                    break;
                case "game.macAddr":
                    ret = Cocos2dxHelper2.getMacAddress();
                    break;
                case "game.myPid":
                    ret = String.valueOf(android.os.Process.myPid());
                    break;
                case "game.getMemory":
                    ret = Cocos2dxHelper2.outputMemoryInfo(value);
                    break;
                case "game.package":
                    ret = Cocos2dxHelper2.sPackageName;
                    break;
                case "game.showSplash": {
                    ret = "1";
                }
                break;
                case "game.exit": {
                    AppSDKMgr.getInstance().exit(value);
                    ret = "1";
                }
                break;
                case "sdk.can_exit": {
                    ret = "1";
                }
                break;
                case "game.hasPermission":
                    ret = checkPermissionGranted(value) ? "1" : "0";
                    break;
                case "game.hasPermissions": {
                    //以json的结构体传参
                    try {
                        JSONObject req = new JSONObject();
                        // The value is a JSON array of permission names. For example ["a","b"]
                        // with only "a" granted returns {"a":true,"b":false}. A duplicate name
                        // keeps only its last result, and malformed JSON leaves ret as "".
                        JSONArray permissions = new JSONArray(value);
                        for (int i = 0; i < permissions.length(); i++) {
                            String permName = permissions.getString(i);
                            boolean ret_b = checkPermissionGranted(permName);
                            req.put(permName, ret_b);
                        }
                        ret = req.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case "game.reqPermissions": {
                    //以json的结构体传参
                    try {
                        boolean ret_b = false;
                        // The expected value is an object such as
                        // {"permissions":["a","b"],"code":7}. The code is passed to
                        // checkReqPermission and comes back as requestCode in the permission
                        // callback.
                        JSONObject req = new JSONObject(value);
                        JSONArray permissions = req.getJSONArray("permissions");
                        int reqCode = req.getInt("code");
                        String[] perms = new String[permissions.length()];
                        for (int i = 0; i < permissions.length(); i++) {
                            perms[i] = permissions.getString(i);
                        }
                        ret_b = checkReqPermission(perms, reqCode);
                        if (ret_b) {
                            ret = "1";
                        } else {
                            ret = "0";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                // The boolean from startUrlActivity is ignored, so this key always returns "".
                case "game.start.activity": {
                    //value就是一个url的网址
                    startUrlActivity(value);
                }
                break;
                case "game.reqPermission": {
                    //以json的结构体传参
                    try {
                        boolean ret_b = false;
                        JSONObject req = new JSONObject(value);
                        // Same flow as game.reqPermissions, but with one "permission" string
                        // wrapped in a one-element array.
                        String permissions = req.getString("permission");
                        int reqCode = req.getInt("code");
                        ret_b = checkReqPermission(new String[]{permissions}, reqCode);
                        if (ret_b) {
                            ret = "1";
                        } else {
                            ret = "0";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case "sdk.AdIsInit": {
                    if (AdvSDKMgr.getInstance().isInit()) {
                        ret = "1";
                    } else {
                        ret = "0";
                    }
                }
                break;
                case "sdk.AdPermission": {
                    // The ad calls are posted to the UI thread and return "" immediately; their
                    // results do not come back through this return value.
                    sContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdvSDKMgr.getInstance().requestPermission(value);
                        }
                    });
                }
                break;
                case "sdk.AdLoad":
                    sContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdvSDKMgr.getInstance().loadVideoAd(value);
                        }
                    });
                    break;
                case "sdk.AdShow":
                    sContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdvSDKMgr.getInstance().showAd(value);
                        }
                    });
                    break;
                default: {
                    // Any key not matched above is forwarded to AppSDKMgr, and its answer becomes
                    // the return value.
                    ret = AppSDKMgr.getInstance().getDo(what, value);
                }
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }


    public static boolean startUrlActivity(String url) {
        // The intent carries only the parsed Uri, with no action or component set, and uses the
        // plain activity context without NEW_TASK.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        try {
            sContext.startActivity(intent);
            //Js设置是否成功
            return true;
        } catch (Exception e) {
            // Any exception, including having no activity to handle the intent, gives false
            // instead of propagating.
            return false;
        }
    }

    /**
     * 系統回調嘛
     */
    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            // Builds an object such as {"permissions":["a"],"grantResults":[0],"requestCode":7},
            // where the two arrays stay parallel in the order Android supplied them, so the game
            // can match the result to its earlier request code.
            JSONObject args = new JSONObject();
            JSONArray grants = new JSONArray();
            for (int nGrant : grantResults) {
                grants.put(nGrant);
            }
            JSONArray perms = new JSONArray();
            for (String perm : permissions) {
                perms.put(perm);
            }
            args.putOpt("permissions", perms);
            args.putOpt("grantResults", grants);
            args.putOpt("requestCode", requestCode); //方便复原

            // The result is passed on through PlatformHelper.commonCallback under the key
            // "back.permission"; the argument 1 is passed as is.
            PlatformHelper.commonCallback("back.permission", 1, args.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * runOnGLThread puts the call in the renderer's queue, so the native code receives the
     * callback on its own thread, in posting order, and never on the calling thread.
     */
    public static void commonCallback(final String what, final String jsonArgs) {
        //加入执行序列消息队列
        sContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(LOG_TAG, "common call back: " + String.valueOf(what) + ":" + String.valueOf(jsonArgs));
                    // String.valueOf in the log line above guards against null arguments, but
                    // nativeCCCommonCallback still receives what and jsonArgs exactly as given,
                    // null included.
                    nativeCCCommonCallback(what, jsonArgs);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
