/*
 * Stand-in for the game's servers (not the game's own server code): the gifts users send each
 * other, wherever they were sent. Gift records (/user/get_gift_record), gift wall
 * (/user/get_gift_wall), care rank (/user/get_care_rank), the charm boards (/user/charm_rank_list)
 * and a profile's care_info and charm come from them (StubGifts.give records the gifts of rooms and
 * chats, StubVoiceGames an auction's winning bid).
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One object is both the area and its state: a gift is recorded by
 * {@code StubGiftRecords.of(state).record(...)} once it is paid.
 */
public class StubGiftRecords implements StubArea {

    static final int PAGE = 20;

    static final class Gift {
        final long from;
        final long to;
        final int giftId;
        final int num;
        final int coinCost;
        final long time = System.currentTimeMillis() / 1000;

        Gift(long from, long to, int giftId, int num, int coinCost) {
            this.from = from;
            this.to = to;
            this.giftId = giftId;
            this.num = num;
            this.coinCost = coinCost;
        }
    }

    private final StubState state;
    private final List<Gift> gifts = new ArrayList<>();

    StubGiftRecords(StubState state) {
        this.state = state;
    }

    public static StubGiftRecords of(StubState state) {
        return state.part(StubGiftRecords.class, () -> new StubGiftRecords(state));
    }

    /** Keeps a paid gift: num of the catalogue's gift giftId from sender to the user toUid. */
    public void record(StubState.User sender, long toUid, int giftId, int num) {
        StubGifts.Gift gift = StubGifts.gift(giftId);
        gifts.add(new Gift(sender.uid, toUid, giftId, num, gift == null ? 0 : gift.coin * num));
    }

    /** Charm the user got from gifts. */
    int charm(long uid) {
        return total(uid, false, StubApi.ALL, false);
    }

    /** What the gifts the user got (sent: gave) in the period (StubApi.ALL, ...) came to: their charm, or coins. */
    int total(long uid, boolean sent, int period, boolean coins) {
        int total = 0;
        for (Gift gift : gifts) {
            StubGifts.Gift item = StubGifts.gift(gift.giftId);
            if ((sent ? gift.from : gift.to) == uid && item != null && StubApi.within(period, gift.time)) {
                total += coins ? gift.coinCost : item.charm * gift.num;
            }
        }
        return total;
    }

    /** Charm of the gifts that passed between the two users, either way, from the time on (unix seconds). */
    int charmBetween(long a, long b, long since) {
        int charm = 0;
        for (Gift gift : gifts) {
            StubGifts.Gift item = StubGifts.gift(gift.giftId);
            if (item != null && gift.time >= since && (gift.from == a && gift.to == b || gift.from == b && gift.to == a)) {
                charm += item.charm * gift.num;
            }
        }
        return charm;
    }

    /** Those who gave the user most charm, most first, each with the charm they gave. */
    private JsonArray carers(long uid, int limit) {
        Map<Long, Integer> given = new LinkedHashMap<>();
        for (Gift gift : gifts) {
            StubGifts.Gift item = StubGifts.gift(gift.giftId);
            if (gift.to == uid && gift.from != uid && item != null) {
                given.merge(gift.from, item.charm * gift.num, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        given.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(limit).forEach(entry -> {
            StubState.User user = state.user(entry.getKey());
            JsonObject mini = StubApi.userInfoMini(state, user);
            mini.addProperty("current_avatar", StubMall.of(state).worn(user, StubMall.Kind.AVATAR));
            mini.addProperty("charm", entry.getValue());
            list.add(mini);
        });
        return list;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/user/get_gift_record": {
                boolean received = intOf(form, "type") == 1;
                List<Gift> mine = new ArrayList<>();
                for (int i = gifts.size() - 1; i >= 0; i--) {
                    Gift gift = gifts.get(i);
                    if ((received ? gift.to : gift.from) == user.uid) {
                        mine.add(gift);
                    }
                }
                JsonArray records = new JsonArray();
                int offset = intOf(form, "offset");
                for (int i = Math.max(0, offset); i < mine.size() && i < offset + PAGE; i++) {
                    Gift gift = mine.get(i);
                    StubState.User other = state.user(received ? gift.from : gift.to);
                    records.add(obj("gift_id", gift.giftId, "uid", other.uid, "nickname", other.nickname,
                            "avatar", other.avatar, "current_avatar", StubMall.of(state).worn(other, StubMall.Kind.AVATAR),
                            "create_time", gift.time, "coin_cost", gift.coinCost, "card_cost", 0, "gift_num", gift.num,
                            "to_type", 0, "receiver_type", 0));
                }
                return ok(obj("records", records));
            }
            case "/user/get_gift_wall": {
                JsonObject wall = new JsonObject();
                for (Gift gift : gifts) {
                    if (gift.to == longOf(form, "target_uid")) {
                        String id = String.valueOf(gift.giftId);
                        wall.addProperty(id, (wall.has(id) ? wall.get(id).getAsInt() : 0) + gift.num);
                    }
                }
                return ok(obj("wall", wall));
            }
            case "/user/charm_rank_list": {
                // the popular star's boards: Popular list (rank_type 1) the charm got today, Rich list (2)
                // the charm given, Charms list (3) the charm got
                int type = intOf(form, "rank_type");
                return ok(StubApi.rankList(state.users(), user, "charm",
                        ranked -> total(ranked.uid, type == 2, type == 1 ? StubApi.TODAY : StubApi.ALL, false)));
            }
            case "/user/get_care_rank":
                return ok(obj("list", carers(longOf(form, "target_uid"), Math.max(1, intOf(form, "limit")))));
            default:
                return null;
        }
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        info.addProperty("charm", charm(target.uid));
    }

    @Override
    public void addUserPage(JsonObject userInfoDto, StubState.User target, StubState.User viewer) {
        userInfoDto.add("care_info", obj("avatar", target.avatar,
                "current_avatar", StubMall.of(state).worn(target, StubMall.Kind.AVATAR),
                "care_list", carers(target.uid, 3), "charm", charm(target.uid)));
    }
}
