/*
 * Stand-in for the game's servers (not the game's own server code): sending a world broadcast
 * (/user/send_broadcast), which takes one of the sender's broadcast cards, and boosting one
 * (/user/top_broadcast), which puts it first in the broadcast lists for a card or coins.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The cards are the bag's prop cards (StubMall). Boosting: cost_type 1 pays with a card, 2 with
 * {@link #BOOST_COIN} coins (BroadcastListActivity).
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
        switch (path) {
            case "/user/send_broadcast":
                if (form.getOrDefault("content", "").trim().isEmpty()) {
                    return fail(400, "广播内容不能为空");
                }
                if (!StubMall.of(state).useProp(user, StubMall.BROADCAST_CARD)) {
                    return fail(400, "没有广播卡");
                }
                state.addBroadcast(user.uid, intOf(form, "broadcast_type"), form.get("content"),
                        longOf(form, "fid"), longOf(form, "rid"), longOf(form, "target_id"));
                return ok(null);
            case "/user/top_broadcast": {
                int id = intOf(form, "broadcast_id");
                if (state.broadcast(id) == null) {
                    return fail(404, "广播不存在");
                }
                if (intOf(form, "cost_type") == PAY_CARD) {
                    if (!StubMall.of(state).useProp(user, StubMall.BROADCAST_CARD)) {
                        return fail(400, "没有广播卡");
                    }
                } else if (user.coin < BOOST_COIN) {
                    return fail(400, StubMall.COIN_MISS);
                } else {
                    user.coin -= BOOST_COIN;
                }
                state.topBroadcast(id);
                return ok(new JsonArray());
            }
            default:
                return null;
        }
    }
}
