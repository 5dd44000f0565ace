/*
 * Stand-in for the Cocos2d-x engine's GL view: a plain View with no renderer. A key it gets is logged
 * where the engine would hand it to the game.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static final String TAG = Cocos2dxGLSurfaceView.class.getSimpleName();
    private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mCocos2dxGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mCocos2dxGLSurfaceView;
    }

    /**
     * Every key returns true here; the engine's view passes keys it does not handle to
     * View.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "key to the engine: " + keyCode);
        return true;
    }
}
