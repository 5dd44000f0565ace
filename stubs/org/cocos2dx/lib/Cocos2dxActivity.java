/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, whose Java and native parts are not in this
 * project. Only the members that the project calls are here; there is no GL thread, so GL work runs
 * on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    /**
     * This stub loads no native library and sets up no helper or renderer, unlike the engine's
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    public void runOnGLThread(final Runnable runnable) {
        runOnUiThread(runnable);
    }
}
