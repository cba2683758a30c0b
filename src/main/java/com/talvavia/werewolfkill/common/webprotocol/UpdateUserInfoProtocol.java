/*
 * Hands the page's coin value to UserInfoProvider.spendCoin and returns null with no callback; how
 * the coin balance changes is decided in the provider.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject params) throws JSONException {
        int coin = getIntParam(params, "coin");

        UserInfoProvider.getInstance().spendCoin(coin);
        return null;
    }

    @Override
    public String getName() {
        return "updateUserInfo";
    }
}
