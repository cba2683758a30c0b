/*
 * Returns the home screen's battle_pass red-point value as a JSON object with one "battle_pass"
 * key, read from static state held by MainActivity.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取主界面的信息
 */
public class BattlePassProtocol extends AbsWebProtocol {


    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        // Until the home state and its red point are loaded, an empty string is returned instead
        // of JSON.
        if (MainActivity.homeState == null || MainActivity.homeState.redPoint == null) {
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("battle_pass", MainActivity.homeState.redPoint.battle_pass);
        return jsonObject.toString();
    }

    @Override
    public String getName() {
        return "getBattlePass";
    }
}
