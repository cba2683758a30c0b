/*
 * Stand-in for the game's servers (not the game's own server code): boosting a world broadcast
 * (/user/top_broadcast), which puts it first in the broadcast lists for coins.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * cost_type 1 pays with a broadcast card, 2 with {@link #BOOST_COIN} coins (BroadcastListActivity).
 */
public class StubBroadcasts implements StubArea {

    static final int PAY_CARD = 1;
    static final int BOOST_COIN = 200;

    private final StubState state;

    StubBroadcasts(StubState state) {
        this.state = state;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.equals("/user/top_broadcast")) {
            return null;
        }
        int id = intOf(form, "broadcast_id");
        if (state.broadcast(id) == null) {
            return fail(404, "广播不存在");
        }
        if (intOf(form, "cost_type") == PAY_CARD) {
            return fail(400, "没有广播卡");
        }
        if (user.coin < BOOST_COIN) {
            return fail(400, "金币不足~");
        }
        user.coin -= BOOST_COIN;
        state.topBroadcast(id);
        return ok(new JsonArray());
    }
}
