/*
 * Bridges the game's rewarded-video requests to RewardedVideo and turns its listener events into
 * callbacks to the game. One eager singleton holds the activity, the init flag and the single
 * loaded ad id. init must run first, because it registers adListener and stores the activity that
 * showAd passes on. A load only asks RewardedVideo; the id becomes showable when onLoaded records
 * it, and showAd uses it up, so one load allows at most one show.
 */
package adv;

import android.text.TextUtils;
import android.util.Log;

import adnetwork.RewardedVideo;

import com.zennetia.AppActivity;

import org.cocos2dx.lib.Cocos2dxHelper2;
import org.cocos2dx.lib.CommomLuaKey;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONObject;

/**
 * Rewarded video ads. Answers reach the game through PlatformHelper.commonCallback under the
 * CommomLuaKey ad keys.
 */
public class AdvSDKMgr {
    /**
     * Created when the class loads; the test base replaces it by reflection before each test.
     */
    private static AdvSDKMgr instance = new AdvSDKMgr();

    private static final String TAG = "AdvSDKMgr";

    private AppActivity _context;

    /**
     * Set only by adListener.onReady and never cleared.
     */
    private boolean isInited = false;
    /**
     * The ad that is loaded and not yet shown, or null; a show uses it up.
     */
    private String loadedAdId = null;

    AdvSDKMgr() {

    }

    public static AdvSDKMgr getInstance() {
        return instance;
    }

    public void init(AppActivity context) {
        this._context = context;
        RewardedVideo.init(context, adListener);
    }

    public boolean isInit() {
        return isInited;
    }

    /**
     * value: {"permissions":[...],"code":N}, asked as game.reqPermissions asks it (through
     * Cocos2dxHelper2.checkReqPermission); the answer reaches the game as back.permission.
     */
    public void requestPermission(String value) {
        Log.d(TAG, "requestPermission:" + value);
        Cocos2dxHelper2.commonGetDo(CommomLuaKey.GAME_REQ_PERMISSIONS, value);
    }

    /**
     * value: {"adId":"..."}
     */
    public void loadVideoAd(String value) {
        Log.d(TAG, "loadVideoAd:" + value);
        // Starts empty so that a body which fails to parse ends in the same error as one without
        // the key: for "{}" optString gives "" and the game gets status 0 with 'no adId'.
        String adId = "";
        try {
            adId = new JSONObject(value).optString("adId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(adId)) {
            PlatformHelper.commonCallback(CommomLuaKey.SDK_AD_ERROR, 0, "{'status':0,'msg':'no adId'}");
            return;
        }
        RewardedVideo.load(adId);
    }

    public void showAd(String value) {
        Log.d(TAG, "showAd:" + value);
        // The value is only logged: the ad that onLoaded recorded is shown, whatever adId the game
        // passes.
        if (loadedAdId == null) {
            PlatformHelper.commonCallback(CommomLuaKey.SDK_AD_ERROR, 0, "{'status':0,'msg':'no ad loaded'}");
            return;
        }
        String adId = loadedAdId;
        // Cleared before the show, so a second showAd without a new load is answered 'no ad
        // loaded'.
        loadedAdId = null;
        RewardedVideo.show(_context, adId);
    }

    private RewardedVideo.Listener adListener = new RewardedVideo.Listener() {
        @Override
        public void onReady() {
            Log.d(TAG, "onReady");
            isInited = true;
        }

        @Override
        public void onLoaded(String adId) {
            // A later load overwrites an id that was not yet shown.
            loadedAdId = adId;
            PlatformHelper.commonCallback(CommomLuaKey.SDK_AD_CACHE, 1, "{'status':1,'adId':'" + adId + "'}");
        }

        @Override
        public void onCompleted(String adId) {
            PlatformHelper.commonCallback(CommomLuaKey.SDK_AD_END, 1, "{'status':1,'adId':'" + adId + "'}");
        }

        @Override
        public void onClosed(String adId) {
            PlatformHelper.commonCallback(CommomLuaKey.SDK_AD_CLOSE, 1, "{'status':1,'adId':'" + adId + "'}");
        }
    };
}
