/*
 * Keeps per-user values in the default MMKV instance by prefixing each key with the current user's
 * uid string, read from UserInfoProvider at every call. The unnumbered getters and setters
 * delegate to their numbered counterparts. Because the prefix is taken when the call runs, the
 * same key reads a different value once the logged-in user changes.
 */
package com.talvavia.werewolfkill.common.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

/**
 * App 级别的用户存储, 区分用户
 */
public class StorageUser {
    /**
     * For uid 42 and key "sound", the stored key is "42sound"; whatever getUidString returns at
     * the moment of the call becomes the prefix.
     */
    private static String prefixKey(String key) {
        return UserInfoProvider.getInstance().getUidString() + key;
    }

    @Nullable
    public static boolean getBoolean3(String key, @Nullable boolean defaultValue) {
        return MMKV.defaultMMKV().getBoolean(prefixKey(key), defaultValue);
    }

    /**
     * Returns defaultValue when nothing is stored under the prefixed key.
     */
    public static long getLong2(String key, @Nullable long defaultValue) {
        return MMKV.defaultMMKV().getLong(prefixKey(key), defaultValue);
    }

    @Nullable
    public static String getString3(String key, @Nullable String defaultValue) {
        return MMKV.defaultMMKV().getString(prefixKey(key), defaultValue);
    }

    public static SharedPreferences.Editor putBoolean3(String key, @Nullable boolean value) {
        return MMKV.defaultMMKV().putBoolean(prefixKey(key), value);
    }

    public static SharedPreferences.Editor putLong2(String key, @Nullable long value) {
        return MMKV.defaultMMKV().putLong(prefixKey(key), value);
    }

    public static SharedPreferences.Editor putString3(String key, @Nullable String value) {
        return MMKV.defaultMMKV().putString(prefixKey(key), value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean3(key, defaultValue);
    }

    public static String getString(String key, @Nullable String defaultValue) {
        return getString3(key, defaultValue);
    }

    public static SharedPreferences.Editor putBoolean(String key, boolean value) {
        return putBoolean3(key, value);
    }

    public static SharedPreferences.Editor putString(String key, @Nullable String value) {
        return putString3(key, value);
    }
}
