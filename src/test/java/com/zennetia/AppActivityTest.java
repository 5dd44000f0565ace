/*
 * Starts the game through AppActivity and checks that the start wired everything up. It then runs
 * a full lifecycle and reads the order in which AppSDKMgr logged each step.
 */
package com.zennetia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Configuration;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;

public class AppActivityTest extends StartedGame {

    @Test
    public void startSetsEverythingGoingAndLifecycleReachesAppSDKMgr() {
        assertEquals("com.snzmxm.gp", call("game.package", ""));
        // The channel is also answered when asked straight through PlatformHelper.invoke.
        assertEquals("2001", PlatformHelper.invoke("sdk.channel", ""));
        assertEquals("1", call("sdk.AdIsInit", ""));
        call("sdk.init", "");
        idle();
        assertEquals(1, callbacks("sdk.init").size());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Restart brings start and resume again, so the expected list has Start and Resume twice.
        controller.newIntent(new Intent()).configurationChange(landscape)
                .pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(asList("Create ", "Start ", "Resume ", "NewIntent ", "ConfigurationChanged ", "Pause ", "Stop ",
                "Restart ", "Start ", "Resume ", "Pause ", "Stop ", "Destroy "), logs("AppSDKMgr", "on"));
    }
}
