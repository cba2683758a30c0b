/*
 * Base for protocols, giving lenient readers that turn a missing or mistyped value into a fallback
 * instead of an exception, plus the dispatcher back-reference set on registration.
 */
package com.talvavia.ui.webview.protocol;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.talvavia.ui.webview.ExProtocolDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView 端的协议通用处理逻辑
 */
public abstract class AbsWebProtocol implements IWebProtocol {

    /**
     * Null until registerProtocol sets it.
     */
    public ExProtocolDispatcher dispatcher;

    public boolean getBooleanParam(JSONObject params, String paramName) {
        try {
            // A missing or non-boolean value yields false, so false and absent cannot be told
            // apart.
            return params.getBoolean(paramName);
        } catch (JSONException e) {
            return false;
        }
    }

    public int getIntParam(JSONObject params, String paramName) {
        try {
            // Absent or non-numeric values yield 0.
            return params.getInt(paramName);
        } catch (JSONException e) {
            return 0;
        }
    }

    @Nullable
    public String getStringParam(JSONObject params, String paramName) {
        try {
            return params.getString(paramName);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getQueryParam(Uri uri, String name) {
        try {
            return uri.getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    public long parseLongOrDefault(String longStr, long defaultValue) {
        try {
            // Any parse failure gives the default, e.g. "12x" or null with default -1 returns -1.
            return Long.parseLong(longStr);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public void setDispatcher(ExProtocolDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
