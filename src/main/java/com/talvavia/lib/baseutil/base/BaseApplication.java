/*
 * Exposes the running Application as a static singleton through getInstance.
 */
package com.talvavia.lib.baseutil.base;

import android.app.Application;
import android.content.Context;

public class  BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Set before the super call so getInstance already works during attachBaseContext; until
        // then it returns null.
        instance = this;
        super.attachBaseContext(base);
    }
}
