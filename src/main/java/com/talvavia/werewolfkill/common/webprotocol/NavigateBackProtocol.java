/*
 * Goes back by finishing whatever activity ActivityHelper reports as the latest, rather than one
 * tied to the passed context, and returns null.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigateBackProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        ActivityHelper.getLatestActivity().finish();
        return null;
    }

    @Override
    public String getName() {
        return "navigateBack";
    }
}
