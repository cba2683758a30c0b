/*
 * Keeps a string-keyed map in memory and mirrors all of it into MMKV as one JSON string under the
 * subclass's storage key. The constructor loads the stored map, and each change rewrites the whole
 * stored value.
 */
package com.talvavia.werewolfkill.base;

import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.GsonUtil;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMapProvider<T> {

    private ConcurrentHashMap<String, T> map;


    public BaseMapProvider() {
        map = new ConcurrentHashMap<>();
        if (CollectionUtil.isMapEmpty(map)) {
            //fetchData
            String Json = MMKV.defaultMMKV().getString(getStorageKey(), null);
            map = GsonUtil.fromJsonType(Json, getValueType());
            // When nothing is stored or parsing yields null, the provider starts with an empty
            // map.
            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
        }
    }

    public T getValue(String key) {
        return map.get(key);
    }

    /**
     * A null value removes the key. The whole map is written back to storage on every change.
     */
    public void putValue(String key, T value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        save();
    }

    public void clear() {
        map.clear();
        save();
    }

    private void save() {
        MMKV.defaultMMKV().putString(getStorageKey(), GsonUtil.toJson(map));
    }

    protected abstract String getStorageKey();

    protected abstract Type getValueType();

}
