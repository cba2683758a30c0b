/*
 * Stand-in for the game's servers (not the game's own server code): what a profile shows beyond the
 * account. Each user's XP and the level it makes, the glory level (active_level, paid_user) and the
 * likes others give (/user/game_record_like, once a day each).
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Levels follow the app's own rule: passing level n takes floor(10 * 2^(n / 10)) XP.
 */
public class StubProfile implements StubArea {

    /** XP a new account starts with: level 2, the level that may create a family. */
    public static final int START_XP = 20;

    private final StubState state;
    /** uid -> all XP the user earned */
    private final Map<Long, Integer> xp = new HashMap<>();
    /** uid -> likes the user got */
    private final Map<Long, Integer> likes = new HashMap<>();
    /** "viewer:target" -> the day viewer last liked target */
    private final Map<String, LocalDate> liked = new HashMap<>();

    StubProfile(StubState state) {
        this.state = state;
    }

    public static StubProfile of(StubState state) {
        return state.part(StubProfile.class, () -> new StubProfile(state));
    }

    /** XP a game gives the user, doubled while their double-XP card runs; what the user gets. */
    public int addXp(StubState.User user, int gained) {
        if (StubMall.of(state).doubleXpUntil(user) > System.currentTimeMillis() / 1000) {
            gained *= 2;
        }
        xp.merge(user.uid, START_XP + gained, (was, add) -> was + add - START_XP);
        return gained;
    }

    static int xpToPass(int level) {
        return (int) Math.floor(10 * Math.pow(2, level * 0.1));
    }

    /** The user's level, the XP into it and the XP that level takes, from all the XP they earned. */
    int[] level(long uid) {
        int left = xp.getOrDefault(uid, START_XP);
        int level = 1;
        while (left >= xpToPass(level)) {
            left -= xpToPass(level);
            level++;
        }
        return new int[]{level, left, xpToPass(level)};
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.equals("/user/game_record_like")) {
            return null;
        }
        StubState.User target = state.user(longOf(form, "target_uid"));
        if (target == null) {
            return fail(404, "用户不存在");
        }
        if (LocalDate.now().equals(liked.put(user.uid + ":" + target.uid, LocalDate.now()))) {
            return fail(400, "今天已经点过赞了");
        }
        likes.merge(target.uid, 1, Integer::sum);
        return ok(null);
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        int[] level = level(target.uid);
        info.addProperty("level", level[0]);
        info.addProperty("xp", level[1]);
        info.addProperty("next_level_xp", level[2]);
        // the glory level: paying users' counts as paid, everyone's grows with their level
        info.addProperty("paid_user", state.part(StubOrders.class, StubOrders::new).paidUser(target.uid));
        info.addProperty("active_level", level[0]);
        info.addProperty("like", likes.getOrDefault(target.uid, 0));
        info.addProperty("liked_today", LocalDate.now().equals(liked.get(viewer.uid + ":" + target.uid)));
    }
}
