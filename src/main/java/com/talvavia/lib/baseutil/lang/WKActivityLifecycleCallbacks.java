/*
 * Implements every Application.ActivityLifecycleCallbacks method as a method that does nothing, so
 * a subclass registered with the Application overrides only the lifecycle events it handles.
 */
package com.talvavia.lib.baseutil.lang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ActivityLifecycleCallbacks 的空实现，按需重写其中的方法
 */
public abstract class WKActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Left empty, so this adds nothing to the activity's saved state unless a subclass writes to
     * outState.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
