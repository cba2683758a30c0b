/*
 * Stand-in for the game's servers (not the game's own server code): the coin rank
 * (/user/coin_rank_list) from the gift records (StubGiftRecords) and the privacy setting that takes
 * a user off it (/user/remove_coin_rank).
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users by the coins they spent on gifts this week (rank_type 1) or yesterday (2), most first, less
 * those who took themselves off.
 */
public class StubCoinRank implements StubArea {

    /** The area's own state in StubState: users off the coin rank. */
    static final class Removed {
        final Set<Long> uids = new HashSet<>();
    }

    private final StubState state;

    StubCoinRank(StubState state) {
        this.state = state;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        Set<Long> removed = state.part(Removed.class, Removed::new).uids;
        switch (path) {
            case "/user/remove_coin_rank":
                removed.add(user.uid);
                return ok(null);
            case "/user/coin_rank_list": {
                int period = intOf(form, "rank_type") == 2 ? StubApi.YESTERDAY : StubApi.WEEK;
                List<StubState.User> users = state.users();
                users.removeIf(ranked -> removed.contains(ranked.uid));
                return ok(StubApi.rankList(users, user, "coin",
                        ranked -> StubGiftRecords.of(state).total(ranked.uid, true, period, true)));
            }
            default:
                return null;
        }
    }
}
