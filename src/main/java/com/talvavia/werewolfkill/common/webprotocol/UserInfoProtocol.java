/*
 * Returns the loaded user's profile to the page directly, as a JSON string holding uid, the
 * session id from SidProvider, nickname, avatars, coin and the configured API host. If no user
 * info is loaded, an empty string is returned instead.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject params) throws JSONException {
        UserInfoDTO userInfo = UserInfoProvider.getInstance().getValue();
        if (userInfo == null) {
            return "";
        }
        JSONObject userInfoObj = new JSONObject();
        userInfoObj.put("uid", userInfo.user_info.uid);
        userInfoObj.put("sid", SidProvider.getInstance().getValue());
        userInfoObj.put("nickname", userInfo.user_info.nickname);
        userInfoObj.put("avatar", userInfo.user_info.avatar);
        userInfoObj.put("current_avatar", userInfo.user_info.current_avatar);
        userInfoObj.put("coin", userInfo.user_info.coin);
        // the API host the app is set to, which the bundled pages call
        userInfoObj.put("api", GlobalConfig.url("https://api.game.example"));
        // Here the reply is the return value of handle, not a later callJavascript call as in the
        // upload and select handlers.
        return userInfoObj.toString();
    }

    @Override
    public String getName() {
        return "getUserInfo";
    }
}
