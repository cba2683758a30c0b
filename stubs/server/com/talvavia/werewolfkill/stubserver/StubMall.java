/*
 * Stand-in for the game's servers (not the game's own server code): the mall and the bag. The goods
 * of the app config's shop lists (avatar frames, mic skins, chat bubbles, room backgrounds), prop cards
 * and titles; what each user owns and wears; buying with coins (/user/change_avatar_state,
 * change_mic_state, change_dress_state), wearing and taking off, titles (/user/change_title_state), the
 * double-XP card (/user/use_double_xp_prop_card), the package (/user/get_package, with the rings
 * StubCouples keeps) and the user's dresses of one kind (/user/get_dress).
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One object is both the area and its state (state.part(StubMall.class, ...)). Owned dresses and
 * titles map id to expiry (unix seconds, -1 forever); prop cards map id to count.
 */
public class StubMall implements StubArea {

    /** The message of a purchase the user's coins don't reach; the app's coin-shortage dialog matches it. */
    public static final String COIN_MISS = "Not enough coins";

    public static final int DOUBLE_XP_CARD = 90003;
    public static final int BROADCAST_CARD = 90004;
    static final int NEWCOMER_TITLE = 501;
    /** What a double-XP card adds to the user's double-XP time: 24 hours, as the bag tells the user. */
    static final long DOUBLE_XP_SECONDS = 24 * 3600;

    /** A kind of dress: its list in the config, in user info and the package, and its worn field. */
    enum Kind {
        AVATAR(2, "avatar_list", "avatar_list", "current_avatar"),
        MIC(3, "mic", "mic_list", "current_mic"),
        HOME_CARD(4, "home_card", "home_card_list", "current_home_card"),
        BUBBLE(5, "bubble", "bubble_list", "current_bubble"),
        ROOM_BG(8, "room_bg", "room_bg_list", "current_room_bg"),
        SPIRIT(9, "spirit", "spirit_list", "current_spirit"),
        ENTER_EFFECT(10, "enter_effect", "enter_effect_list", "current_enter_effect"),
        VEHICLE(11, "vehicle", "vehicle_list", "current_vehicle"),
        PROFILE_CARD(12, "profile_card", "profile_card_list", "current_profile_card");

        final int dressType;
        final String configList;
        final String ownedList;
        final String current;

        Kind(int dressType, String configList, String ownedList, String current) {
            this.dressType = dressType;
            this.configList = configList;
            this.ownedList = ownedList;
            this.current = current;
        }

        static Kind of(int dressType) {
            for (Kind kind : values()) {
                if (kind.dressType == dressType) {
                    return kind;
                }
            }
            return null;
        }
    }

    /** Goods of the shop: prices for 7 days, 30 days and forever, or one price (forever only). */
    static final class Goods {
        final Kind kind;
        final int id;
        final String name;
        final int[] prices;

        Goods(Kind kind, int id, String name, int... prices) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.prices = prices;
        }
    }

    static final List<Goods> GOODS = List.of(
            new Goods(Kind.AVATAR, 9001, "Gold frame", 100, 200, 300),
            new Goods(Kind.AVATAR, 9002, "Dragon frame", 5000),
            new Goods(Kind.MIC, 8001, "Star mic", 50, 120, 300),
            new Goods(Kind.BUBBLE, 7001, "Cloud bubble", 30, 80, 200),
            new Goods(Kind.ROOM_BG, 6001, "Starry room", 80, 200, 500));

    /** What each user owns and wears. */
    static final class Bag {
        final Map<Kind, Map<Integer, Long>> dresses = new HashMap<>();
        final Map<Kind, Integer> worn = new HashMap<>();
        final Map<Integer, Long> props = new LinkedHashMap<>();
        final Map<Integer, Long> titles = new LinkedHashMap<>();
        final List<Integer> currentTitles = new ArrayList<>();
        long doubleXpExpire;

        Map<Integer, Long> owned(Kind kind) {
            return dresses.computeIfAbsent(kind, k -> new LinkedHashMap<>());
        }
    }

    private final StubState state;
    private final Map<Long, Bag> bags = new HashMap<>();

    StubMall(StubState state) {
        this.state = state;
    }

    public static StubMall of(StubState state) {
        return state.part(StubMall.class, () -> new StubMall(state));
    }

    /** The user's bag; a new account's holds a double-XP card, a broadcast card and the newcomer title. */
    Bag bag(StubState.User user) {
        return bags.computeIfAbsent(user.uid, k -> {
            Bag bag = new Bag();
            bag.props.put(DOUBLE_XP_CARD, 1L);
            bag.props.put(BROADCAST_CARD, 1L);
            bag.titles.put(NEWCOMER_TITLE, -1L);
            return bag;
        });
    }

    /** The dress of the kind the user wears, 0 for none. */
    public int worn(StubState.User user, Kind kind) {
        return bag(user).worn.getOrDefault(kind, 0);
    }

    /** Until when (unix seconds) the user's double-XP cards run. */
    public long doubleXpUntil(StubState.User user) {
        return bag(user).doubleXpExpire;
    }

    /** How many of the prop card the user holds. */
    public long props(StubState.User user, int cardId) {
        return bag(user).props.getOrDefault(cardId, 0L);
    }

    /** Takes one prop card off the user; false, and nothing taken, when they hold none. */
    public boolean useProp(StubState.User user, int cardId) {
        Bag bag = bag(user);
        long count = bag.props.getOrDefault(cardId, 0L);
        if (count <= 0) {
            return false;
        }
        bag.props.put(cardId, count - 1);
        return true;
    }

    /** Gives the user a reward of the given item type (AppConfig.Type*): prop cards add up, dresses last days (0 forever). */
    public void grant(StubState.User user, int type, int id, int num) {
        Bag bag = bag(user);
        if (type == 8) {
            bag.props.merge(id, (long) num, Long::sum);
        } else if (type == 3) {
            bag.titles.put(id, -1L);
        } else if (type == 1) {
            extend(bag.owned(Kind.AVATAR), id, num);
        }
    }

    private static void extend(Map<Integer, Long> owned, int id, int days) {
        long now = System.currentTimeMillis() / 1000;
        long until = owned.getOrDefault(id, 0L);
        if (days <= 0 || until == -1) {
            owned.put(id, -1L);
        } else {
            owned.put(id, Math.max(until, now) + days * 86400L);
        }
    }

    private static boolean owns(Map<Integer, Long> owned, int id) {
        Long until = owned.get(id);
        return until != null && (until == -1 || until > System.currentTimeMillis() / 1000);
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/user/change_avatar_state":
                return change(user, Kind.AVATAR, intOf(form, "avatar_id"), intOf(form, "change_type"), intOf(form, "buy_type"));
            case "/user/change_mic_state":
                return change(user, Kind.MIC, intOf(form, "mic_id"), intOf(form, "change_type"), intOf(form, "buy_type"));
            case "/user/change_dress_state": {
                Kind kind = Kind.of(intOf(form, "dress_type"));
                return kind == null ? fail(400, "没有这种装扮")
                        : change(user, kind, intOf(form, "dress_id"), intOf(form, "change_type"), intOf(form, "buy_type"));
            }
            case "/user/change_title_state": {
                Bag bag = bag(user);
                Integer titleId = intOf(form, "title_id");
                if (intOf(form, "change_type") == 3) {
                    bag.currentTitles.remove(titleId);
                } else if (!owns(bag.titles, titleId)) {
                    return fail(400, "你还没有这个称号");
                } else if (!bag.currentTitles.contains(titleId)) {
                    bag.currentTitles.add(titleId);
                }
                return ok(null);
            }
            case "/user/use_double_xp_prop_card": {
                if (!useProp(user, DOUBLE_XP_CARD)) {
                    return fail(400, "你没有双倍经验卡");
                }
                Bag bag = bag(user);
                bag.doubleXpExpire = Math.max(bag.doubleXpExpire, System.currentTimeMillis() / 1000) + DOUBLE_XP_SECONDS;
                return ok(null);
            }
            case "/user/get_dress": {
                Kind kind = Kind.of(intOf(form, "dress_type"));
                if (kind == null) {
                    return fail(400, "没有这种装扮");
                }
                Bag bag = bag(user);
                return ok(obj("dress_list", ownedOf(bag, kind), "current_dress", wornOf(bag, kind)));
            }
            case "/user/get_package": {
                JsonObject data = new JsonObject();
                addOwned(data, user);
                data.add("ring", StubCouples.ringBag(state, user));
                data.addProperty("star", 0);
                return ok(data);
            }
            default:
                return null;
        }
    }

    /** change_type 1 buys (buy_type 1: 7 days, 2: 30 days, 3: forever), 2 wears, 3 takes off. */
    private JsonObject change(StubState.User user, Kind kind, int id, int changeType, int buyType) {
        Bag bag = bag(user);
        Map<Integer, Long> owned = bag.owned(kind);
        if (changeType == 1) {
            Goods goods = goods(kind, id);
            if (goods == null) {
                return fail(400, "商品不存在");
            }
            int index = goods.prices.length == 1 ? 0 : buyType - 1;
            if (index < 0 || index >= goods.prices.length || (goods.prices.length == 1 && buyType != 3)) {
                return fail(400, "购买时长不对");
            }
            int price = goods.prices[index];
            if (user.coin < price) {
                return fail(400, COIN_MISS);
            }
            user.coin -= price;
            extend(owned, id, buyType == 1 ? 7 : buyType == 2 ? 30 : 0);
        } else if (changeType == 2) {
            if (!owns(owned, id)) {
                return fail(400, "你还没有这个装扮");
            }
            bag.worn.put(kind, id);
        } else if (changeType == 3) {
            bag.worn.remove(kind, id);
        }
        return ok(null);
    }

    private static Goods goods(Kind kind, int id) {
        for (Goods goods : GOODS) {
            if (goods.kind == kind && goods.id == id) {
                return goods;
            }
        }
        return null;
    }

    /** The dresses of the kind that the bag holds and that have not run out: id -> until. */
    private static JsonObject ownedOf(Bag bag, Kind kind) {
        JsonObject owned = new JsonObject();
        for (Map.Entry<Integer, Long> entry : bag.owned(kind).entrySet()) {
            if (owns(bag.owned(kind), entry.getKey())) {
                owned.addProperty(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return owned;
    }

    /** The dress of the kind worn, 0 for none or one that has run out. */
    private static int wornOf(Bag bag, Kind kind) {
        int worn = bag.worn.getOrDefault(kind, 0);
        return owns(bag.owned(kind), worn) ? worn : 0;
    }

    /** The owned lists, the worn dresses, prop cards, titles and double-XP time, as user info and the package name them. */
    private void addOwned(JsonObject info, StubState.User user) {
        Bag bag = bag(user);
        for (Kind kind : Kind.values()) {
            info.add(kind.ownedList, ownedOf(bag, kind));
            info.addProperty(kind.current, wornOf(bag, kind));
        }
        JsonObject props = new JsonObject();
        bag.props.forEach((id, count) -> {
            if (count > 0) {
                props.addProperty(String.valueOf(id), count);
            }
        });
        info.add("prop_card", props);
        JsonObject titles = new JsonObject();
        bag.titles.forEach((id, until) -> titles.addProperty(String.valueOf(id), until));
        info.add("title_list", titles);
        JsonArray current = new JsonArray();
        bag.currentTitles.forEach(current::add);
        info.add("current_title", current);
        info.addProperty("double_xp_expire_time", bag.doubleXpExpire);
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        addOwned(info, target);
    }

    @Override
    public void addConfig(JsonObject config) {
        for (Kind kind : Kind.values()) {
            JsonArray list = new JsonArray();
            for (Goods goods : GOODS) {
                if (goods.kind == kind) {
                    JsonArray prices = new JsonArray();
                    for (int price : goods.prices) {
                        prices.add(price);
                    }
                    JsonObject item = obj("id", goods.id, "name", goods.name, "get_from", 1,
                            "price", goods.prices.length == 1 ? prices.get(0) : prices,
                            "head_image", "", "icon_image", "", "store_image", "", "copywriting", goods.name);
                    if (kind == Kind.BUBBLE) {
                        // the colour of the text in the bubble
                        item.addProperty("text_color", "#FFFFFF");
                    } else if (kind == Kind.ROOM_BG) {
                        // a background of the ordinary rooms (2: wedding rooms), its picture the room shows
                        item.addProperty("type", 1);
                        item.addProperty("head_image", "https://images.example/room_bg/" + goods.id + ".png");
                        item.addProperty("store_image", "https://images.example/room_bg/" + goods.id + "s.png");
                    }
                    list.add(item);
                }
            }
            config.add(kind.configList, list);
        }
        JsonArray props = new JsonArray();
        props.add(obj("id", 90001, "name", "Rename card", "img", propImg(90001), "can_buy", 0,
                "copy_writing", "Change your nickname for free", "coin", 0));
        props.add(obj("id", DOUBLE_XP_CARD, "name", "Double XP card", "img", propImg(DOUBLE_XP_CARD), "can_buy", 0,
                "copy_writing", "Double XP from games for 24 hours", "coin", 0));
        props.add(obj("id", BROADCAST_CARD, "name", "Broadcast card", "img", propImg(BROADCAST_CARD), "can_buy", 0,
                "copy_writing", "Send a broadcast to every room", "coin", 0));
        config.add("prop_card", props);
        JsonArray titles = new JsonArray();
        titles.add(obj("title_id", NEWCOMER_TITLE, "name", "Newcomer", "image", "", "webp", "", "svga", "",
                "width", 94, "height", 24, "weight", 1, "copywriting", "Given to every new player", "get_from", 0));
        config.add("title", titles);
    }

    /** A prop's picture, on a picture host (StubUpload) */
    private static String propImg(int id) {
        return "https://images.example/prop/" + id + ".png";
    }
}
