/*
 * Stand-in for the game's HTTP API server (not the game's own server code): a mockwebserver
 * Dispatcher that answers the app's form-encoded POSTs with the JSON envelope
 * {code, message, meta_data, data}, from the in-memory StubState.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One handler per path the app's jobs use; every other path answers the bare envelope (no data,
 * which is what BaseResponse&lt;Void&gt; needs). Paths other than the login, config and visitor ones
 * need the session token issued at login in the form field sid (WKHttpRequestInterceptor adds it);
 * without it the answer is code 401.
 */
public class StubApi extends Dispatcher {

    /** Version of the stand-in's configs; a client sending it as md5_version gets "no change". */
    static final String CONFIG_VERSION = "1";

    static final Gson GSON = new Gson();
    /** The rename card (PropCardEnum.RE_NAME) and the coins a profile change costs without it. */
    static final int RENAME_CARD = 90001;
    static final long RENAME_COIN = 10;
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private final StubState state;
    private final List<StubArea> areas;

    StubApi(StubState state, List<StubArea> areas) {
        this.state = state;
        this.areas = areas;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath().trim();
        if (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> form = parseForm(request.getBody().readUtf8());
        JsonObject answer;
        synchronized (state) {
            answer = answer(path, form);
        }
        return new MockResponse()
                .setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(answer.toString());
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            // ---------- no session ----------
            case "/login/send_captcha":
                return sendCaptcha(form);
            case "/login/phone_login":
                return phoneLogin(form);
            case "/config/get_config_new":
            case "/config/get_config":
                return ok(appConfig(areas));
            case "/config/get_server_config":
                return ok(obj("audit", obj("android", obj("audit_version", new JsonArray())),
                        "risk_switch", obj("is_open", false, "scene_switch", new JsonArray())));
            case "/config/get_app_config":
                return ok(obj("version", CONFIG_VERSION));
            case "/visitor/broadcast_list":
                return ok(broadcastList(0, intOf(form, "offset")));
            case "/visitor/get_voice_room_list":
                return ok(obj("rooms", voiceRoomList(state, intOf(form, "room_type"))));
            case "/event/roas_active_event":
            case "/user/bind_roas_info":
                return ok(null);
            default:
                break;
        }
        for (StubArea area : areas) {
            JsonObject answer = area.answerPublic(path, form);
            if (answer != null) {
                return answer;
            }
        }

        StubState.User user = state.userOfSession(form.get("sid"));
        if (user == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/user/renew_token":
                return ok(obj("token", user.sid, "uid", user.uid, "is_new_user", false));
            case "/user/get_user_info": {
                long uid = longOf(form, "uid");
                StubState.User target = uid > 0 ? state.user(uid) : user;
                return target == null ? fail(404, "用户不存在") : ok(userInfoDto(target, user));
            }
            case "/user/personal_page": {
                StubState.User target = state.user(longOf(form, "target_uid"));
                return target == null ? fail(404, "用户不存在") : ok(userInfoDto(target, user));
            }
            case "/user/multi_get_user_info": {
                JsonArray entries = new JsonArray();
                for (StubState.User target : users(form.get("uid_list"))) {
                    entries.add(userInfoDto(target, user));
                }
                return ok(obj("entries", entries));
            }
            case "/user/multi_get_user_simple_info": {
                JsonArray entries = new JsonArray();
                for (StubState.User target : users(form.get("uid_list"))) {
                    entries.add(obj("user_info", userInfoMini(state, target, user)));
                }
                return ok(obj("entries", entries));
            }
            case "/user/multi_get_user_simple_info_v2": {
                JsonArray list = new JsonArray();
                for (StubState.User target : users(form.get("uid_list"))) {
                    list.add(userInfoMini(state, target, user));
                }
                return ok(list);
            }
            case "/user/update_avatar":
                return updateProfile(user, form);
            case "/user/device_upload":
                user.device = form.get("device");
                return ok(null);
            case "/user/bind_phone": {
                String phone = form.get("phone");
                StubState.User owner = state.userOfPhone(phone);
                if (owner != null && owner != user) {
                    return fail(400, "该手机号已绑定其他账号");
                }
                if (!state.checkCaptcha(phone, form.get("captcha"))) {
                    return fail(400, "验证码错误");
                }
                state.bindPhone(user, phone);
                return ok(null);
            }
            case "/setting/get_user_setting":
                return ok(obj("game_mic_switch", user.switches.getOrDefault(1, true),
                        "show_blood_mode", user.switches.getOrDefault(2, true),
                        "can_pop_act_window", appConfig(areas).getAsJsonArray("activity").size() > 0));
            case "/setting/set_user_switch":
                user.switches.put(intOf(form, "switch_type"), Boolean.parseBoolean(form.get("is_open")));
                return ok(null);
            case "/user/get_self_config":
                return ok(obj("hide_noble", user.flags.getOrDefault(1, 0)));
            case "/user/set_flag":
                user.flags.put(intOf(form, "flag_type"), intOf(form, "status"));
                return ok(null);
            case "/teen_mode/set_teen_mode":
                return setTeenMode(user, form);
            case "/user/jump_praise":
                return ok(obj("can_jump", false));
            case "/user/get_trtc_token_v3":
                // a voice engine credential for the user in that room (the voice stand-in takes any)
                return ok(obj("token", state.voiceToken(user, form.get("rid")),
                        "private_map_key", Integer.toHexString(intOf(form, "room_type") + 1) + ":" + form.get("sdk_room_id"),
                        "expire", System.currentTimeMillis() / 1000 + 86400));
            case "/user/home_state": {
                JsonObject homeState = obj("config_version", CONFIG_VERSION);
                for (StubArea area : areas) {
                    area.addHomeState(homeState, user);
                }
                return ok(homeState);
            }

            // ---------- friends ----------
            case "/user/add_friend": {
                StubState.User target = state.user(longOf(form, "target_uid"));
                if (target == null || target == user) {
                    return fail(404, "用户不存在");
                }
                if (target.blacklist.contains(user.uid)) {
                    return fail(400, "对方拒绝添加好友");
                }
                user.friends.add(target.uid);
                target.friends.add(user.uid);
                state.part(StubMail.class, StubMail::new).friendAdded(user, target);
                return ok(GSON.toJsonTree(System.currentTimeMillis() / 1000));
            }
            case "/user/get_add_friend_info": {
                StubState.User target = state.user(longOf(form, "target_uid"));
                return target == null ? fail(404, "用户不存在")
                        : ok(state.part(StubFriends.class, () -> new StubFriends(state)).addFriendInfo(user, target));
            }
            case "/user/get_friends": {
                JsonArray friends = new JsonArray();
                for (long uid : user.friends) {
                    StubState.User friend = state.user(uid);
                    friends.add(obj("uid", friend.uid, "nickname", friend.nickname, "gender", friend.gender,
                            "avatar", friend.avatar, "signature", friend.signature,
                            "remark", user.remarks.getOrDefault(uid, "")));
                }
                return ok(obj("friends", friends));
            }
            case "/user/delete_friend": {
                for (long uid : numbers(form.get("target_uid") + "," + form.get("uid_list"))) {
                    user.friends.remove(uid);
                    StubState.User friend = state.user(uid);
                    if (friend != null) {
                        friend.friends.remove(user.uid);
                    }
                }
                return ok(null);
            }
            case "/user/change_friend_remark":
                user.remarks.put(longOf(form, "target_uid"), form.getOrDefault("remark", ""));
                return ok(null);
            case "/user/blacklist": {
                long target = longOf(form, "target_uid");
                if (intOf(form, "type") == 1) {
                    user.blacklist.add(target);
                    user.friends.remove(target);
                    if (state.user(target) != null) {
                        state.user(target).friends.remove(user.uid);
                    }
                } else {
                    user.blacklist.remove(target);
                }
                return ok(null);
            }

            // ---------- private chat (messages travel on the chat socket) ----------
            case "/chat/multi_get_user_info": {
                JsonArray list = new JsonArray();
                for (StubState.User target : users(form.get("uid_list"))) {
                    list.add(obj("uid", target.uid, "remark", user.remarks.getOrDefault(target.uid, ""),
                            "nickname", target.nickname, "avatar", target.avatar, "tag", new JsonArray(),
                            "current_avatar", 0, "mute", user.mutedChats.contains(target.uid)));
                }
                return ok(list);
            }
            case "/chat/multi_get_contact_info": {
                JsonArray list = new JsonArray();
                for (StubState.User target : users(form.get("uid_list"))) {
                    list.add(obj("uid", target.uid, "avatar", target.avatar, "current_avatar", 0,
                            "current_bubble", 0, "nickname", target.nickname));
                }
                return ok(list);
            }
            case "/chat/get_chat_info": {
                StubState.User target = state.user(longOf(form, "target_uid"));
                if (target == null) {
                    return fail(404, "用户不存在");
                }
                return ok(obj("user_info", obj("nickname", target.nickname, "avatar", target.avatar, "charm", 0,
                        "noble_level", 0, "current_avatar", 0), "mute", user.mutedChats.contains(target.uid)));
            }
            case "/chat/set_chat_info": {
                long target = longOf(form, "target_uid");
                if (intOf(form, "switch") == 1 || "true".equals(form.get("switch"))) {
                    user.mutedChats.add(target);
                } else {
                    user.mutedChats.remove(target);
                }
                return ok(null);
            }
            case "/chat/get_recent_contact": {
                JsonArray list = new JsonArray();
                for (StubState.ChatMessage message : state.lastMessages(user.uid)) {
                    list.add(obj("mid", String.valueOf(message.mid),
                            "to_uid", message.from == user.uid ? message.to : message.from,
                            "time", message.time, "content", message.content, "type", message.type,
                            "extra", extraJson(message)));
                }
                return ok(obj("msg", list));
            }
            case "/chat/get_persist_msg":
                return ok(obj("msg", history(user, longOf(form, "target_uid"), longOf(form, "mid"))));
            case "/chat/delete_msg": {
                // del_type 2 clears the conversation up to the message mid, any other the one message
                long mid = longOf(form, "mid");
                boolean upTo = intOf(form, "del_type") == 2;
                for (StubState.ChatMessage message : state.conversation(user.uid, longOf(form, "target_uid"))) {
                    if (mid <= 0 || (upTo ? message.mid <= mid : message.mid == mid)) {
                        if (message.from == user.uid) {
                            message.deletedByFrom = true;
                        } else {
                            message.deletedByTo = true;
                        }
                    }
                }
                return ok(null);
            }

            // ---------- broadcasts ----------
            case "/user/broadcast_list":
                return ok(broadcastList(0, intOf(form, "offset")));
            case "/user/my_broadcast_list":
                return ok(obj("list", broadcastList(user.uid, intOf(form, "offset"))));
            case "/user/delete_broadcast":
                return state.deleteBroadcast(user.uid, intOf(form, "id")) ? ok(null) : fail(404, "广播不存在");

            // ---------- rooms (created and joined on the command socket) ----------
            case "/room/get_user_rooms": {
                JsonArray list = new JsonArray();
                for (int kind : new int[]{StubState.ROOM_GAME, StubState.ROOM_VOICE}) {
                    for (StubState.Room room : state.rooms(kind)) {
                        if (room.owner == user.uid) {
                            list.add(obj("room_type", privateRoomType(room), "rid", room.rid,
                                    "owner", room.owner, "owner_type", 1));
                        }
                    }
                }
                return ok(list);
            }
            default:
                for (StubArea area : areas) {
                    JsonObject answer = area.answer(path, form, user);
                    if (answer != null) {
                        return answer;
                    }
                }
                return ok(null);
        }
    }

    // ==================== login ====================

    private JsonObject sendCaptcha(Map<String, String> form) {
        String phone = form.get("phone");
        if (phone == null || phone.isEmpty()) {
            return fail(400, "手机号不能为空");
        }
        // a code asked for again while the last one is unused may not have arrived: offer a voice call
        boolean again = state.captchaOf(phone) != null;
        state.issueCaptcha(phone);
        return ok(obj("try_voice", again ? 1 : 0));
    }

    private JsonObject phoneLogin(Map<String, String> form) {
        String phone = form.get("phone");
        if (phone == null || !state.checkCaptcha(phone, form.get("captcha"))) {
            return fail(400, "验证码错误");
        }
        boolean[] created = new boolean[1];
        StubState.User user = state.userOfPhone(phone, created);
        String banned = state.part(StubBans.class, StubBans::new).refusal(user);
        if (banned != null) {
            return fail(403, banned);
        }
        String sid = state.newSession(user);
        return ok(obj("uid", user.uid, "token", sid, "is_new_user", created[0]));
    }

    private JsonObject updateProfile(StubState.User user, Map<String, String> form) {
        // A change is paid as EditProfileActivity tells the user: a free change while any are
        // left, else a rename card, else coins.
        if (user.freeUpdates > 0) {
            user.freeUpdates--;
        } else if (!StubMall.of(state).useProp(user, RENAME_CARD)) {
            if (user.coin < RENAME_COIN) {
                return fail(400, StubMall.COIN_MISS);
            }
            user.coin -= RENAME_COIN;
        }
        // Fields the app left out (null values) stay as they are.
        if (form.containsKey("nickname")) {
            user.nickname = form.get("nickname");
        }
        if (form.containsKey("avatar")) {
            user.avatar = form.get("avatar");
        }
        if (form.containsKey("province")) {
            user.province = form.get("province");
        }
        if (form.containsKey("city")) {
            user.city = form.get("city");
        }
        if (form.containsKey("signature")) {
            user.signature = form.get("signature");
        }
        if (form.containsKey("gender")) {
            user.gender = intOf(form, "gender");
        }
        if (form.containsKey("social_status")) {
            user.socialStatus = intOf(form, "social_status");
        }
        if (form.containsKey("birthday")) {
            user.birthday = form.get("birthday");
        }
        return ok(null);
    }

    private JsonObject setTeenMode(StubState.User user, Map<String, String> form) {
        String pwd = form.getOrDefault("pwd", "");
        if (Boolean.parseBoolean(form.get("is_open")) || "1".equals(form.get("is_open"))) {
            user.teenMode = true;
            user.teenPassword = pwd;
        } else {
            if (user.teenMode && !user.teenPassword.equals(pwd)) {
                return fail(400, "密码错误");
            }
            user.teenMode = false;
        }
        return ok(null);
    }

    // ==================== JSON of state ====================

    /**
     * UserInfoDTO of target as viewer sees it.
     */
    JsonObject userInfoDto(StubState.User target, StubState.User viewer) {
        JsonObject info = obj("uid", target.uid, "nickname", target.nickname, "avatar", target.avatar,
                "gender", target.gender, "birthday", target.birthday, "signature", target.signature,
                "level", 1, "xp", 0, "coin", target.coin, "bean", target.bean, "charm", 0,
                // the phone was verified by its captcha
                "verified", true, "adult", 1,
                "social_status", target.socialStatus,
                "area", obj("province", target.province, "city", target.city),
                "register_time_unix", target.registerTime,
                "register_time", LocalDate.ofInstant(Instant.ofEpochSecond(target.registerTime), ZoneId.systemDefault()).toString(),
                "is_my_friend", viewer.friends.contains(target.uid),
                "remark", viewer.remarks.getOrDefault(target.uid, ""),
                "room_rid", target.rid, "room_type", target.rid == 0 ? 0 : roomType(state.room(target.rid)),
                "avatar_list", new JsonObject(), "mic_list", new JsonObject(), "home_card_list", new JsonObject(),
                "prop_card", new JsonObject(), "title_list", new JsonObject(), "current_title", new JsonArray(),
                "rings", new JsonArray(), "first_recharge", new JsonArray());
        if (target == viewer) {
            info.addProperty("phone", target.phone);
            info.addProperty("free_update_num", target.freeUpdates);
            // a birthday, once set, can't be changed again
            info.addProperty("changed_birthday", !target.birthday.isEmpty());
        }
        for (StubArea area : areas) {
            area.addUserInfo(info, target, viewer);
        }
        JsonObject dto = obj("user_info", info,
                "teen_mode", obj("is_open", target.teenMode, "is_verify_teen", false, "is_teen_intercept_time", false));
        for (StubArea area : areas) {
            area.addUserPage(dto, target, viewer);
        }
        return dto;
    }

    /** Periods of the rank boards, by the stand-in's clock and time zone: all time, today, yesterday, this week. */
    static final int ALL = 0, TODAY = 1, YESTERDAY = 2, WEEK = 3;

    /** Whether a record of that time (unix seconds) falls in the period. */
    static boolean within(int period, long time) {
        LocalDate today = LocalDate.now();
        LocalDate day = LocalDate.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault());
        LocalDate from = period == TODAY ? today : period == YESTERDAY ? today.minusDays(1)
                : period == WEEK ? today.with(DayOfWeek.MONDAY) : LocalDate.MIN;
        return !day.isBefore(from) && (period != YESTERDAY || day.isBefore(today));
    }

    /**
     * A leaderboard of the users by their value, highest first (equal values in the order given); each
     * row sends its value in the field, and my_ + field is the user's; my_rank is the user's place, 0
     * when not on it.
     */
    static JsonObject rankList(List<StubState.User> users, StubState.User user, String field,
                               ToIntFunction<StubState.User> value) {
        Map<StubState.User, Integer> values = new HashMap<>();
        users.forEach(ranked -> values.put(ranked, value.applyAsInt(ranked)));
        users.sort((a, b) -> values.get(b) - values.get(a));
        JsonArray list = new JsonArray();
        int myRank = 0;
        for (StubState.User ranked : users) {
            list.add(obj("uid", ranked.uid, "nickname", ranked.nickname, "avatar", ranked.avatar, "current_avatar", 0,
                    field, values.get(ranked)));
            if (ranked.uid == user.uid) {
                myRank = list.size();
            }
        }
        return obj("my_rank", myRank, "my_" + field, value.applyAsInt(user), "rank_list", list);
    }

    static JsonObject userInfoMini(StubState state, StubState.User user) {
        return obj("uid", user.uid, "nickname", user.nickname, "avatar", user.avatar, "gender", user.gender,
                "level", StubProfile.of(state).level(user.uid)[0], "charm", StubGiftRecords.of(state).charm(user.uid),
                "coin", user.coin);
    }

    /** The user's mini info as viewer sees it: with the remark viewer gave them ("" where none). */
    static JsonObject userInfoMini(StubState state, StubState.User user, StubState.User viewer) {
        JsonObject mini = userInfoMini(state, user);
        mini.addProperty("remark", viewer.remarks.getOrDefault(user.uid, ""));
        return mini;
    }

    List<StubState.User> users(String uidList) {
        List<StubState.User> list = new ArrayList<>();
        for (long uid : numbers(uidList)) {
            StubState.User user = state.user(uid);
            if (user != null) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * Up to 20 messages with peer older than mid (mid 0: the latest), oldest first.
     */
    private JsonArray history(StubState.User user, long peer, long mid) {
        List<StubState.ChatMessage> all = state.conversation(user.uid, peer);
        List<StubState.ChatMessage> older = new ArrayList<>();
        for (StubState.ChatMessage message : all) {
            if (mid <= 0 || message.mid < mid) {
                older.add(message);
            }
        }
        JsonArray list = new JsonArray();
        for (StubState.ChatMessage message : older.subList(Math.max(0, older.size() - 20), older.size())) {
            StubState.User from = state.user(message.from);
            list.add(obj("mid", String.valueOf(message.mid), "uid", user.uid, "to_uid", peer,
                    "sender", message.from == user.uid, "time", message.time, "type", message.type,
                    "content", message.content, "extra", extraJson(message),
                    "min_version", from == null ? "" : from.nickname));
        }
        return list;
    }

    private JsonArray broadcastList(long uid, int offset) {
        List<StubState.Broadcast> all = state.broadcasts(uid);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && i < offset + 20; i++) {
            StubState.Broadcast broadcast = all.get(i);
            StubState.User user = state.user(broadcast.uid);
            list.add(obj("id", broadcast.id, "broadcast_type", broadcast.type, "content", broadcast.content,
                    "create_time", broadcast.createTime, "update_time", broadcast.createTime, "like_num", 0,
                    "user_info", userInfoMini(state, user), "supporters", new JsonArray()));
        }
        return list;
    }

    static JsonArray voiceRoomList(StubState state, int roomType) {
        JsonArray list = new JsonArray();
        for (StubState.Room room : state.rooms(StubState.ROOM_VOICE)) {
            if (roomType <= 0 || room.type == roomType) {
                list.add(voiceRoomBean(state, room));
            }
        }
        return list;
    }

    static JsonObject voiceRoomBean(StubState state, StubState.Room room) {
        StubState.User owner = state.user(room.owner);
        return obj("rid", room.rid, "name", room.name, "cover", room.cover, "room_type", room.type,
                "avatar", owner.avatar, "nickname", owner.nickname, "current_avatar", 0,
                "player_num", room.members.size(), "hot", room.members.size(),
                "has_password", room.hasPassword());
    }

    /**
     * RoomType code of a room, by which the app enters it: 21 for a voice room, a game room's game_type.
     */
    static int roomType(StubState.Room room) {
        return room == null || room.kind == StubState.ROOM_VOICE ? 21 : room.type;
    }

    /**
     * PrivateRoomType id of a room: 1 werewolf game, 2 voice (leisure), 3 blood tower.
     */
    static int privateRoomType(StubState.Room room) {
        if (room == null || room.kind == StubState.ROOM_VOICE) {
            return 2;
        }
        return room.type > 100 && room.type < 1000 ? 3 : 1;
    }

    /**
     * The payload of a non-text message as JSON with the proto's JSON field names (photoInfo, ...).
     */
    private static String extraJson(StubState.ChatMessage message) {
        if (message.extra == null || message.extra.getTypeUrl().isEmpty()) {
            return "";
        }
        try {
            String name = message.extra.getTypeUrl().substring(message.extra.getTypeUrl().lastIndexOf('/') + 1);
            Descriptors.Descriptor descriptor = null;
            for (Descriptors.FileDescriptor file : new Descriptors.FileDescriptor[]{
                    com.talvavia.libsocket.proto.ProtoChat.getDescriptor(),
                    com.talvavia.libsocket.proto.ProtoGroup.getDescriptor()}) {
                for (Descriptors.Descriptor type : file.getMessageTypes()) {
                    if (type.getFullName().equals(name)) {
                        descriptor = type;
                    }
                }
            }
            if (descriptor == null) {
                return message.extra.getValue().toStringUtf8();
            }
            Message parsed = com.google.protobuf.DynamicMessage.parseFrom(descriptor, message.extra.getValue());
            return toJson(parsed).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static JsonElement toJson(Object value) {
        if (value instanceof Message) {
            JsonObject json = new JsonObject();
            for (Map.Entry<Descriptors.FieldDescriptor, Object> field : ((Message) value).getAllFields().entrySet()) {
                if (field.getKey().isRepeated()) {
                    JsonArray array = new JsonArray();
                    for (Object item : (List<?>) field.getValue()) {
                        array.add(toJson(item));
                    }
                    json.add(field.getKey().getJsonName(), array);
                } else {
                    json.add(field.getKey().getJsonName(), toJson(field.getValue()));
                }
            }
            return json;
        }
        if (value instanceof Descriptors.EnumValueDescriptor) {
            return GSON.toJsonTree(((Descriptors.EnumValueDescriptor) value).getName());
        }
        return GSON.toJsonTree(value);
    }

    /**
     * The app config: lists empty (no downloads), the objects the app reads without null checks
     * present.
     */
    private static JsonObject appConfig(List<StubArea> areas) {
        JsonObject voice = obj("icons", new JsonArray(), "banners", new JsonArray(), "sys", new JsonArray());
        JsonObject config = obj("config_version", CONFIG_VERSION, "latest_version", "", "version_num", 0, "content", "",
                "chat_classify", new JsonArray(), "family", new JsonObject(),
                "mic", new JsonArray(), "rings", new JsonArray(), "avatar_list", new JsonArray(),
                "bubble", new JsonArray(), "home_card", new JsonArray(), "room_bg", new JsonArray(),
                "enter_effect", new JsonArray(), "vehicle", new JsonArray(), "title", new JsonArray(),
                "emoji", new JsonArray(), "magic_emoji", new JsonArray(), "activity", new JsonArray(),
                "turn_table", new JsonArray(), "gift_card", new JsonArray(), "prop_card", new JsonArray(),
                "gift_list", new JsonArray(), "accessory", new JsonArray(), "spirit", new JsonArray(),
                "profile_card", new JsonArray(),
                "extra", obj("voice", voice, "blood_voice", voice.deepCopy(),
                        "recharge_discount", obj("start_time", 0, "end_time", 0, "discount", 1),
                        "cocos_config", obj("disable_gift_cartoon_animation", false),
                        "teen_mode", obj("hour_range", new JsonArray())),
                "client_key", obj("a", 0, "b", 0),
                "invite", new JsonObject(), "voice_config", new JsonObject());
        for (StubArea area : areas) {
            area.addConfig(config);
        }
        return config;
    }

    // ==================== envelope and helpers ====================

    static JsonObject ok(JsonElement data) {
        JsonObject envelope = obj("code", 200, "message", "ok",
                "meta_data", obj("has_more", false, "total_count", data instanceof JsonArray ? ((JsonArray) data).size() : 0));
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    static JsonObject fail(int code, String message) {
        return obj("code", code, "message", message);
    }

    /**
     * A JSON object of name/value pairs; values go through Gson.
     */
    static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            json.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return json;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int index = pair.indexOf('=');
            String name = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static int intOf(Map<String, String> form, String name) {
        return (int) longOf(form, name);
    }

    static long longOf(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null) {
            return 0;
        }
        if (value.equals("true")) {
            return 1;
        }
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Every number in a uid list, whatever the separator ("1,2", "[1,2]", "1|2").
     */
    static List<Long> numbers(String text) {
        List<Long> list = new ArrayList<>();
        if (text != null) {
            Matcher matcher = NUMBER.matcher(text);
            while (matcher.find()) {
                list.add(Long.parseLong(matcher.group()));
            }
        }
        return list;
    }

    static JsonObject parseObject(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }
}
