/*
 * Stores app-wide values in the default MMKV instance, prefixing every key with "App", so key
 * "guide" is kept as "Appguide". putString is an alias of putString2.
 */
package com.talvavia.werewolfkill.common.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

/**
 * App 级别的存储, 不区分用户
 */
public class StorageApp {

    /**
     * Every getter and setter here applies this prefix, so a direct MMKV lookup of the same value
     * must include it.
     */
    private static String prefixKey(String key) {
        return "App" + key;
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().getBoolean(prefixKey(key), defaultValue);
    }

    @Nullable
    public static String getString2(String key, @Nullable String defaultValue) {
        return MMKV.defaultMMKV().getString(prefixKey(key), defaultValue);
    }

    public static SharedPreferences.Editor putString2(String key, @Nullable String value) {
        return MMKV.defaultMMKV().putString(prefixKey(key), value);
    }

    public static void putBoolean2(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(prefixKey(key), value);
    }

    public static SharedPreferences.Editor putString(String key, @Nullable String value) {
        return putString2(key, value);
    }
}
