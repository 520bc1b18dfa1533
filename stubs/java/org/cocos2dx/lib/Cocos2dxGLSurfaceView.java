package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

/**
 * Stand-in for the cocos2d-x engine's GL view, which is not served: it remembers itself for
 * {@link #getInstance()} and hands the back key to its listener. No renderer.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public interface onKeyBackTapInterface {
        void onKeyBackTap();
    }

    private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;
    private onKeyBackTapInterface mKeyBackTapListener;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        mCocos2dxGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mCocos2dxGLSurfaceView;
    }

    public void addKeyBackTapEventListener(onKeyBackTapInterface listener) {
        mKeyBackTapListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyBackTapListener != null) {
            mKeyBackTapListener.onKeyBackTap();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
