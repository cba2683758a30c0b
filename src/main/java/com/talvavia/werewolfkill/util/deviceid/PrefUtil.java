/*
 * Singleton wrapper over one private SharedPreferences file that holds the device ID strings. The
 * instance is created from the application context on first use.
 */
package com.talvavia.werewolfkill.util.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavia.werewolfkill.app.WKApplication;

class PrefUtil {
    private static PrefUtil instance;
    private SharedPreferences prefs;

    private PrefUtil() {
        // Device ID values live in their own private "com.talvavia.wpdid" prefs file, separate from
        // other app settings.
        prefs = WKApplication.getInstance().getSharedPreferences("com.talvavia.wpdid", Context.MODE_PRIVATE);
    }

    public static PrefUtil getInstance() {
        // The outer check skips the lock once the instance is set. The inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (PrefUtil.class) {
                if (instance == null)
                    instance = new PrefUtil();
            }
        }
        return instance;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString4(String key, String value) {
        // commit writes synchronously, blocking until the disk write finishes; its boolean result
        // is discarded.
        prefs.edit().putString(key, value).commit();
    }
}
