/*
 * Keeps a TrtcToken object as this provider's value under its own storage key, through one shared
 * instance, and exposes its token string.
 */
package com.talvavia.werewolfkill.provider;

import com.google.gson.reflect.TypeToken;
import com.talvavia.werewolfkill.base.BaseProvider;
import com.talvavia.werewolfkill.bean.dto.TrtcToken;

import java.lang.reflect.Type;

public class TrtcTokenProvider extends BaseProvider<TrtcToken> {

    private static TrtcTokenProvider instance = new TrtcTokenProvider();

    public static TrtcTokenProvider getInstance() {
        return instance;
    }

    @Override
    protected Type getValueType() {
        return new TypeToken<TrtcToken>() {
        }.getType();
    }

    /**
     * Returns null when nothing is stored, and otherwise the token field, which may itself be
     * null.
     */
    public String getToken() {
        if (getValue() == null) {
            return null;
        }
        return getValue().token;
    }

    @Override
    protected String getStorageKey() {
        return "_TRTC_TK_KEY_";
    }
}
