/*
 * Delegates the whole logout to SettingsActivity.exitRoomsAndLogout and returns null, so the page
 * gets no direct result from the call.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.view.settings.SettingsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登出
 */
public class LogoutProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        SettingsActivity.exitRoomsAndLogout();
        return null;
    }

    @Override
    public String getName() {
        return "logout";
    }
}
