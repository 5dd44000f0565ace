/*
 * Checks the bridge keys Cocos2dxHelper2 answers for the game: permissions, device and app facts,
 * the writable path, network state, the clipboard, meta values, URLs, installs, the notch, the
 * settings store and the back key. Each test sets up the Android state through Robolectric shadows
 * and calls a key as the native side does. It then compares the returned string or the intent that
 * was started.
 */
package org.cocos2dx.lib;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.zennetia.StartedGame;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

public class Cocos2dxHelper2Test extends StartedGame {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    @Test
    public void permissionsAreCheckedRequestedAndAnswered() throws Exception {
        // Only INTERNET is granted, so PHONE serves as the missing permission throughout.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        assertEquals("1", call("game.hasPermission", Manifest.permission.INTERNET));
        assertEquals("0", call("game.hasPermission", PHONE));
        // hasPermissions takes a JSON array and answers an object that maps each permission to
        // whether it is granted.
        JSONObject has = new JSONObject(call("game.hasPermissions", "['" + Manifest.permission.INTERNET + "','" + PHONE + "']"));
        assertTrue(has.getBoolean(Manifest.permission.INTERNET) && !has.getBoolean(PHONE));

        // When all the asked permissions are already granted, the answer is "1" and nothing is
        // requested from the system.
        assertEquals("1", call("game.reqPermissions", "{'permissions':['" + Manifest.permission.INTERNET + "'],'code':4}"));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        // A missing permission answers "0" and is asked of the system with the given code.
        assertEquals("0", call("game.reqPermission", "{'permission':'" + PHONE + "','code':3}"));
        assertEquals(PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(3, new String[]{PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The callback carries what the result handed in: the names, the grant results (0 is
        // PERMISSION_GRANTED) and request code 3.
        assertEquals(singletonList("1, {\"permissions\":[\"" + PHONE + "\"],\"grantResults\":[0],\"requestCode\":3}"),
                callbacks("back.permission"));
    }

    @Test
    public void deviceAndAppFacts() {
        assertEquals("1.4.0", call("game.version", ""));
        assertEquals("com.snzmxm.gp", call("game.package", ""));
        assertEquals(Build.BOARD + "_" + Build.DEVICE + "_" + Build.MODEL, call("game.machineInfo", ""));
        assertEquals("Android " + Build.VERSION.RELEASE, call("game.deviceOS", ""));
        assertEquals(String.valueOf(android.os.Process.myPid()), call("game.myPid", ""));
        assertTrue(call("game.getMemory", "").contains("totalMem:"));
        // availableBytes answers a number that parses as a long.
        assertTrue(Long.parseLong(call("game.availableBytes", "")) >= 0);
        assertTrue(call("game.deviceUUID", "").contains("_"));
        assertEquals("1", call("game.showSplash", ""));
        assertEquals("1", call("sdk.can_exit", ""));
    }

    @Test
    public void writablePathIsTheAppsExternalFilesDirOnceMounted() {
        // Without mounted external storage the path is the internal files dir. Once storage is
        // mounted, init is run again and the path moves to the external files dir, so the path is
        // picked at init.
        assertEquals(activity.getFilesDir().getAbsolutePath(), Cocos2dxHelper2.getCocos2dxWritablePath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Cocos2dxHelper2.init(activity);
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), Cocos2dxHelper2.getCocos2dxWritablePath());
    }

    @Test
    public void networkStateComesFromConnectivityManager() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network gives "1" for both keys; with no active network both give "0".
        assertEquals("1", call("game.isWIFIEnabled", ""));
        assertEquals("1", call("game.isNetworkAvailable", ""));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0", call("game.isWIFIEnabled", ""));
        assertEquals("0", call("game.isNetworkAvailable", ""));
    }

    @Test
    public void clipboardGivesTheCopiedTextBack() {
        // The copy answers "1", and the paste gives the text back unchanged, spaces and non-ASCII
        // letters included.
        assertEquals("1", call("game.copyToClipboard", "邀请码 A7"));
        assertEquals("邀请码 A7", call("game.pasteToClipboard", ""));
    }

    @Test
    public void metaValueFromTheLaunchIntentThenTheManifest() throws Exception {
        Bundle meta = new Bundle();
        meta.putString("channel", "manifest");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.snzmxm.gp").applicationInfo.metaData = meta;
        // The value is read from the manifest's meta-data when the launch intent has no such
        // extra. An intent extra with the same name wins, and a name found in neither gives an
        // empty string.
        assertEquals("manifest", call("game.getAppMetaValue", "channel"));
        activity.setIntent(new Intent().putExtra("channel", "intent"));
        assertEquals("intent", call("game.getAppMetaValue", "channel"));
        assertEquals("", call("game.getAppMetaValue", "absent"));
    }

    @Test
    public void openUrlStartsAViewIntentAddingHttp() {
        call("game.openUrl", "www.example.com/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/a", view.getDataString());
        call("game.openUrl", "https://example.com");
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getDataString());
        call("game.start.activity", "https://example.com/b");
        assertEquals("https://example.com/b", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void installOpensTheApkThroughTheFileProvider() throws Exception {
        File apk = new File(activity.getFilesDir(), "update.apk");
        // An empty file is enough; only its path is used.
        new FileOutputStream(apk).close();
        assertEquals("1", call("game.install", apk.getAbsolutePath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed out as a content URI from the package's fileProvider authority with
        // read permission granted, and the activity finishes after starting the install.
        assertEquals("content://com.snzmxm.gp.fileProvider/files/update.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notchComesFromTheVendorChain() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // A maker the chain knows, with its screen feature present, gives a non-zero notch; a
        // maker and model it does not know give "0".
        assertEquals("80", call("game.notch", ""));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Acme");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "A1");
        assertEquals("0", call("game.notch", ""));
    }

    @Test
    public void settingsStoreKeepsValuesElseGivesTheDefault() {
        // Unset keys give the default that was passed in.
        assertEquals(true, Cocos2dxHelper2.getBoolForKey("b", true));
        assertEquals(5, Cocos2dxHelper2.getIntegerForKey("i", 5));
        assertEquals(1.5f, Cocos2dxHelper2.getFloatForKey("f", 1.5f), 0);
        assertEquals(2.5, Cocos2dxHelper2.getDoubleForKey("d", 2.5), 0);
        assertEquals("def", Cocos2dxHelper2.getStringForKey("s", "def"));
        Cocos2dxHelper2.setBoolForKey("b", false);
        Cocos2dxHelper2.setIntegerForKey("i", 7);
        // These float and double values are exact in binary, so the asserts can use a delta of 0.
        Cocos2dxHelper2.setFloatForKey("f", 0.25f);
        Cocos2dxHelper2.setDoubleForKey("d", 0.5);
        Cocos2dxHelper2.setStringForKey("s", "v");
        assertEquals(false, Cocos2dxHelper2.getBoolForKey("b", true));
        assertEquals(7, Cocos2dxHelper2.getIntegerForKey("i", 5));
        assertEquals(0.25f, Cocos2dxHelper2.getFloatForKey("f", 1.5f), 0);
        assertEquals(0.5, Cocos2dxHelper2.getDoubleForKey("d", 2.5), 0);
        assertEquals("v", Cocos2dxHelper2.getStringForKey("s", "def"));
    }

    @Test
    public void backKeyReachesTheGlView() {
        Cocos2dxHelper2.queryCloseApp();
        // 4 is KeyEvent.KEYCODE_BACK, which queryCloseApp passes on to the GL view.
        assertEquals(singletonList("key to the engine: 4"), logs("Cocos2dxGLSurfaceView", ""));
    }
}
