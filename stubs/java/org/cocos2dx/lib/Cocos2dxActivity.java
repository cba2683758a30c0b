/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: the activity that hosts a Cocos game. It
 * lays out the view from onCreateView() in a frame as the content view, as the engine does; with
 * no engine (libcocos2djs is not loaded), no game runs and work for the GL thread runs on the UI
 * thread. It is an AppCompatActivity so that the app's AppCompat dialogs can be shown over it.
 */
package org.cocos2dx.lib;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends AppCompatActivity {
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGLSurfaceView = onCreateView();
        frameLayout.addView(mGLSurfaceView);
        setContentView(frameLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Cocos2dxHelper.sActivity == this) {
            Cocos2dxHelper.sActivity = null;
        }
    }

    /**
     * The Back key goes to the game's script; with no script, the stand-in does the script's part
     * when its page is left: over the script bridge (the class the script calls by reflection) it
     * asks the app to destroy the game, and the app closes the page.
     */
    @Override
    public void onBackPressed() {
        try {
            Class.forName("org.cocos2dx.javascript.jsb.JavascriptMessageHandler").getMethod("onRequest", String.class)
                    .invoke(null, "{\"methodName\":\"destroy\",\"callback\":\"destroy\",\"params\":{}}");
        } catch (ReflectiveOperationException e) {
            super.onBackPressed();
        }
    }

    /** Makes the view the engine renders into. */
    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    void setKeepScreenOn(final boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGLSurfaceView.setKeepScreenOn(value);
            }
        });
    }
}
