/*
 * Stand-in for the game's servers (not the game's own server code): lovers (/couple/*). The rings of
 * the app config that users buy with coins, the confessions that give one away, the couples made
 * when the other person accepts, their zone and the couple rank, all kept in memory.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.numbers;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * A confession gives the target one of the confessor's rings; when the target accepts, the two are a
 * couple whose zone shows the rings they were given. /couple/change_ring_state change_type 1 buys a
 * ring (DressChangeType), 2 and 3 put a couple's ring on and take it off.
 */
public class StubCouples implements StubArea {

    static final int BUY = 1;
    static final int PUT_ON = 2;
    static final int TAKE_OFF = 3;
    /** deal_confess type */
    static final int ACCEPT = 1;

    /** A ring of the catalogue: id, name and price in coins. */
    static final Object[][] RINGS = {
            {5001, "Silver ring", 99},
            {5002, "Gold ring", 520},
            {5003, "Diamond ring", 1314}};

    static final class Confession {
        long id;
        long from;
        long to;
        int ringId;
        long createTime;
    }

    static final class Couple {
        long id;
        long a;
        long b;
        long createTime;
        final List<Integer> rings = new ArrayList<>();
        int currentRing;

        long partnerOf(long uid) {
            return uid == a ? b : a;
        }
    }

    /** The area's own state in StubState. */
    static final class Couples {
        long nextId = 1;
        /** uid -> ring id -> rings in the bag */
        final Map<Long, Map<Integer, Integer>> bags = new HashMap<>();
        final List<Confession> confessions = new ArrayList<>();
        final List<Couple> couples = new ArrayList<>();
    }

    private final StubState state;

    StubCouples(StubState state) {
        this.state = state;
    }

    private Couples couples() {
        return state.part(Couples.class, Couples::new);
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/couple/get_cp_zone": {
                StubState.User target = state.user(longOf(form, "target_uid"));
                return target == null ? fail(404, "用户不存在") : ok(zone(target, user));
            }
            case "/couple/get_ring":
                return ok(obj("ring", ringBag(state, user)));
            case "/couple/change_ring_state":
                return changeRingState(user, intOf(form, "ringid"), intOf(form, "change_type"));
            case "/couple/show_ring":
                return changeRingState(user, intOf(form, "ringid"), PUT_ON);
            case "/couple/update_ring_location": {
                Couple couple = coupleOf(user.uid);
                List<Integer> order = new ArrayList<>();
                for (long id : numbers(form.get("rings"))) {
                    order.add((int) id);
                }
                if (couple == null || !order.containsAll(couple.rings) || order.size() != couple.rings.size()) {
                    return fail(400, "戒指不符");
                }
                couple.rings.clear();
                couple.rings.addAll(order);
                return ok(null);
            }
            case "/couple/confess":
                return confess(user, state.user(longOf(form, "target_uid")), intOf(form, "ring_id"));
            case "/couple/deal_confess":
                return dealConfess(user, longOf(form, "confess_id"), intOf(form, "type"));
            case "/couple/get_cp_gift":
                // the couple's gifts are kept by no area here: none to page through
                return ok(obj("gift_record", new JsonArray()));
            case "/couple/break_up":
                return couples().couples.remove(coupleOf(user.uid)) ? ok(null) : fail(404, "还没有恋人");
            case "/couple/couple_rank_list":
                // This week (rank_type 1) or All time (3)
                return ok(rank(user, intOf(form, "rank_type") == 1 ? StubApi.WEEK : StubApi.ALL));
            default:
                return null;
        }
    }

    /** The rings in the user's bag, ring id -> count, as the ring list and the package (StubMall) send it. */
    static JsonObject ringBag(StubState state, StubState.User user) {
        JsonObject ring = new JsonObject();
        state.part(Couples.class, Couples::new).bags.getOrDefault(user.uid, Map.of())
                .forEach((id, count) -> ring.addProperty(String.valueOf(id), count));
        return ring;
    }

    private Map<Integer, Integer> bag(StubState.User user) {
        return couples().bags.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
    }

    private JsonObject changeRingState(StubState.User user, int ringId, int changeType) {
        Object[] ring = ring(ringId);
        if (ring == null) {
            return fail(404, "戒指不存在");
        }
        if (changeType == BUY) {
            int price = (int) ring[2];
            if (user.coin < price) {
                return fail(400, StubMall.COIN_MISS);
            }
            user.coin -= price;
            bag(user).merge(ringId, 1, Integer::sum);
            return ok(null);
        }
        Couple couple = coupleOf(user.uid);
        if (couple == null || !couple.rings.contains(ringId)) {
            return fail(400, "没有这枚戒指");
        }
        couple.currentRing = changeType == TAKE_OFF ? 0 : ringId;
        return ok(null);
    }

    private JsonObject confess(StubState.User user, StubState.User target, int ringId) {
        if (target == null || target == user) {
            return fail(404, "用户不存在");
        }
        if (bag(user).getOrDefault(ringId, 0) <= 0) {
            return fail(400, "没有这枚戒指");
        }
        if (coupleOf(user.uid) != null || coupleOf(target.uid) != null) {
            return fail(400, "已有恋人");
        }
        bag(user).merge(ringId, -1, Integer::sum);
        bag(user).remove(ringId, 0);
        Confession confession = new Confession();
        confession.id = couples().nextId++;
        confession.from = user.uid;
        confession.to = target.uid;
        confession.ringId = ringId;
        confession.createTime = System.currentTimeMillis() / 1000;
        couples().confessions.add(confession);
        return ok(null);
    }

    /** The target accepts (type 1) or refuses; a refused ring goes back to the confessor's bag. */
    private JsonObject dealConfess(StubState.User user, long confessId, int type) {
        Confession confession = null;
        for (Confession c : couples().confessions) {
            if (c.id == confessId && c.to == user.uid) {
                confession = c;
            }
        }
        if (confession == null) {
            return fail(404, "表白不存在");
        }
        couples().confessions.remove(confession);
        if (type != ACCEPT) {
            bag(state.user(confession.from)).merge(confession.ringId, 1, Integer::sum);
            return ok(null);
        }
        if (coupleOf(confession.from) != null || coupleOf(user.uid) != null) {
            return fail(400, "已有恋人");
        }
        Couple couple = new Couple();
        couple.id = couples().nextId++;
        couple.a = confession.from;
        couple.b = user.uid;
        couple.createTime = System.currentTimeMillis() / 1000;
        couple.rings.add(confession.ringId);
        couple.currentRing = confession.ringId;
        couples().couples.add(couple);
        return ok(null);
    }

    /** CpZoneBean of target as viewer sees it; the confession to answer only for the target. */
    private JsonObject zone(StubState.User target, StubState.User viewer) {
        Couple couple = coupleOf(target.uid);
        JsonObject zone = obj("target_uid", target.uid, "target_nickname", target.nickname, "target_avatar", target.avatar,
                "target_current_avatar", 0, "single", couple == null, "gift_record", new JsonArray(),
                "tree_words", new JsonArray(), "love_tree_status", 0);
        if (couple != null) {
            StubState.User partner = state.user(couple.partnerOf(target.uid));
            JsonArray rings = new JsonArray();
            couple.rings.forEach(rings::add);
            zone.addProperty("cp_uid", partner.uid);
            zone.addProperty("cp_nickname", partner.nickname);
            zone.addProperty("cp_avatar", partner.avatar);
            zone.addProperty("cp_current_avatar", 0);
            zone.add("zone_info", obj("days", days(couple), "current_ringid", couple.currentRing, "rings", rings,
                    "love_value", loveValue(couple)));
        }
        // the people around a single user, to whom a ring can be given: their friends
        JsonArray care = new JsonArray();
        for (long uid : target.friends) {
            StubState.User friend = state.user(uid);
            if (couple == null && coupleOf(uid) == null) {
                care.add(obj("uid", friend.uid, "nickname", friend.nickname, "avatar", friend.avatar,
                        "current_avatar", 0, "gender", friend.gender, "level", 1, "charm", 0, "noble_level", 0));
            }
        }
        zone.add("care_list", care);
        for (Confession confession : couples().confessions) {
            if (confession.to == target.uid && target == viewer) {
                StubState.User from = state.user(confession.from);
                zone.add("confessInfo", obj("id", confession.id, "confess_uid", from.uid, "confess_nickname", from.nickname,
                        "confess_avatar", from.avatar, "current_avatar", 0, "target_uid", target.uid,
                        "create_time", confession.createTime, "ringid", confession.ringId,
                        "care_num", from.friends.contains(target.uid) ? 1 : 0));
            }
        }
        return zone;
    }

    /**
     * Couples by the love value of the rings they were given in the period (a couple's rings are given
     * when it is made), then the older first; my_rank is the user's couple's place.
     */
    private JsonObject rank(StubState.User user, int period) {
        List<Couple> list = new ArrayList<>(couples().couples);
        ToIntFunction<Couple> value = couple -> StubApi.within(period, couple.createTime) ? loveValue(couple) : 0;
        list.sort((x, y) -> value.applyAsInt(x) != value.applyAsInt(y) ? value.applyAsInt(y) - value.applyAsInt(x)
                : Long.compare(x.id, y.id));
        JsonArray ranked = new JsonArray();
        int myRank = 0;
        for (Couple couple : list) {
            StubState.User a = state.user(couple.a);
            StubState.User b = state.user(couple.b);
            ranked.add(obj("ring_id", couple.currentRing, "uid", a.uid, "nickname", a.nickname, "avatar", a.avatar,
                    "current_avatar", 0, "cp_uid", b.uid, "cp_nickname", b.nickname, "cp_avatar", b.avatar,
                    "cp_current_avatar", 0, "love_value", value.applyAsInt(couple), "my_noble_level", 0, "cp_noble_level", 0));
            if (couple.a == user.uid || couple.b == user.uid) {
                myRank = ranked.size();
            }
        }
        Couple mine = coupleOf(user.uid);
        return obj("my_rank", myRank, "cp_name", mine == null ? "" : state.user(mine.partnerOf(user.uid)).nickname,
                "cp_noble_level", 0, "rank_list", ranked);
    }

    /** A couple's love value: what their rings cost. */
    private static int loveValue(Couple couple) {
        int value = 0;
        for (int ringId : couple.rings) {
            value += (int) ring(ringId)[2];
        }
        return value;
    }

    private static long days(Couple couple) {
        return (System.currentTimeMillis() / 1000 - couple.createTime) / 86400 + 1;
    }

    private Couple coupleOf(long uid) {
        for (Couple couple : couples().couples) {
            if (couple.a == uid || couple.b == uid) {
                return couple;
            }
        }
        return null;
    }

    private static Object[] ring(int id) {
        for (Object[] ring : RINGS) {
            if ((int) ring[0] == id) {
                return ring;
            }
        }
        return null;
    }

    /** The rings on sale (RingsBean, sold for good: one price). */
    @Override
    public void addConfig(JsonObject config) {
        JsonArray rings = new JsonArray();
        for (Object[] ring : RINGS) {
            rings.add(obj("id", ring[0], "name", ring[1], "price", ring[2], "get_from", BUY, "num", 1,
                    "head_image", "", "icon_image", "", "store_image", "", "preview_bg_color", "#E5261C3F",
                    "copywriting", ring[1], "broadcast", false));
        }
        config.add("rings", rings);
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        Couple couple = coupleOf(target.uid);
        if (couple != null) {
            StubState.User partner = state.user(couple.partnerOf(target.uid));
            info.add("cp_info", obj("avatar", partner.avatar, "cp_uid", partner.uid, "current_avatar", 0,
                    "current_ringid", couple.currentRing));
        }
    }
}
