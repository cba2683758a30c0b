/*
 * Holds the session id string as this provider's value under its own storage key, through one
 * shared instance. getSid and setSid only forward to the inherited getValue and setValue.
 */
package com.talvavia.werewolfkill.provider;

import com.google.gson.reflect.TypeToken;
import com.talvavia.werewolfkill.base.BaseProvider;

import java.lang.reflect.Type;

public class SidProvider extends BaseProvider<String> {

    private static SidProvider instance = new SidProvider();

    public static SidProvider getInstance() {
        return instance;
    }

    /**
     * Alias of getInstance.
     */
    public static SidProvider getInst() {
        return getInstance();
    }

    public String getSid() {
        return getValue();
    }

    public void setSid(String sid) {
        setValue(sid);
    }

    @Override
    protected Type getValueType() {
        // A new TypeToken is built on each call.
        return new TypeToken<String>(){}.getType();
    }

    @Override
    protected String getStorageKey() {
        return "_SID_KEY_";
    }
}
