/*
 * Stand-in for the game's servers (not the game's own server code): the login of the game's WeChat
 * mini program (/login/mini_program_login, called by the WeChat stand-in's mini program with the
 * WeChat user's openid and the query the app opened it with). The first login of an openid creates
 * its user; every login gives a new session.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * openid -> uid of the user it made; the answer is what the mini program hands back to the app.
 */
public class StubWeChatLogin implements StubArea {

    private final StubState state;
    private final Map<String, Long> users = new HashMap<>();

    public StubWeChatLogin(StubState state) {
        this.state = state;
    }

    @Override
    public JsonObject answerPublic(String path, Map<String, String> form) {
        if (!path.equals("/login/mini_program_login")) {
            return null;
        }
        String openid = form.get("openid");
        if (openid == null || openid.isEmpty()) {
            return fail(400, "登录失败");
        }
        Long uid = users.get(openid);
        boolean created = uid == null;
        StubState.User user = created ? state.newUser("微信用户" + (users.size() + 1)) : state.user(uid);
        users.put(openid, user.uid);
        return ok(obj("uid", user.uid, "sid", state.newSession(user), "is_new_user", created));
    }
}
