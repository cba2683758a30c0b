/*
 * A singleton string-to-string map of statistics values, persisted by BaseMapProvider under the
 * storage key given here. getValueType gives the deserializer a ConcurrentHashMap<String, String>
 * type, so the restored map holds string values.
 */
package com.talvavia.werewolfkill.common.stat;

import com.google.gson.reflect.TypeToken;
import com.talvavia.werewolfkill.base.BaseMapProvider;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计相关的键值缓存（如已上报的设备 id），保存在 MMKV
 */
public class KVProvider extends BaseMapProvider<String> {

    private static final KVProvider instance = new KVProvider();

    public static KVProvider getInstance() {
        return instance;
    }

    @Override
    protected String getStorageKey() {
        return "_STAT_KV_";
    }

    @Override
    protected Type getValueType() {
        // The anonymous TypeToken subclass keeps the generic arguments that type erasure would
        // otherwise drop.
        return new TypeToken<ConcurrentHashMap<String, String>>() {
        }.getType();
    }
}
