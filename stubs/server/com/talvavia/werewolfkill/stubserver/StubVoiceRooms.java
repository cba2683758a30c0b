/*
 * Stand-in for the game's servers (not the game's own server code): voice rooms on the command
 * socket (create, join with password, seats, chat, gifts, emoji, notice, kick, lists, the host's
 * settings and hand-over, topic chat's topics, a chartered room's heat reset) and their
 * HTTP paths (online stat, gift rank, chartered room info and follows), kept in memory.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.string;

/**
 * A voice room is a StubState room of kind ROOM_VOICE whose members map holds seat + 1 (0 for a
 * listener off the seats); seat 0 is the host's, seats 1-10 the guests'. Every change is pushed to
 * everyone in the room. The music and game areas add their state to the room info through Part.
 * A wedding room is bought with coins when it is created and is the owner's chartered (private)
 * room: it keeps its owner when the owner leaves, gifts in it raise its heat, and it has the
 * chartered room info, followers and rank of the HTTP paths; other rooms close when the owner leaves.
 */
public class StubVoiceRooms implements StubArea {

    static final int SEATS = 11;
    static final int ROOM_TYPE_MARRY = 4;
    private static final int E_ROOM_NOT_FOUND = 10034;
    private static final int E_NOT_OWNER = 10035;
    private static final int E_NOT_IN_ROOM = 10037;
    private static final int E_ILLEGAL = 10029;
    private static final int E_COIN = 10054;
    private static final int E_ON_SEAT = 10059;
    private static final int E_PASSWORD = 10103;
    private static final String UPLOADER_PHONE = "13000000000";
    /** Commands of this area that act on the user's room. */
    private static final Set<Integer> IN_ROOM = Set.of(4001, 4004, 4005, 4006, 4007, 4009, 4011, 4013, 4014, 4019,
            4020, 4025, 4028, 4031, 4032, 4033, 4012, 4021, 4029, 4030, 4041, 4042, 4047, 4050);
    /** Commands of this area only the host may send (1035 in a voice room: another topic of the class). */
    private static final Set<Integer> HOST_ONLY = Set.of(4012, 4021, 4029, 4030, 4041, 4042, 1035);
    /** The heat a chartered room may be reset from (4042): the app's max_hot, which the config leaves at its default. */
    private static final int MAX_HOT = 16000;
    /** Topic chat's classes (the config's chat_classify, ids from 1), each its name and then its topics. */
    private static final String[][] TOPICS = {
            {"Daily life", "What made you laugh today?", "Morning person or night owl?", "The best meal you had this week?"},
            {"Games", "Your best move as a wolf?", "Which role do you like to be dealt?", "The game you played the longest?"},
            {"Music", "Which song is on repeat for you?", "The first concert you went to?", "A song everyone should hear?"}};

    /** An area whose state belongs in the room info (3002, 4001) of a voice room. */
    interface Part {
        void addRoomInfo(JsonObject info, StubState.Room room);

        /** A chat line said in the room; true when the part takes it and the room doesn't see it. */
        default boolean chat(StubState.Room room, StubState.User user, String word) {
            return false;
        }

        /** A gift was given in the room. */
        default void gift(StubState.Room room, StubState.User from, List<Long> receivers, StubGifts.Gift gift, int num) {
        }

        /** A member left a seat or the room, which still has members. */
        default void seatLeft(StubState.Room room) {
        }
    }

    /** What a voice room keeps beside its StubState room. */
    static class VoiceRoom {
        boolean chartered;
        String notice = "";
        int hot;
        boolean sound;
        boolean chat;
        final Map<Long, Integer> giftRank = new LinkedHashMap<>();
        final Set<Long> followers = new HashSet<>();
        final Set<Integer> lockedSeats = new TreeSet<>();
        final Set<Integer> mutedSeats = new TreeSet<>();
        /** seated users whose mic is open (4019 state 1) */
        final Set<Long> speakers = new TreeSet<>();
        /** listeners the host invited to a seat (4031), with the seat, until they take it (4032) */
        final Map<Long, Integer> invites = new HashMap<>();
        /** topic chat's class (0: none picked) and topic (4041, 1035) */
        int topicClass;
        String topic = "";
    }

    private static class Rooms {
        final Map<Integer, VoiceRoom> byRid = new HashMap<>();
    }

    final StubState state;
    final StubCommandSocket socket;
    private final List<Part> parts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    StubVoiceRooms(StubState state, StubCommandSocket socket) {
        this.state = state;
        this.socket = socket;
    }

    void addPart(Part part) {
        parts.add(part);
    }

    VoiceRoom voice(StubState.Room room) {
        return state.part(Rooms.class, Rooms::new).byRid.computeIfAbsent(room.rid, rid -> new VoiceRoom());
    }

    /** The account that added the stand-in's songs and turtle soups to their libraries, made on first use. */
    StubState.User uploader() {
        return uploader(state);
    }

    static StubState.User uploader(StubState state) {
        return state.userOfPhone(UPLOADER_PHONE, new boolean[1]);
    }

    /** 4007, and 4032 once the invitation is checked: the user, off the seats, takes a free, unlocked seat (3004). */
    private StubCommandSocket.Reply takeSeat(StubState.Room room, VoiceRoom voice, StubState.User user, int seat) {
        if (seatOf(room, user.uid) >= 0) {
            return StubCommandSocket.Reply.error(E_ON_SEAT, "你已经在座位上，请先站起");
        }
        if (seat < 1 || seat >= SEATS || uidOnSeat(room, seat) != 0 || voice.lockedSeats.contains(seat)) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "该麦位不可用");
        }
        room.members.put(user.uid, seat + 1);
        return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3004,
                obj("rid", room.rid, "seat", seat, "uid", user.uid, "num_onlookers", room.onlookers())));
    }

    StubState.Room roomOf(StubState.User user) {
        return state.roomOf(user, StubState.ROOM_VOICE);
    }

    /** The user's seat in the room, -1 when off the seats (or not in it). */
    static int seatOf(StubState.Room room, long uid) {
        Integer value = room.members.get(uid);
        return value == null ? -1 : value - 1;
    }

    /** The uid on the seat, 0 when it is free. */
    static long uidOnSeat(StubState.Room room, int seat) {
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            if (member.getValue() == seat + 1) {
                return member.getKey();
            }
        }
        return 0;
    }

    /** Pushes to everyone in the room, the sender too. */
    void pushRoom(StubState.Room room, int commandId, JsonElement body) {
        socket.pushRoom(room, commandId, body, 0);
    }

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        switch (commandId) {
            case 4002:
                return create(body, user);
            case 4003:
                return join(body, user);
            case 4010:
                return StubCommandSocket.Reply.ok(roomList((int) number(body, "room_type")));
            default:
                break;
        }
        StubState.Room room = roomOf(user);
        if (room == null) {
            // the commands below act on the room the user is in
            return IN_ROOM.contains(commandId) ? StubCommandSocket.Reply.error(E_NOT_IN_ROOM, "不在房间中") : null;
        }
        VoiceRoom voice = voice(room);
        boolean owner = room.owner == user.uid;
        if (HOST_ONLY.contains(commandId) && !owner) {
            return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
        }
        switch (commandId) {
            case 4001:
                return StubCommandSocket.Reply.ok(roomInfo(room, user));
            case 4004:
                leave(user);
                return StubCommandSocket.Reply.ok(null);
            case 4005:
                return sendGift(room, body, user);
            case 4006: {
                long target = number(body, "target_uid") > 0 ? number(body, "target_uid") : user.uid;
                if (target != user.uid && !owner) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                if (seatOf(room, target) < 0) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "不在麦上");
                }
                room.members.put(target, 0);
                voice.speakers.remove(target);
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    pushRoomInfo(room);
                    parts.forEach(part -> part.seatLeft(room));
                });
            }
            case 4007:
                return takeSeat(room, voice, user, (int) number(body, "seat"));
            case 4008: {
                int type = (int) number(body, "button_type");
                if (type != 2 && type != 5) {
                    return null;
                }
                if (!owner) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                boolean on = type == 2 ? (voice.sound = !voice.sound) : (voice.chat = !voice.chat);
                if (type == 5) {
                    // topic chat switched: the host picks a class anew
                    voice.topicClass = 0;
                    voice.topic = "";
                }
                return StubCommandSocket.Reply.ok(null).then(() -> pushSwitch(room, user, type, on));
            }
            case 4009: {
                String word = string(body, "word");
                if (word.trim().isEmpty()) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "消息不能为空");
                }
                for (Part part : parts) {
                    if (part.chat(room, user, word)) {
                        return StubCommandSocket.Reply.ok(null);
                    }
                }
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3007, obj("rid", room.rid,
                        "uid", user.uid, "nickname", user.nickname, "avatar", user.avatar, "word", word,
                        "seat", seatOf(room, user.uid), "bubble", 0, "charm", 0, "noble_level", 0)));
            }
            case 4011:
            case 4013: {
                int seat = (int) number(body, "seat");
                if (!owner || seat < 0 || seat >= SEATS) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                Set<Integer> seats = commandId == 4011 ? voice.lockedSeats : voice.mutedSeats;
                boolean on = seats.add(seat) || !seats.remove(seat);
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, commandId == 4011 ? 3008 : 3010,
                        obj("rid", room.rid, "seat", seat, commandId == 4011 ? "lock" : "mute", on)));
            }
            case 4014:
                return StubCommandSocket.Reply.ok(StubCommandSocket.onlookerUids(room));
            case 4019: {
                // 1: the seated user opened the mic, 2: closed it
                boolean speaking = number(body, "state") == 1 && seatOf(room, user.uid) >= 0;
                if (speaking ? !voice.speakers.add(user.uid) : !voice.speakers.remove(user.uid)) {
                    return StubCommandSocket.Reply.ok(null);
                }
                return StubCommandSocket.Reply.ok(null).then(() -> pushSpeakers(room, voice));
            }
            case 4047: {
                // speakers heard while off the seats: their mics are closed
                boolean removed = false;
                for (JsonElement id : body.has("openid_list") ? body.getAsJsonArray("openid_list") : new JsonArray()) {
                    removed |= voice.speakers.remove(id.getAsLong());
                }
                return removed ? StubCommandSocket.Reply.ok(null).then(() -> pushSpeakers(room, voice))
                        : StubCommandSocket.Reply.ok(null);
            }
            case 4050:
                // the stand-in bans no one's mic
                return StubCommandSocket.Reply.ok(obj("remain_forbidden_time", 0));
            case 4012: {
                String name = string(body, "name").trim();
                if (name.isEmpty()) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "房间名不能为空");
                }
                room.name = name;
                room.type = number(body, "room_type") > 0 ? (int) number(body, "room_type") : room.type;
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3009,
                        obj("rid", room.rid, "room_type", room.type, "name", room.name)));
            }
            case 4029:
                room.cover = string(body, "cover");
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    for (long uid : new ArrayList<>(room.members.keySet())) {
                        socket.push(uid, 3025, obj("rid", room.rid, "cover", room.cover,
                                "password", uid == room.owner ? password(room) : 0));
                    }
                });
            case 4030:
                room.backgroundId = (int) number(body, "background_id");
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3026,
                        obj("rid", room.rid, "background_id", room.backgroundId)));
            case 4021: {
                // the host's seat (0) goes to a seated user, who owns the room from now: kick_type 0 "Make room
                // owner" gives the old host that user's seat, 1 "Transfer the room" takes the old host off the seats
                long target = number(body, "kick_uid");
                int seat = seatOf(room, target);
                if (target == user.uid || seat < 0 || voice.chartered) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "只能转让给麦上的用户");
                }
                boolean handOver = number(body, "kick_type") == 1;
                room.members.put(target, 1);
                room.members.put(user.uid, handOver ? 0 : seat + 1);
                room.owner = target;
                if (handOver) {
                    voice.speakers.remove(user.uid);
                }
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoomInfo(room));
            }
            case 4041:
            case 1035: {
                int classify = commandId == 4041 ? (int) number(body, "classify_id") : voice.topicClass;
                if (!voice.chat || classify < 1 || classify > TOPICS.length) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, voice.chat ? "话题分类不存在" : "话题聊天未开启");
                }
                // another topic of the class than the one shown
                String[] topics = TOPICS[classify - 1];
                String topic;
                do {
                    topic = topics[1 + random.nextInt(topics.length - 1)];
                } while (topic.equals(voice.topic));
                voice.topicClass = classify;
                voice.topic = topic;
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3037,
                        obj("rid", room.rid, "chat", topic(voice))));
            }
            case 4042:
                if (!voice.chartered || voice.hot < MAX_HOT) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "热度未达到" + MAX_HOT + "，不能重置");
                }
                voice.hot = 0;
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoomInfo(room));
            case 4020: {
                int seat = seatOf(room, user.uid);
                if (seat < 0) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "非麦上玩家无法操作");
                }
                JsonObject emoji = obj("rid", room.rid, "seat", seat, "emoji_id", number(body, "emoji_id"),
                        "result", number(body, "result"));
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3017, emoji));
            }
            case 4025: {
                if (!owner) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                voice.notice = string(body, "notice");
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoom(room, 3021,
                        obj("rid", room.rid, "notice", voice.notice)));
            }
            case 4028: {
                if (!owner) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                room.password = number(body, "cancel") != 0 ? null : String.valueOf(1000 + random.nextInt(9000));
                return StubCommandSocket.Reply.ok(obj("rid", room.rid, "password", password(room)));
            }
            case 4031: {
                long target = number(body, "invite_uid");
                int seat = (int) number(body, "seat");
                if (!owner) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                if (seatOf(room, target) != -1 || !room.members.containsKey(target)) {
                    return StubCommandSocket.Reply.error(10010, "目标不在房间中或已在麦上");
                }
                if (seat < 1 || seat >= SEATS || uidOnSeat(room, seat) != 0) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "该麦位不可用");
                }
                voice.invites.put(target, seat);
                return StubCommandSocket.Reply.ok(null).then(() -> socket.push(target, 3027,
                        obj("rid", room.rid, "seat", seat)));
            }
            case 4032: {
                // the invited listener takes the seat they were invited to
                int seat = (int) number(body, "seat");
                Integer invited = voice.invites.remove(user.uid);
                if (invited == null || invited != seat) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "邀请已失效");
                }
                return takeSeat(room, voice, user, seat);
            }
            case 4033: {
                long target = number(body, "target_uid");
                StubState.User kicked = state.user(target);
                if (!owner) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                if (kicked == null || target == user.uid || !room.members.containsKey(target)) {
                    return StubCommandSocket.Reply.error(10010, "目标不在房间中");
                }
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    JsonObject kick = obj("rid", room.rid, "kick_uid", target, "num_onlookers",
                            room.onlookers() - (seatOf(room, target) < 0 ? 1 : 0));
                    pushRoom(room, 3019, kick);
                    voice.speakers.remove(target);
                    state.leave(kicked);
                    parts.forEach(part -> part.seatLeft(room));
                });
            }
            default:
                return null;
        }
    }

    /** The voice rooms of the type (0: all) with their heat. */
    private JsonArray roomList(int roomType) {
        JsonArray rooms = new JsonArray();
        for (JsonElement item : StubApi.voiceRoomList(state, roomType)) {
            item.getAsJsonObject().addProperty("hot", voice(state.room(item.getAsJsonObject().get("rid").getAsInt())).hot);
            rooms.add(item);
        }
        return rooms;
    }

    StubCommandSocket.Reply create(JsonObject body, StubState.User user) {
        int roomType = (int) number(body, "room_type");
        // a wedding room costs 100 coins, 200 with a chosen room number
        long cost = roomType == ROOM_TYPE_MARRY ? (number(body, "rid") > 0 ? 200 : 100) : 0;
        if (user.coin < cost) {
            return StubCommandSocket.Reply.error(E_COIN, "金币不足~");
        }
        user.coin -= cost;
        leave(user);
        StubState.Room room = state.createRoom(user, StubState.ROOM_VOICE, roomType, 0);
        String name = string(body, "name");
        room.name = name.isEmpty() ? user.nickname + "的房间" : name;
        room.cover = string(body, "cover").isEmpty() ? user.avatar : string(body, "cover");
        room.backgroundId = (int) number(body, "background_id");
        room.members.put(user.uid, 1);
        voice(room).chartered = roomType == ROOM_TYPE_MARRY;
        return StubCommandSocket.Reply.ok(obj("rid", room.rid, "hot", voice(room).hot))
                .then(() -> socket.push(user.uid, 3002, roomInfo(room, user)));
    }

    private StubCommandSocket.Reply join(JsonObject body, StubState.User user) {
        StubState.Room room = state.room((int) number(body, "rid"));
        if (room == null || room.kind != StubState.ROOM_VOICE) {
            return StubCommandSocket.Reply.error(E_ROOM_NOT_FOUND, "房间不存在或已解散，换个试试吧~");
        }
        boolean member = room.members.containsKey(user.uid);
        String password = string(body, "password");
        if (!member && room.hasPassword() && !room.passwordIs(password)) {
            // the app sends 0 when no password was typed: it is asked for, not refused as wrong
            return StubCommandSocket.Reply.error(E_PASSWORD, password.isEmpty() || password.equals("0") ? "请输入房间密码" : "密码不正确");
        }
        if (!member) {
            leave(user);
            state.join(user, room);
        }
        return StubCommandSocket.Reply.ok(obj("rid", room.rid, "hot", voice(room).hot)).then(() -> {
            socket.push(user.uid, 3002, roomInfo(room, user));
            if (!member) {
                socket.pushRoom(room, 3003, obj("rid", room.rid, "uid", user.uid, "nickname", user.nickname,
                        "num_onlookers", room.onlookers(), "charm", 0, "vehicle_id", 0, "enter_effect_id", 0), user.uid);
            }
        });
    }

    /**
     * The user leaves the voice room they are in: the others hear of it (3005). A room whose owner
     * leaves is closed, unless it is chartered.
     */
    void leave(StubState.User user) {
        StubState.Room room = roomOf(user);
        if (room == null) {
            return;
        }
        long owner = room.owner;
        VoiceRoom voice = voice(room);
        voice.speakers.remove(user.uid);
        voice.invites.remove(user.uid);
        socket.pushRoom(room, 3005, obj("rid", room.rid, "uid", user.uid, "owner", owner,
                "num_onlookers", room.onlookers() - (seatOf(room, user.uid) < 0 ? 1 : 0)), user.uid);
        state.leave(user);
        if (voice.chartered) {
            room.owner = owner;
        } else if (owner == user.uid) {
            for (long uid : new ArrayList<>(room.members.keySet())) {
                state.leave(state.user(uid));
            }
        }
        if (!room.members.isEmpty()) {
            parts.forEach(part -> part.seatLeft(room));
        }
    }

    private StubCommandSocket.Reply sendGift(StubState.Room room, JsonObject body, StubState.User user) {
        int giftId = (int) number(body, "gift_id");
        int num = Math.max(1, (int) number(body, "num"));
        long toUid = number(body, "to_uid");
        int range = (int) number(body, "receiver_type");
        List<Long> receivers = new ArrayList<>();
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            long uid = member.getKey();
            boolean chosen = toUid > 0 ? uid == toUid : uid != user.uid && (range == 2 || member.getValue() > 0);
            if (chosen) {
                receivers.add(uid);
            }
        }
        StubGifts.Gift gift = StubGifts.gift(giftId);
        if (gift == null || receivers.isEmpty()) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "礼物或收礼人不存在");
        }
        if (!StubGifts.give(state, user, receivers, giftId, num)) {
            return StubCommandSocket.Reply.error(E_COIN, "金币不足~");
        }
        VoiceRoom voice = voice(room);
        int value = gift.coin * num * receivers.size();
        voice.giftRank.merge(user.uid, value, Integer::sum);
        if (voice.chartered) {
            voice.hot += gift.charm * num * receivers.size();
        }
        JsonArray shown = new JsonArray();
        receivers.forEach(shown::add);
        StubState.User to = state.user(receivers.get(0));
        JsonObject push = obj("rid", room.rid, "from_uid", user.uid, "from_avatar", user.avatar,
                "from_nickname", user.nickname, "to_uid", toUid > 0 ? toUid : 0,
                "to_nickname", toUid > 0 ? to.nickname : "", "gift_id", giftId, "num", num,
                "seat", seatOf(room, receivers.get(0)), "receiver_num", receivers.size(), "bubble", 0,
                "get_charm", gift.charm * num, "is_ctl_cartoon", false, "noble_level", 0, "from_charm", 0,
                "receiver_type", range, "hot", voice.hot, "show_img_uid_list", shown, "app_cartoon_key", "");
        return StubCommandSocket.Reply.ok(obj("rid", room.rid, "charm", gift.charm * num, "gift_num", num,
                "is_ctl_cartoon", false, "show_img_uid_list", shown, "app_cartoon_key", ""))
                .then(() -> {
                    pushRoom(room, 3011, push);
                    // the room's gift rank follows the gift (the app's top bar reads it from 3022)
                    pushRoom(room, 3022, obj("rid", room.rid, "gift_rank", giftRank(voice)));
                    for (Part part : parts) {
                        part.gift(room, user, receivers, gift, num);
                    }
                });
    }

    /** The room's open mics (3015). */
    private void pushSpeakers(StubState.Room room, VoiceRoom voice) {
        pushRoom(room, 3015, obj("rid", room.rid, "speakers", StubApi.GSON.toJsonTree(voice.speakers)));
    }

    /** The room's topic of topic chat (3037, 3002). */
    private static JsonObject topic(VoiceRoom voice) {
        return obj("classify_id", voice.topicClass, "topic", voice.topic);
    }

    /** The first free seat that is not locked, -1 when there is none. */
    int freeSeat(StubState.Room room) {
        for (int seat = 1; seat < SEATS; seat++) {
            if (uidOnSeat(room, seat) == 0 && !voice(room).lockedSeats.contains(seat)) {
                return seat;
            }
        }
        return -1;
    }

    /** A switch the host turned (3006): 1 music, 2 host sound, 3 auction, 4 drawing, 5 topic chat, 6 turtle soup. */
    void pushSwitch(StubState.Room room, StubState.User host, int buttonType, boolean on) {
        pushRoom(room, 3006, obj("rid", room.rid, "uid", host.uid, "button_type", buttonType, "state", on));
    }

    /** Everyone in the room gets the room as they see it (3002). */
    void pushRoomInfo(StubState.Room room) {
        for (long uid : new ArrayList<>(room.members.keySet())) {
            socket.push(uid, 3002, roomInfo(room, state.user(uid)));
        }
    }

    /** The room password as a number (0 for none). */
    private static int password(StubState.Room room) {
        return room.hasPassword() ? Integer.parseInt(room.password) : 0;
    }

    /**
     * The room info of 3002 and 4001 as the viewer sees it (only the owner gets the password), with
     * what the other areas keep for the room.
     */
    JsonObject roomInfo(StubState.Room room, StubState.User viewer) {
        VoiceRoom voice = voice(room);
        JsonArray players = new JsonArray();
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            if (member.getValue() > 0) {
                players.add(obj("uid", member.getKey(), "seat", member.getValue() - 1));
            }
        }
        JsonObject info = obj("rid", room.rid, "room_type", room.type, "name", room.name, "notice", voice.notice,
                "hot", voice.hot, "cover", room.cover, "num_onlookers", room.onlookers(),
                "background_id", room.backgroundId, "password", viewer.uid == room.owner ? password(room) : 0,
                "mute_seats", StubApi.GSON.toJsonTree(voice.mutedSeats),
                "close_seats", StubApi.GSON.toJsonTree(voice.lockedSeats),
                "speakers", StubApi.GSON.toJsonTree(voice.speakers), "sound", voice.sound, "music", false, "auction_on", false,
                "turtle_on", false, "red_packet_times", 0, "chartered_room_type", voice.chartered ? 1 : 0, "player_list", players,
                "gift_rank", giftRank(voice), "magic_emoji_info", new JsonObject(), "should_show_return_coin", false,
                "timestamp", System.currentTimeMillis() / 1000);
        if (voice.chat) {
            info.add("chat", topic(voice));
        }
        for (Part part : parts) {
            part.addRoomInfo(info, room);
        }
        return info;
    }

    /** The room's gift rank of 3002 and 3022: each giver's uid and the coins of the gifts they gave in it. */
    private static JsonObject giftRank(VoiceRoom voice) {
        JsonObject giftRank = new JsonObject();
        voice.giftRank.forEach((uid, value) -> giftRank.addProperty(String.valueOf(uid), value));
        return giftRank;
    }

    // ==================== HTTP ====================

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/room/get_chartered_room_info": {
                StubState.Room room = chartered(StubApi.intOf(form, "rid"));
                if (room == null) {
                    return StubApi.fail(404, "不是包房");
                }
                return StubApi.ok(obj("user_info", StubApi.userInfoMini(state, state.user(room.owner)),
                        "room_info", charteredRoomInfo(room, user), "can_reset_heat", false));
            }
            case "/room/multi_get_chartered_room_info": {
                JsonArray list = new JsonArray();
                for (long rid : StubApi.numbers(form.get("rid_list"))) {
                    StubState.Room room = chartered((int) rid);
                    if (room != null) {
                        list.add(charteredRoomInfo(room, user));
                    }
                }
                return StubApi.ok(list);
            }
            case "/room/follow_chartered_room": {
                StubState.Room room = chartered(StubApi.intOf(form, "rid"));
                if (room == null) {
                    return StubApi.fail(404, "不是包房");
                }
                if (StubApi.intOf(form, "type") == 1) {
                    voice(room).followers.add(user.uid);
                } else {
                    voice(room).followers.remove(user.uid);
                }
                return StubApi.ok(null);
            }
            case "/room/get_gift_rank":
                return StubApi.ok(giftRank(form, user));
            default:
                return null;
        }
    }

    /** The chartered voice room with the rid, null when there is none. */
    private StubState.Room chartered(int rid) {
        StubState.Room room = state.room(rid);
        return room != null && room.kind == StubState.ROOM_VOICE && voice(room).chartered ? room : null;
    }

    private JsonObject charteredRoomInfo(StubState.Room room, StubState.User viewer) {
        VoiceRoom voice = voice(room);
        return obj("rid", room.rid, "room_type", StubApi.privateRoomType(room), "game_type", room.type,
                "owner", room.owner, "owner_type", 1, "name", room.name, "cover", room.cover,
                "follower_num", voice.followers.size(), "is_follower", voice.followers.contains(viewer.uid));
    }

    /**
     * Rank type 1: who gave the most in the room; any other type: over every voice room. Entries
     * are the givers' user info with their score.
     */
    private JsonObject giftRank(Map<String, String> form, StubState.User user) {
        Map<Long, Integer> scores = new HashMap<>();
        StubState.Room asked = state.room(StubApi.intOf(form, "rid"));
        for (StubState.Room room : state.rooms(StubState.ROOM_VOICE)) {
            if (StubApi.intOf(form, "rank_type") != 1 || room == asked) {
                voice(room).giftRank.forEach((uid, value) -> scores.merge(uid, value, Integer::sum));
            }
        }
        List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(scores.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        int offset = Math.max(0, StubApi.intOf(form, "offset"));
        int limit = StubApi.intOf(form, "limit") > 0 ? StubApi.intOf(form, "limit") : 10;
        JsonArray list = new JsonArray();
        int myRank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).getKey() == user.uid) {
                myRank = i + 1;
            }
            if (i >= offset && i < offset + limit) {
                JsonObject entry = StubApi.userInfoMini(state, state.user(ranked.get(i).getKey()));
                entry.addProperty("score", ranked.get(i).getValue());
                list.add(entry);
            }
        }
        JsonObject mine = StubApi.userInfoMini(state, user);
        mine.addProperty("score", scores.getOrDefault(user.uid, 0));
        return obj("my_rank", myRank, "my_rank_info", mine, "rank_list", list);
    }

    // ==================== config ====================

    private static final String[] EMOJIS = {"Smile", "Laugh", "Cry", "Angry", "Love", "Dice"};

    @Override
    public void addConfig(JsonObject config) {
        JsonArray emoji = new JsonArray();
        for (int i = 0; i < EMOJIS.length; i++) {
            emoji.add(obj("emoji_id", i + 1, "name", EMOJIS[i], "type", 1, "res_time", 0, "gif_time", 2,
                    "gif_url", "", "store_img", "", "res_url", new JsonArray(), "filter_scene", new JsonArray()));
        }
        config.add("emoji", emoji);
        JsonArray classes = new JsonArray();
        for (int i = 0; i < TOPICS.length; i++) {
            classes.add(obj("classify_id", i + 1, "classify", TOPICS[i][0]));
        }
        config.add("chat_classify", classes);
        // rooms can be locked with a password (room settings)
        config.getAsJsonObject("extra").addProperty("leisure_password", true);
    }
}
