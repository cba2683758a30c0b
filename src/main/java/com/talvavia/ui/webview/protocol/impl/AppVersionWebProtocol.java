/*
 * Handles the web call named getAppVersion by returning the version name that PkgUtil gives for
 * the context; the callback and params are not used.
 */
package com.talvavia.ui.webview.protocol.impl;

import android.content.Context;

import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取App版本号，同步返回 versionName
 */
public class AppVersionWebProtocol extends AbsWebProtocol {
    @Override
    public String getName() {
        return "getAppVersion";
    }

    @Override
    public String handle(Context context, String callback, JSONObject params) throws JSONException {
        return PkgUtil.getVersionName(context);
    }
}
