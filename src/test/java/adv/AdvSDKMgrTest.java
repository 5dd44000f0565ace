/*
 * Drives AdvSDKMgr through the game's sdk.Ad* keys and reads its answers from the callback log.
 * The first test walks an ad through error, load, show and error again. The second checks that an
 * ad permission request goes through the game's own permission path.
 */
package adv;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zennetia.StartedGame;

import org.junit.Test;

public class AdvSDKMgrTest extends StartedGame {

    @Test
    public void adsLoadShowAndError() {
        assertEquals("1", call("sdk.AdIsInit", ""));
        call("sdk.AdShow", "{'adId':'v1'}");
        idle();
        assertEquals(singletonList("0, {'status':0,'msg':'no ad loaded'}"), callbacks("sdk.backAdError"));
        call("sdk.AdLoad", "{'adId':'v1'}");
        idle();
        assertEquals(singletonList("1, {'status':1,'adId':'v1'}"), callbacks("sdk.backAdCache"));
        call("sdk.AdShow", "{'adId':'v1'}");
        idle();
        assertEquals(singletonList("1, {'status':1,'adId':'v1'}"), callbacks("sdk.backAdEND"));
        assertEquals(singletonList("1, {'status':1,'adId':'v1'}"), callbacks("sdk.backAdClose"));
        call("sdk.AdShow", "{'adId':'v1'}");
        call("sdk.AdLoad", "{}");
        idle();
        // There are three errors in order: a show before any load, a show after the one load was
        // used up, then "{}" with no adId. That is why index 2 holds 'no adId'.
        assertEquals(3, callbacks("sdk.backAdError").size());
        assertEquals("0, {'status':0,'msg':'no adId'}", callbacks("sdk.backAdError").get(2));
    }

    @Test
    public void adPermissionIsAnsweredAsBackPermission() {
        call("sdk.AdPermission", "{'permissions':['" + Manifest.permission.READ_PHONE_STATE + "'],'code':9}");
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A -1 result, a denial, still produces one back.permission callback.
        activity.onRequestPermissionsResult(9, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        assertEquals(1, callbacks("back.permission").size());
    }
}
