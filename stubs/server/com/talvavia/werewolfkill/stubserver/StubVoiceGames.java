/*
 * Stand-in for the game's servers (not the game's own server code): the games and modes played in
 * a voice room, kept in memory per room: PK (4026/4027, pushes 3023/3024), auction (4008 button 3,
 * 4034-4036, pushes 3029-3031), red packets of chartered rooms (4023/4024, pushes 3020/3038; in a
 * wedding room 4023 resets the couple seats too, pushing 3002), draw
 * and guess (4008 button 4, 4037-4040, pushes 3032-3035/3047, /game/drawing_get_words,
 * /game/draw_image_censor) and turtle soup (4008 button 6, 4043, pushes 3042-3044, /game/soup/*), and the
 * turtle soup and draw halls' quick match into a room playing them (4044) and their lists of those rooms (4045).
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.InvalidProtocolBufferException;
import com.talvavia.libsocket.proto.ProtoDraw;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.string;

/**
 * Each mode is switched by the host and announced to the room; its rounds run on the stand-in's
 * timers. Coins move for real: bids, red packets and word changes are paid from the user's coins.
 */
public class StubVoiceGames implements StubArea, StubVoiceRooms.Part {

    private static final int E_ILLEGAL = 10029;
    private static final int E_NOT_OWNER = 10035;
    private static final int E_COIN = 10054;
    /** seconds of a PK by pk_time_type 1-4 */
    private static final int[] PK_SECONDS = {15, 30, 60, 300};
    /** red packet tiers of a wedding room (its couple seat resets) and of other chartered rooms: {heat needed, coins} */
    private static final int[][] WEDDING_TIERS = {{520, 300}, {1314, 560}, {5200, 3000}, {9999, 4000}};
    private static final int[][] PRIVATE_TIERS = {{600, 300}, {1800, 800}, {3600, 1200}, {6000, 1600},
            {9999, 3000}, {16000, 5000}};
    /** the groom's and the bride's seats of a wedding room */
    private static final int[] COUPLE_SEATS = {1, 6};
    private static final String[] WORDS = {"apple", "bridge", "candle", "dragon", "guitar", "rocket", "umbrella", "whale"};
    private static final int WORD_CHANGE_COIN = 10;
    private static final int COUNTDOWN_S = 3;
    private static final int CHOOSE_S = 15;
    /** how long the app shows a round's result card (DrawResultDialog), and a second more */
    private static final int RESULT_CARD_S = 6;
    private static final int DRAW_S = 60;

    /** A turtle soup of the stand-in's list. */
    private static final class Soup {
        final long id;
        final String name;
        final String noodle;
        final String base;
        final int level;
        final int tag;
        final List<String> clues;
        final Set<Long> likes = new HashSet<>();

        Soup(long id, String name, String noodle, String base, int level, int tag, List<String> clues) {
            this.id = id;
            this.name = name;
            this.noodle = noodle;
            this.base = base;
            this.level = level;
            this.tag = tag;
            this.clues = clues;
        }
    }

    private final List<Soup> soups = List.of(
            new Soup(1, "The Lighthouse", "A man turns off a light and goes to sleep. The next morning he hears the news and "
                    + "kills himself.", "He was a lighthouse keeper; in the dark a ship ran onto the rocks.", 1, 1,
                    List.of("He worked by the sea.", "The light was not in his house.")),
            new Soup(2, "The Elevator", "A woman on the tenth floor takes the elevator down every morning, but in the evening "
                    + "rides only to the seventh floor and walks up, unless it rains.", "She is too short to reach the "
                    + "button for the tenth floor; on rainy days she presses it with her umbrella.", 2, 1,
                    List.of("Her height matters.", "Something she carries on rainy days helps.")),
            new Soup(3, "The Music Stopped", "The music stopped and the woman died.", "She was a tightrope walker "
                    + "working blindfolded; the music told her when she reached the end.", 3, 2,
                    List.of("She was at work.", "She could not see.")));

    private static final class Draw {
        int state;
        long operator;
        String word = "";
        /** turns taken: the gamers draw in the order they got ready */
        int turns;
        /** uid -> {state (1 playing), score} */
        final Map<Long, int[]> gamers = new LinkedHashMap<>();
        final Set<Long> guessed = new HashSet<>();
        final List<String> traces = new ArrayList<>();
        int seconds;
        /** bumped at every step, so a timer of an earlier step does nothing */
        int generation;
        /** when (ms) the result card of the last right guess has closed in the app */
        long cardUntil;
    }

    private static final class RoomGames {
        JsonObject pk;
        final Set<Long> pkVoters = new HashSet<>();
        boolean auctionOn;
        JsonObject auction;
        final Map<Long, Integer> bidPrice = new HashMap<>();
        final Map<Long, Integer> bidCost = new HashMap<>();
        long leader;
        int packetTimes;
        int packetType;
        int packetTotal;
        int packetCoin;
        int packetPlayers;
        final Map<Long, Integer> packetReceived = new LinkedHashMap<>();
        Draw draw;
        boolean turtleOn;
        Soup soup;
        final Set<Integer> publishedClues = new HashSet<>();
    }

    private static final class Games {
        final Map<Integer, RoomGames> rooms = new HashMap<>();
    }

    private final StubVoiceRooms rooms;

    StubVoiceGames(StubVoiceRooms rooms) {
        this.rooms = rooms;
        rooms.addPart(this);
    }

    private RoomGames games(StubState.Room room) {
        return rooms.state.part(Games.class, Games::new).rooms.computeIfAbsent(room.rid, rid -> new RoomGames());
    }

    private static StubCommandSocket.Reply ok() {
        return StubCommandSocket.Reply.ok(null);
    }

    private static StubCommandSocket.Reply error(int code, String message) {
        return StubCommandSocket.Reply.error(code, message);
    }

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        if (commandId == 4044) {
            return quickMatch(number(body, "match_type") == 1, user);
        }
        if (commandId == 4045) {
            return hallList((int) number(body, "room_type") == 36);
        }
        int button = (int) number(body, "button_type");
        boolean ours = (commandId >= 4023 && commandId <= 4027 && commandId != 4025)
                || (commandId >= 4034 && commandId <= 4040) || commandId == 4043
                || (commandId == 4008 && (button == 3 || button == 4 || button == 6));
        if (!ours) {
            return null;
        }
        StubState.Room room = rooms.roomOf(user);
        if (room == null) {
            return error(10037, "不在房间中");
        }
        RoomGames games = games(room);
        boolean host = room.owner == user.uid;
        if (commandId == 4008 || commandId == 4026) {
            if (!host) {
                return error(E_NOT_OWNER, "你不是房主");
            }
        }
        switch (commandId) {
            case 4008:
                return button == 3 ? switchAuction(room, games, user) : button == 4 ? switchDraw(room, games, user)
                        : switchTurtle(room, games, user);
            case 4023:
                return sendPacket(room, games, user);
            case 4024:
                return receivePacket(room, games, body, user);
            case 4026:
                return startPk(room, games, body);
            case 4027:
                return votePk(room, games, body, user);
            case 4034:
                return auctionAction(room, games, (int) number(body, "type"), user);
            case 4035:
                return setAuction(room, games, body, user);
            case 4036:
                return bid(room, games, (int) number(body, "num"), user);
            case 4043:
                return turtle(room, games, body, user);
            default:
                return draw(room, games, commandId, body, user);
        }
    }

    /**
     * Quick match (4044) from the turtle soup (match_type 1) or draw and guess (2) hall: a voice room without a
     * password that plays the game and has a free seat, else a new room of the user's playing it. The app joins it.
     */
    private StubCommandSocket.Reply quickMatch(boolean turtle, StubState.User user) {
        for (StubState.Room room : rooms.state.rooms(StubState.ROOM_VOICE)) {
            RoomGames games = games(room);
            if ((turtle ? games.turtleOn : games.draw != null) && !room.hasPassword() && rooms.freeSeat(room) > 0) {
                return StubCommandSocket.Reply.ok(obj("rid", room.rid));
            }
        }
        // a friends room (type 1), as the hall creates; its owner joins it as the app does after the answer
        rooms.create(obj("room_type", 1), user);
        StubState.Room room = rooms.roomOf(user);
        RoomGames games = games(room);
        games.turtleOn = turtle;
        games.draw = turtle ? null : new Draw();
        return StubCommandSocket.Reply.ok(obj("rid", room.rid));
    }

    /**
     * The turtle soup (room_type 36) or draw and guess (34) hall's list (4045), the same on both its tabs: the
     * voice rooms that play the game with their heat, those without a password first.
     */
    private StubCommandSocket.Reply hallList(boolean turtle) {
        List<StubState.Room> playing = new ArrayList<>();
        for (StubState.Room room : rooms.state.rooms(StubState.ROOM_VOICE)) {
            if (turtle ? games(room).turtleOn : games(room).draw != null) {
                playing.add(room);
            }
        }
        playing.sort(Comparator.comparing(StubState.Room::hasPassword));
        JsonArray list = new JsonArray();
        for (StubState.Room room : playing) {
            JsonObject item = StubApi.voiceRoomBean(rooms.state, room);
            item.addProperty("hot", rooms.voice(room).hot);
            list.add(item);
        }
        return StubCommandSocket.Reply.ok(obj("next_page", false, "rooms", list));
    }

    // ==================== PK ====================

    private StubCommandSocket.Reply startPk(StubState.Room room, RoomGames games, JsonObject body) {
        JsonArray uids = body.has("pk_uids") && body.get("pk_uids").isJsonArray() ? body.getAsJsonArray("pk_uids") : new JsonArray();
        int timeType = (int) number(body, "pk_time_type");
        if (games.pk != null) {
            return error(E_ILLEGAL, "PK进行中");
        }
        if (uids.size() != 2 || uids.get(0).getAsLong() == uids.get(1).getAsLong() || timeType < 1 || timeType > 4
                || StubVoiceRooms.seatOf(room, uids.get(0).getAsLong()) < 0
                || StubVoiceRooms.seatOf(room, uids.get(1).getAsLong()) < 0) {
            return error(E_ILLEGAL, "PK需要两位麦上玩家");
        }
        JsonArray score = new JsonArray();
        score.add(0);
        score.add(0);
        int seconds = PK_SECONDS[timeType - 1];
        JsonObject pk = obj("pk_type", number(body, "pk_type"), "pk_time", seconds,
                "pk_start_time", System.currentTimeMillis() / 1000, "pk_uids", uids, "pk_score", score);
        games.pk = pk;
        games.pkVoters.clear();
        return ok().then(() -> {
            rooms.pushRoom(room, 3023, obj("rid", room.rid, "state", 1, "pk", pk));
            rooms.socket.schedule(seconds * 1000L, () -> {
                if (games.pk == pk) {
                    games.pk = null;
                    rooms.pushRoom(room, 3023, obj("rid", room.rid, "state", 2, "pk", pk));
                }
            });
        });
    }

    private StubCommandSocket.Reply votePk(StubState.Room room, RoomGames games, JsonObject body, StubState.User user) {
        long target = number(body, "target_uid");
        if (games.pk == null || games.pk.get("pk_type").getAsInt() != 1 || pkIndex(games.pk, target) < 0) {
            return error(E_ILLEGAL, "没有进行中的投票PK");
        }
        if (!games.pkVoters.add(user.uid)) {
            return error(E_ILLEGAL, "已经投过票了");
        }
        return ok().then(() -> addPkScore(room, games, user, target, 1));
    }

    private static int pkIndex(JsonObject pk, long uid) {
        JsonArray uids = pk.getAsJsonArray("pk_uids");
        return uids.get(0).getAsLong() == uid ? 0 : uids.get(1).getAsLong() == uid ? 1 : -1;
    }

    private void addPkScore(StubState.Room room, RoomGames games, StubState.User from, long target, int points) {
        JsonArray score = games.pk.getAsJsonArray("pk_score");
        int index = pkIndex(games.pk, target);
        score.set(index, new JsonPrimitive(score.get(index).getAsInt() + points));
        rooms.pushRoom(room, 3024, obj("rid", room.rid, "uid", from.uid, "target_uid", target, "pk_score", score,
                "pk_type", games.pk.get("pk_type").getAsInt(), "nickname", from.nickname));
    }

    @Override
    public void gift(StubState.Room room, StubState.User from, List<Long> receivers, StubGifts.Gift gift, int num) {
        RoomGames games = games(room);
        // in a gift PK the coins given to each side are its score
        if (games.pk != null && games.pk.get("pk_type").getAsInt() == 2) {
            for (long uid : receivers) {
                if (pkIndex(games.pk, uid) >= 0) {
                    addPkScore(room, games, from, uid, gift.coin * num);
                }
            }
        }
    }

    // ==================== auction ====================

    private StubCommandSocket.Reply switchAuction(StubState.Room room, RoomGames games, StubState.User host) {
        games.auctionOn = !games.auctionOn;
        boolean on = games.auctionOn;
        return ok().then(() -> {
            if (!on && games.auction != null) {
                endAuction(room, games, false);
            }
            rooms.pushSwitch(room, host, 3, on);
        });
    }

    private StubCommandSocket.Reply auctionAction(StubState.Room room, RoomGames games, int type, StubState.User user) {
        if (type == 1) {
            if (!games.auctionOn || games.auction != null) {
                return error(E_ILLEGAL, games.auctionOn ? "拍卖进行中" : "房主未开启拍卖");
            }
            if (StubVoiceRooms.seatOf(room, user.uid) < 0) {
                return error(E_ILLEGAL, "非麦上玩家无法操作");
            }
            games.auction = obj("state", 1, "gift_id", 0, "content", "", "sponsor", user.uid, "top_3", new JsonArray(),
                    "time", "", "bid_list", new JsonObject());
            games.bidPrice.clear();
            games.bidCost.clear();
            games.leader = 0;
            return ok().then(() -> pushAuction(room, games));
        }
        if (games.auction == null) {
            return error(E_ILLEGAL, "没有进行中的拍卖");
        }
        if (games.auction.get("sponsor").getAsLong() != user.uid && room.owner != user.uid) {
            return error(E_NOT_OWNER, "只有发起人或房主可以操作");
        }
        // 2 ends with the highest bid, 3 revokes
        return ok().then(() -> endAuction(room, games, type == 2));
    }

    private StubCommandSocket.Reply setAuction(StubState.Room room, RoomGames games, JsonObject body, StubState.User user) {
        StubGifts.Gift gift = StubGifts.gift((int) number(body, "gift_id"));
        if (games.auction == null || games.auction.get("sponsor").getAsLong() != user.uid
                || games.auction.get("state").getAsInt() != 1 || gift == null) {
            return error(E_ILLEGAL, "无法设置拍卖");
        }
        games.auction.addProperty("state", 2);
        games.auction.addProperty("gift_id", gift.id);
        games.auction.addProperty("content", string(body, "content"));
        games.auction.addProperty("time", string(body, "time"));
        return ok().then(() -> pushAuction(room, games));
    }

    private StubCommandSocket.Reply bid(StubState.Room room, RoomGames games, int num, StubState.User user) {
        JsonObject auction = games.auction;
        if (auction == null || auction.get("state").getAsInt() != 2 || num < 1) {
            return error(E_ILLEGAL, "拍卖未开始");
        }
        if (auction.get("sponsor").getAsLong() == user.uid || room.owner == user.uid) {
            return error(E_ILLEGAL, "发起人和房主不能出价");
        }
        // as the app prices it: a bid of num raises the top price by num, and the bidder pays the whole new price
        StubGifts.Gift gift = StubGifts.gift(auction.get("gift_id").getAsInt());
        long previous = games.leader;
        int price = games.bidPrice.getOrDefault(previous, 0) + num;
        int cost = gift.coin * price;
        // a leader raising their own bid pays with what their bid gets back (given here, not again below)
        int own = previous == user.uid ? games.bidCost.get(previous) : 0;
        user.coin += own;
        if (!StubGifts.spend(user, gift.id, price, 1)) {
            user.coin -= own;
            return error(E_COIN, "金币不足~");
        }
        JsonObject lastBid = null;
        if (previous != 0) {
            // the previous leader (the bidder too, raising their own bid) gets the whole cost back, and
            // their bid is cleared with it
            int refund = games.bidCost.remove(previous);
            games.bidPrice.remove(previous);
            auction.getAsJsonObject("bid_list").remove(String.valueOf(previous));
            rooms.state.user(previous).coin += refund - own;
            lastBid = obj("bid_uid", previous, "cost_coin", refund, "cost_prop_num", 0);
        }
        games.leader = user.uid;
        games.bidPrice.put(user.uid, price);
        games.bidCost.put(user.uid, cost);
        auction.getAsJsonObject("bid_list").addProperty(String.valueOf(user.uid), price);
        auction.add("top_3", top3(games));
        JsonObject push = obj("rid", room.rid, "bid_uid", user.uid, "bid_nickname", user.nickname, "bid_avatar", user.avatar,
                "bid_price", num, "charm", 0, "price", price, "top_3", top3(games));
        if (lastBid != null) {
            push.add("last_bid", lastBid);
        }
        return StubCommandSocket.Reply.ok(obj("rid", room.rid, "cost_coin", cost, "cost_prop_num", 0))
                .then(() -> rooms.pushRoom(room, 3030, push));
    }

    private static JsonArray top3(RoomGames games) {
        List<Map.Entry<Long, Integer>> bids = new ArrayList<>(games.bidPrice.entrySet());
        bids.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray top = new JsonArray();
        for (Map.Entry<Long, Integer> bid : bids.subList(0, Math.min(3, bids.size()))) {
            top.add(obj("uid", bid.getKey(), "price", bid.getValue(), "coin", games.bidCost.getOrDefault(bid.getKey(), 0),
                    "prop_num", 0));
        }
        return top;
    }

    /**
     * The auction ends: with success what the leader paid is their gift to the sponsor (kept in the gift
     * records); without success the leader's bid, the only one held (each bid pays the one before
     * back), is paid back.
     */
    private void endAuction(StubState.Room room, RoomGames games, boolean success) {
        long leader = games.leader;
        JsonObject result = obj("rid", room.rid, "success", success && leader != 0);
        if (leader != 0 && success) {
            int price = games.bidPrice.getOrDefault(leader, 0);
            result.add("bid_info", obj("uid", leader, "price", price, "coin", 0, "prop_num", 0));
            StubGiftRecords.of(rooms.state).record(rooms.state.user(leader), games.auction.get("sponsor").getAsLong(),
                    games.auction.get("gift_id").getAsInt(), price);
            games.bidCost.remove(leader);
        }
        for (Map.Entry<Long, Integer> paid : games.bidCost.entrySet()) {
            rooms.state.user(paid.getKey()).coin += paid.getValue();
        }
        rooms.pushRoom(room, 3031, result);
        games.auction = null;
        pushAuction(room, games);
    }

    private void pushAuction(StubState.Room room, RoomGames games) {
        JsonObject push = obj("rid", room.rid);
        if (games.auction != null) {
            push.add("auction", games.auction);
        }
        rooms.pushRoom(room, 3029, push);
    }

    // ==================== red packets ====================

    /**
     * 4023: heat of the room buys the next tier (red_packet_times counts them); the sender pays it
     * and the room shares it as a red packet. In a wedding room it is the groom's or the bride's
     * couple seat reset: both leave the couple seats.
     */
    private StubCommandSocket.Reply sendPacket(StubState.Room room, RoomGames games, StubState.User user) {
        StubVoiceRooms.VoiceRoom voice = rooms.voice(room);
        boolean wedding = room.type == StubVoiceRooms.ROOM_TYPE_MARRY;
        int[][] tiers = wedding ? WEDDING_TIERS : PRIVATE_TIERS;
        if (!voice.chartered || games.packetTimes >= tiers.length || voice.hot < tiers[games.packetTimes][0]) {
            return error(E_ILLEGAL, "热度不足");
        }
        int seat = StubVoiceRooms.seatOf(room, user.uid);
        if (wedding && seat != COUPLE_SEATS[0] && seat != COUPLE_SEATS[1]) {
            return error(E_ILLEGAL, "只有新郎新娘可以重置");
        }
        int cost = tiers[games.packetTimes][1];
        if (user.coin < cost) {
            return error(E_COIN, "金币不足~");
        }
        user.coin -= cost;
        games.packetTimes++;
        if (wedding) {
            for (int coupleSeat : COUPLE_SEATS) {
                long uid = StubVoiceRooms.uidOnSeat(room, coupleSeat);
                if (uid != 0) {
                    room.members.put(uid, 0);
                    voice.speakers.remove(uid);
                }
            }
        }
        games.packetType = wedding ? 0 : 2;
        games.packetTotal = cost;
        games.packetCoin = cost;
        games.packetPlayers = room.members.size();
        games.packetReceived.clear();
        return ok().then(() -> {
            if (wedding) {
                rooms.pushRoomInfo(room);
            }
            rooms.pushRoom(room, 3020, obj("rid", room.rid, "type", games.packetType,
                    "red_packet_times", games.packetTimes, "coin", cost, "user", StubApi.userInfoMini(rooms.state, user)));
        });
    }

    private StubCommandSocket.Reply receivePacket(StubState.Room room, RoomGames games, JsonObject body, StubState.User user) {
        if (games.packetCoin <= 0 || number(body, "red_packet_times") != games.packetTimes) {
            return error(E_ILLEGAL, "红包已被领完");
        }
        if (games.packetReceived.containsKey(user.uid)) {
            return error(E_ILLEGAL, "已经领过了");
        }
        int players = games.packetPlayers - games.packetReceived.size();
        int share = players <= 1 ? games.packetCoin : games.packetCoin / players;
        games.packetCoin -= share;
        games.packetReceived.put(user.uid, share);
        user.coin += share;
        int left = games.packetCoin <= 0 ? 0 : players - 1;
        return StubCommandSocket.Reply.ok(obj("rid", room.rid, "coin", share))
                .then(() -> rooms.pushRoom(room, 3038, obj("rid", room.rid, "type", games.packetType,
                        "red_remain_player_num", left, "red_packet_times", games.packetTimes)));
    }

    // ==================== draw and guess ====================

    private StubCommandSocket.Reply switchDraw(StubState.Room room, RoomGames games, StubState.User host) {
        games.draw = games.draw == null ? new Draw() : null;
        Draw draw = games.draw;
        return ok().then(() -> {
            rooms.pushSwitch(room, host, 4, draw != null);
            if (draw != null) {
                pushDraw(room, draw);
            }
        });
    }

    private StubCommandSocket.Reply draw(StubState.Room room, RoomGames games, int commandId, JsonObject body,
                                         StubState.User user) {
        Draw draw = games.draw;
        if (draw == null) {
            return error(E_ILLEGAL, "你画我猜未开启");
        }
        switch (commandId) {
            case 4037: {
                int op = (int) number(body, "type");
                if (op == 3 && StubVoiceRooms.seatOf(room, user.uid) < 0 && rooms.freeSeat(room) > 0) {
                    // joining takes the first free seat
                    room.members.put(user.uid, rooms.freeSeat(room) + 1);
                    rooms.pushRoomInfo(room);
                }
                if ((op == 1 || op == 3) && draw.state == 0 && StubVoiceRooms.seatOf(room, user.uid) >= 0) {
                    draw.gamers.put(user.uid, new int[]{1, 0});
                } else if (op == 2 && draw.state == 0) {
                    draw.gamers.remove(user.uid);
                } else if (op == 5 && room.owner == user.uid && draw.state >= 2) {
                    return ok().then(() -> nextTurn(room, draw));
                } else if (op != 4) {
                    return error(E_ILLEGAL, "当前状态不能操作");
                }
                return ok().then(() -> {
                    if (allReady(room, draw)) {
                        step(room, draw, 1, 0, COUNTDOWN_S, () -> nextTurn(room, draw));
                    } else {
                        pushDraw(room, draw);
                    }
                });
            }
            case 4038: {
                String word = string(body, "key_word");
                if (draw.state != 2 || draw.operator != user.uid || word.isEmpty()) {
                    return error(E_ILLEGAL, "当前状态不能选词");
                }
                return ok().then(() -> startDrawing(room, draw, word));
            }
            case 4039: {
                String trace = string(body, "raw");
                if (draw.state != 3 || draw.operator != user.uid || trace.isEmpty()) {
                    return error(E_ILLEGAL, "当前不是你作画");
                }
                draw.traces.add(trace);
                return ok().then(() -> rooms.socket.pushRoom(room, 3035, obj("rid", room.rid, "snap_info", trace), user.uid));
            }
            default: {
                // 4040: everything drawn in this turn, as one SnapInfo
                ProtoDraw.SnapInfo.Builder snap = ProtoDraw.SnapInfo.newBuilder();
                for (String trace : draw.traces) {
                    try {
                        snap.addTraceInfo(ProtoDraw.DTraceInfo.parseFrom(Base64.getDecoder().decode(trace)));
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        // a trace that isn't one is left out
                    }
                }
                return StubCommandSocket.Reply.ok(obj("rid", room.rid,
                        "snap_info", Base64.getEncoder().withoutPadding().encodeToString(snap.build().toByteArray())));
            }
        }
    }

    /** Whether the game waits for no one: every seated player is ready, two at least. */
    private static boolean allReady(StubState.Room room, Draw draw) {
        return draw.state == 0 && draw.gamers.size() >= 2 && room.members.entrySet().stream()
                .allMatch(member -> member.getValue() == 0 || draw.gamers.containsKey(member.getKey()));
    }

    /** Someone left a seat or the room: the countdown starts if the seated players now are all ready. */
    @Override
    public void seatLeft(StubState.Room room) {
        Draw draw = games(room).draw;
        if (draw != null && allReady(room, draw)) {
            step(room, draw, 1, 0, COUNTDOWN_S, () -> nextTurn(room, draw));
        }
    }

    /** Moves the game to the state for the seconds, then runs next unless another step came first. */
    private void step(StubState.Room room, Draw draw, int state, long operator, int seconds, Runnable next) {
        draw.state = state;
        draw.operator = operator;
        draw.seconds = seconds;
        pushDraw(room, draw);
        later(room, draw, seconds * 1000L, next);
    }

    /** Runs next after the milliseconds unless another step came first or the room is gone. */
    private void later(StubState.Room room, Draw draw, long millis, Runnable next) {
        int generation = ++draw.generation;
        rooms.socket.schedule(millis, () -> {
            if (draw.generation == generation && rooms.state.room(room.rid) == room) {
                next.run();
            }
        });
    }

    /** The next player who hasn't drawn chooses a word; after the last one the game ends. */
    private void nextTurn(StubState.Room room, Draw draw) {
        List<Long> players = new ArrayList<>(draw.gamers.keySet());
        if (draw.turns >= players.size()) {
            // the last turn is over and its word takes no more guesses; the app skips a ranking while a right
            // guess's result card is up, so it comes once the card has closed (the board is left as it is till then)
            long cardLeft = draw.cardUntil - System.currentTimeMillis();
            if (cardLeft > 0) {
                draw.word = "";
                later(room, draw, cardLeft, () -> endDraw(room, draw));
            } else {
                endDraw(room, draw);
            }
            return;
        }
        long drawer = players.get(draw.turns++);
        draw.guessed.clear();
        draw.traces.clear();
        draw.word = "";
        rooms.pushRoom(room, 3047, obj("rid", room.rid));
        step(room, draw, 2, drawer, CHOOSE_S, () -> startDrawing(room, draw, WORDS[draw.turns % WORDS.length]));
    }

    private void startDrawing(StubState.Room room, Draw draw, String word) {
        draw.word = word;
        step(room, draw, 3, draw.operator, DRAW_S, () -> nextTurn(room, draw));
    }

    private void endDraw(StubState.Room room, Draw draw) {
        JsonArray result = new JsonArray();
        List<Map.Entry<Long, int[]>> gamers = new ArrayList<>(draw.gamers.entrySet());
        gamers.sort((a, b) -> b.getValue()[1] - a.getValue()[1]);
        for (Map.Entry<Long, int[]> gamer : gamers) {
            StubState.User user = rooms.state.user(gamer.getKey());
            result.add(obj("uid", user.uid, "score", gamer.getValue()[1], "nickname", user.nickname,
                    "avatar", user.avatar, "seat", StubVoiceRooms.seatOf(room, user.uid)));
        }
        rooms.pushRoom(room, 3034, obj("rid", room.rid, "result", result));
        draw.gamers.clear();
        draw.turns = 0;
        draw.guessed.clear();
        draw.generation++;
        draw.state = 0;
        draw.operator = 0;
        draw.word = "";
        draw.seconds = 0;
        pushDraw(room, draw);
    }

    /** A guess in the chat: the right word of a turn not over yet scores for the guesser and the drawer and is not shown. */
    @Override
    public boolean chat(StubState.Room room, StubState.User user, String word) {
        Draw draw = games(room).draw;
        if (draw == null || draw.state != 3 || user.uid == draw.operator || !draw.gamers.containsKey(user.uid)
                || !word.trim().equalsIgnoreCase(draw.word)) {
            return false;
        }
        if (draw.guessed.add(user.uid)) {
            draw.gamers.get(user.uid)[1] += 2;
            draw.gamers.get(draw.operator)[1] += 1;
            draw.cardUntil = System.currentTimeMillis() + RESULT_CARD_S * 1000L;
            rooms.pushRoom(room, 3033, obj("rid", room.rid, "uid", user.uid, "nickname", user.nickname, "avatar",
                    user.avatar, "suc_num", draw.guessed.size(), "key_word", draw.word, "snap_info", ""));
            if (draw.guessed.size() < draw.gamers.size() - 1) {
                return true;
            }
            nextTurn(room, draw);
        }
        return true;
    }

    private JsonObject drawInfo(Draw draw) {
        JsonObject gamers = new JsonObject();
        JsonObject scores = new JsonObject();
        draw.gamers.forEach((uid, gamer) -> {
            gamers.add(String.valueOf(uid), obj("state", gamer[0], "score", gamer[1]));
        });
        // this turn's points of those who guessed the word (a right guess scores 2)
        draw.guessed.forEach(uid -> scores.addProperty(String.valueOf(uid), 2));
        JsonArray prompts = new JsonArray();
        if (!draw.word.isEmpty()) {
            prompts.add(draw.word.length() + " letters");
        }
        return obj("state", draw.state, "cur_operator", draw.operator, "key_word", draw.state == 3 ? draw.word : "",
                "prompts", prompts, "gamer_info", gamers, "seg_leave_time", draw.seconds, "round_score", scores);
    }

    private void pushDraw(StubState.Room room, Draw draw) {
        // only the drawer is told the word
        for (long uid : new ArrayList<>(room.members.keySet())) {
            JsonObject info = drawInfo(draw);
            if (uid != draw.operator) {
                info.addProperty("key_word", "");
            }
            rooms.socket.push(uid, 3032, obj("rid", room.rid, "drawing", info));
        }
    }

    // ==================== turtle soup ====================

    private StubCommandSocket.Reply switchTurtle(StubState.Room room, RoomGames games, StubState.User host) {
        games.turtleOn = !games.turtleOn;
        games.soup = null;
        boolean on = games.turtleOn;
        return ok().then(() -> {
            rooms.pushSwitch(room, host, 6, on);
            if (on) {
                pushTurtle(room, games);
            }
        });
    }

    private StubCommandSocket.Reply turtle(StubState.Room room, RoomGames games, JsonObject body, StubState.User user) {
        int op = (int) number(body, "op_type");
        boolean host = room.owner == user.uid;
        if (!games.turtleOn) {
            return error(E_ILLEGAL, "海龟汤未开启");
        }
        if (op == 2) {
            Soup soup = soup(number(body, "soup_id"));
            if (!host || soup == null) {
                return error(host ? E_ILLEGAL : E_NOT_OWNER, host ? "汤不存在" : "你不是房主");
            }
            games.soup = soup;
            games.publishedClues.clear();
            return StubCommandSocket.Reply.ok(opResult(games, true)).then(() -> pushTurtle(room, games));
        }
        if (games.soup == null) {
            return error(E_ILLEGAL, "还没有选汤");
        }
        switch (op) {
            case 3:
            case 4:
                // the host sees the base and every clue, the others the published clues
                return StubCommandSocket.Reply.ok(opResult(games, host));
            case 5: {
                int seq = (int) number(body, "clue_seq");
                if (!host || seq < 1 || seq > games.soup.clues.size()) {
                    return error(E_ILLEGAL, "无法发布线索");
                }
                games.publishedClues.add(seq - 1);
                return StubCommandSocket.Reply.ok(opResult(games, true)).then(() -> {
                    rooms.pushRoom(room, 3044, obj("rid", room.rid));
                    pushTurtle(room, games);
                });
            }
            case 7: {
                if (!host) {
                    return error(E_NOT_OWNER, "你不是房主");
                }
                Soup soup = games.soup;
                games.soup = null;
                return StubCommandSocket.Reply.ok(opResult(soup, games, true)).then(() -> {
                    StubState.User uploader = rooms.uploader();
                    rooms.pushRoom(room, 3043, obj("rid", room.rid, "id", soup.id, "soup_name", soup.name,
                            "soup_base", soup.base, "uid", uploader.uid, "uploader_avatar", uploader.avatar, "can_like", true));
                    pushTurtle(room, games);
                });
            }
            default:
                return StubCommandSocket.Reply.ok(opResult(games, host));
        }
    }

    private Soup soup(long id) {
        for (Soup soup : soups) {
            if (soup.id == id) {
                return soup;
            }
        }
        return null;
    }

    private static JsonObject opResult(RoomGames games, boolean all) {
        return opResult(games.soup, games, all);
    }

    private static JsonObject opResult(Soup soup, RoomGames games, boolean all) {
        return obj("soup_name", soup.name, "soup_base", all ? soup.base : "", "clue_list", clues(soup, games, all));
    }

    private static JsonArray clues(Soup soup, RoomGames games, boolean all) {
        JsonArray clues = new JsonArray();
        for (int i = 0; i < soup.clues.size(); i++) {
            boolean published = games.publishedClues.contains(i);
            if (all || published) {
                clues.add(obj("is_published", published, "clue", soup.clues.get(i)));
            }
        }
        return clues;
    }

    /** The soup being played as everyone sees it (3042): state 2 while a soup is on, 0 while choosing. */
    private JsonObject turtleInfo(RoomGames games) {
        JsonObject turtle = obj("state", games.soup == null ? 0 : 2);
        if (games.soup != null) {
            turtle.add("turtle_info", soupJson(games.soup, games, false));
        }
        return turtle;
    }

    private void pushTurtle(StubState.Room room, RoomGames games) {
        JsonObject turtle = turtleInfo(games);
        turtle.addProperty("rid", room.rid);
        rooms.pushRoom(room, 3042, turtle);
    }

    private JsonObject soupJson(Soup soup, RoomGames games, boolean withBase) {
        JsonArray tags = new JsonArray();
        tags.add(soup.tag);
        StubState.User uploader = rooms.uploader();
        return obj("id", soup.id, "soup_name", soup.name, "noodle_soup", soup.noodle, "level", soup.level,
                "like_num", soup.likes.size(), "uid", uploader.uid, "uploader_avatar", uploader.avatar, "tag_list", tags,
                "soup_base", withBase ? soup.base : "", "clue_list", clues(soup, games, withBase));
    }

    @Override
    public void addRoomInfo(JsonObject info, StubState.Room room) {
        RoomGames games = games(room);
        if (games.pk != null) {
            info.add("pk", games.pk);
        }
        info.addProperty("auction_on", games.auctionOn);
        if (games.auction != null) {
            info.add("auction", games.auction);
        }
        info.addProperty("red_packet_times", games.packetTimes);
        if (games.packetCoin > 0) {
            JsonObject received = new JsonObject();
            games.packetReceived.forEach((uid, coin) -> received.addProperty(String.valueOf(uid), coin));
            info.add("latest_packet_info", obj("red_remain_coin", games.packetCoin,
                    "red_remain_player_num", games.packetPlayers - games.packetReceived.size(),
                    "send_time", System.currentTimeMillis(), "total", games.packetTotal, "receive_info", received));
        }
        if (games.draw != null) {
            info.add("drawing", drawInfo(games.draw));
        }
        info.addProperty("turtle_on", games.turtleOn);
        if (games.turtleOn) {
            info.add("turtle", turtleInfo(games));
        }
    }

    // ==================== HTTP ====================

    @Override
    public JsonObject answerPublic(String path, Map<String, String> form) {
        switch (path) {
            case "/config/get_paipai_config": {
                // what an auction can be held for, for how long, and with which gift: the gift panel's,
                // not the game room's quick gifts (Rose 2001, Egg 2002)
                JsonArray gifts = new JsonArray();
                StubGifts.GIFTS.stream().filter(gift -> gift.id < 2001).forEach(gift -> gifts.add(gift.id));
                return StubApi.ok(obj("gifts", gifts, "times", StubApi.GSON.toJsonTree(List.of("15 min", "30 min", "1 hour")),
                        "todo", StubApi.GSON.toJsonTree(List.of("Sing", "Joke", "Dance"))));
            }
            case "/game/soup/config": {
                if (StubApi.CONFIG_VERSION.equals(form.get("md5_version"))) {
                    return StubApi.ok(null);
                }
                JsonArray tags = new JsonArray();
                tags.add(obj("id", 0, "name", "All", "uni", true));
                tags.add(obj("id", 1, "name", "Classic", "uni", false));
                tags.add(obj("id", 2, "name", "Strange", "uni", false));
                JsonArray levels = new JsonArray();
                levels.add(obj("id", 0, "name", "All", "uni", true));
                for (int level = 1; level <= 3; level++) {
                    levels.add(obj("id", level, "name", "Level " + level, "uni", false));
                }
                JsonArray cond = new JsonArray();
                cond.add(obj("meta", obj("field", "tag", "multi", true), "data_list", tags));
                cond.add(obj("meta", obj("field", "level", "multi", false), "data_list", levels));
                return StubApi.ok(obj("md5_version", StubApi.CONFIG_VERSION, "search_cond", cond));
            }
            default:
                return null;
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/game/drawing_get_words": {
                // a change of words costs coins
                boolean refresh = "true".equals(form.get("refresh")) || StubApi.intOf(form, "refresh") == 1;
                if (refresh) {
                    if (user.coin < WORD_CHANGE_COIN) {
                        return StubApi.fail(E_COIN, "金币不足~");
                    }
                    user.coin -= WORD_CHANGE_COIN;
                }
                JsonArray words = new JsonArray();
                int start = (int) ((user.uid + (refresh ? 4 : 0)) % WORDS.length);
                for (int i = 0; i < 4; i++) {
                    words.add(WORDS[(start + i) % WORDS.length]);
                }
                return StubApi.ok(obj("refresh_coin", WORD_CHANGE_COIN, "word_list", words));
            }
            case "/game/draw_image_censor":
                // a drawing is only words and lines: any image passes
                return StubApi.ok(null);
            case "/game/soup/get_soup_list":
                return StubApi.ok(soupList(form));
            case "/game/soup/like": {
                Soup soup = soup(StubApi.longOf(form, "soup_id"));
                if (soup == null) {
                    return StubApi.fail(404, "汤不存在");
                }
                soup.likes.add(user.uid);
                return StubApi.ok(null);
            }
            default:
                return null;
        }
    }

    /** Page 1, 2, ... of the soups matching query_cond {"tag":[...],"level":[...]} (0 or none: any). */
    private JsonObject soupList(Map<String, String> form) {
        JsonObject cond = StubApi.parseObject(form.getOrDefault("query_cond", "{}"));
        List<Long> tags = ids(cond.get("tag"));
        List<Long> levels = ids(cond.get("level"));
        long skip = StubApi.longOf(form, "filter_soup_id");
        List<Soup> matching = new ArrayList<>();
        for (Soup soup : soups) {
            if (soup.id != skip && (tags.isEmpty() || tags.contains((long) soup.tag))
                    && (levels.isEmpty() || levels.contains((long) soup.level))) {
                matching.add(soup);
            }
        }
        int size = StubApi.intOf(form, "size") > 0 ? StubApi.intOf(form, "size") : 20;
        int from = Math.max(0, StubApi.intOf(form, "page") - 1) * size;
        JsonArray list = new JsonArray();
        RoomGames none = new RoomGames();
        for (Soup soup : matching.subList(Math.min(from, matching.size()), Math.min(from + size, matching.size()))) {
            JsonObject item = soupJson(soup, none, true);
            JsonArray clues = new JsonArray();
            soup.clues.forEach(clues::add);
            item.add("clue_list", clues);
            list.add(item);
        }
        return obj("next_page", from + size < matching.size(), "soup_list", list);
    }

    private static List<Long> ids(JsonElement element) {
        List<Long> ids = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement id : element.getAsJsonArray()) {
                if (id.getAsLong() != 0) {
                    ids.add(id.getAsLong());
                }
            }
        }
        return ids;
    }
}
