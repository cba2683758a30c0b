/*
 * Runs as a single shared instance that fans each activity life-cycle call out to the loaded
 * plugins, in the order project.json lists them. init must run first: it reads the plugin list and
 * initialises each plugin, and until then every forwarding method loops over an empty list. The
 * stored context is replaced by each call to init or setGLSurfaceView.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.cocos2dx.javascript.util.JsbLogUtil;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game activity's life cycle to the SDK plugins of the Cocos project. The plugins are the
 * classes listed under "serviceClassPath" in the project's assets/project.json; a project without
 * that list has none, and every call then does nothing.
 */
public class SDKWrapper {

    /**
     * A plugin; it gets the same calls as the activity.
     */
    public interface SDKClass {
        /**
         * Runs on every SDKWrapper.init call, and the plugin instances are reused, so one plugin
         * may be initialised more than once.
         */
        void init(Context context);

        void setGLSurfaceView(GLSurfaceView view);

        void onResume();

        void onPause();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onNewIntent(Intent intent);

        void onRestart();

        void onStop();

        void onBackPressed();

        void onConfigurationChanged(Configuration newConfig);

        void onRestoreInstanceState(Bundle savedInstanceState);

        void onSaveInstanceState(Bundle outState);

        void onStart();
    }

    private static final String TAG = "SDKWrapper";

    private static final SDKWrapper instance = new SDKWrapper();

    private Context context;
    /**
     * Filled at most once per successful load; its order is the order of every forwarded call.
     */
    private final List<SDKClass> sdkClasses = new ArrayList<>();

    private SDKWrapper() {
    }

    public static SDKWrapper getInstance() {
        return instance;
    }

    /**
     * The last context given to init or setGLSurfaceView, or null before either runs.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Loads the plugins on first use and initialises each with the activity.
     */
    public void init(Context context) {
        this.context = context;
        // The list is still empty after a load that found no plugins, so each later init reads
        // project.json again.
        if (sdkClasses.isEmpty()) {
            loadSDKClass(context);
        }
        for (SDKClass sdk : sdkClasses) {
            sdk.init(context);
        }
    }

    private void loadSDKClass(Context context) {
        try {
            InputStream in = context.getAssets().open("project.json");
            byte[] buffer;
            try {
                // The buffer is sized by available(), and the loop keeps reading until it is full
                // or the stream ends, because one read may return fewer bytes.
                buffer = new byte[in.available()];
                int read = 0;
                while (read < buffer.length) {
                    int n = in.read(buffer, read, buffer.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(new String(buffer, "UTF-8"));
            JSONArray serviceClassPath = json.optJSONArray("serviceClassPath");
            if (serviceClassPath == null) {
                return;
            }
            for (int i = 0; i < serviceClassPath.length(); i++) {
                // Each entry must name a class that implements SDKClass and has a no-argument
                // constructor. A bad entry ends the loop through the outer catch; entries before
                // it stay loaded and later ones are skipped.
                Class<?> clazz = Class.forName(serviceClassPath.getString(i));
                sdkClasses.add((SDKClass) clazz.getDeclaredConstructor().newInstance());
            }
        } catch (Exception e) {
            // No project.json (or no plugin in it): the game runs without plugins.
            JsbLogUtil.e(TAG, "loadSDKClass: " + e.getMessage());
        }
    }

    /**
     * Also updates the stored context, so getContext reflects the activity that owns the surface.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.context = context;
        for (SDKClass sdk : sdkClasses) {
            sdk.setGLSurfaceView(view);
        }
    }

    /**
     * Each forwarding method below calls the plugins in list order and does nothing while none are
     * loaded.
     */
    public void onResume() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestart();
        }
    }

    public void onStop() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStop();
        }
    }

    public void onBackPressed() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Each plugin writes into the same Bundle, so plugins share its keys.
     */
    public void onSaveInstanceState(Bundle outState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStart();
        }
    }
}
