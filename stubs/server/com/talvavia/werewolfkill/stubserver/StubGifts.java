/*
 * Stand-in for the game's servers (not the game's own server code): the gift catalogue that the app
 * config lists (gift_list) and that every room's gift commands pay from the sender's coins.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;

/**
 * A small catalogue of coin gifts: what each costs the sender and the charm it gives each receiver.
 * Rooms (voice 4005, game 1032, ...) and chats call give() before they hand a gift on; spend() alone
 * takes coins for what no user gets yet or what an area keeps itself (a family's gift, an auction's
 * bid until the hammer, the gift of a mentor request, which the mentorship's value holds).
 */
public class StubGifts implements StubArea {

    /** A gift of the catalogue. */
    public static final class Gift {
        public final int id;
        public final String name;
        public final int coin;
        public final int charm;

        Gift(int id, String name, int coin, int charm) {
            this.id = id;
            this.name = name;
            this.coin = coin;
            this.charm = charm;
        }
    }

    static final List<Gift> GIFTS = List.of(
            new Gift(1, "Rose", 1, 1),
            new Gift(2, "Cake", 10, 10),
            new Gift(3, "Sports car", 100, 120),
            // the game room's quick gifts (UAHandlerSendGift), which only its gift panel lists too
            new Gift(2001, "Rose", 1, 1),
            new Gift(2002, "Egg", 1, 0));

    /** The gift with the id, null when the catalogue has none. */
    public static Gift gift(int giftId) {
        for (Gift gift : GIFTS) {
            if (gift.id == giftId) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Takes count gifts (per receiver, receivers of them) off the sender's coins. False, and
     * nothing taken, for a gift the catalogue lacks or when the coins don't reach.
     */
    public static boolean spend(StubState.User sender, int giftId, int count, int receivers) {
        Gift gift = gift(giftId);
        long cost = gift == null ? 0 : (long) gift.coin * Math.max(1, count) * Math.max(1, receivers);
        if (gift == null || sender.coin < cost) {
            return false;
        }
        sender.coin -= cost;
        return true;
    }

    /** As spend() for each receiver; what was paid is kept in the gift records (StubGiftRecords). */
    public static boolean give(StubState state, StubState.User sender, List<Long> receivers, int giftId, int count) {
        if (!spend(sender, giftId, count, receivers.size())) {
            return false;
        }
        receivers.forEach(uid -> StubGiftRecords.of(state).record(sender, uid, giftId, Math.max(1, count)));
        return true;
    }

    @Override
    public void addConfig(JsonObject config) {
        JsonArray list = new JsonArray();
        for (Gift gift : GIFTS) {
            JsonArray nums = new JsonArray();
            nums.add(1);
            nums.add(10);
            list.add(obj("gift_id", gift.id, "name", gift.name, "desc", gift.name, "currency_type", 0,
                    "coin", gift.coin, "bean", 0, "charm", gift.charm, "img", "https://images.example/gift/" + gift.id + ".png",
                    "nums", nums, "noble_level", 0, "reward", new JsonArray(), "multi_cartoon_map", new JsonObject()));
        }
        config.add("gift_list", list);
    }
}
