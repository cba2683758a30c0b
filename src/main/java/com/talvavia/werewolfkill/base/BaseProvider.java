/*
 * Caches one value loaded from MMKV as JSON under the subclass's storage key. setValue and clear
 * write it back at once, and the get, set, getData and getConfig methods are aliases for getValue
 * and setValue.
 */
package com.talvavia.werewolfkill.base;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.GsonUtil;

import java.lang.reflect.Type;

/**
 * <p>
 * 提供者封装
 */

public abstract class BaseProvider<T> {

    protected T value;

    public BaseProvider() {
        if (value == null) {
            //fetchData
            value = GsonUtil.fromJsonType(MMKV.defaultMMKV().getString(getStorageKey(), null), getValueType());
        }
    }

    protected abstract String getStorageKey();

    protected abstract Type getValueType();


    public void clear() {
        value = null;
        save();
    }


    public T getValue() {
        // A null value is read from storage again, so after clear or with nothing stored, every
        // get call repeats the lookup.
        if (value == null) {
            value = GsonUtil.fromJsonType(MMKV.defaultMMKV().getString(getStorageKey(), null), getValueType());
        }
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        //save in sp
        save();
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }

    public T getData() {
        return getValue();
    }

    public T getConfig() {
        return getValue();
    }


    public void save() {
        // Gson writes a null value as the text "null", which parses back to null on the next read.
        MMKV.defaultMMKV().putString(getStorageKey(), new Gson().toJson(value));
    }


}
