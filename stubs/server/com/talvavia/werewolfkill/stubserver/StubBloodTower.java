/*
 * Stand-in for the game's servers (not the game's own server code): the blood tower and party
 * wolf configs (modes, camps, roles, tags), the storyteller config, and a plain storyteller game
 * for their rooms, enough for the app's own room screen to run one from the start to the result.
 * It is no rebuilt game server.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.IntStream;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;

/**
 * Blood tower (game types 101, 102, 103, 899, 999) and party wolf (1001 to 1005) rooms seat the
 * storyteller on the app's seat 0 (the stand-in's seat 1) and the players on seats 1 to 12 (15 in
 * a room of 15 players, blood_num_mode 2). The
 * storyteller runs the game; the stand-in keeps its state and tells everyone:
 * <ul>
 * <li>1007 start: stand-in players fill the empty seats and the game starts (7001, then 6001
 * answers the game as the asking user may see it). Blood tower waits for the storyteller to deploy
 * roles (state 100, 6007), which the stand-in deals out (7007 to each player); party wolf modes deal
 * their fixed roles at once.</li>
 * <li>6002 switches night and day (7003); 6008 opens a vote on a player by day (party wolf: on any
 * player), everyone answers with 6009 (7010 for each answer; stand-in players agree, or pick the
 * first player they may), and when all have answered or the time is up the count is told (7002)
 * and the game goes on (7001); 6010 answers the votes so far.</li>
 * <li>6005 sets a player's tags (7005), 1048 sends chat (7004), 6003 answers the night's action
 * table, and 6006 ends the game with the camp the storyteller names (7006: each role and whether it
 * won).</li>
 * <li>Before a game the storyteller sets the mode (1056, 2018), the players' count (1068) and the
 * cover (1054), each told with the room info (2001); the notice (1062) is told as 2023 and kept in
 * the room info; in a game a member's emoji (1063) is told as 2025.</li>
 * <li>The blood tower hall's tabs (1055) list the rooms of the tab's mode, or all of them
 * (Recommended: the rooms not begun first).</li>
 * </ul>
 * Before and during a game the storyteller forbids a seat's mic (1051, 3040) or locks an empty seat
 * (1052, 3041), turns music (1057 acc_type 1) and the legend (acc_type 2) on or off (2019) and picks
 * the legend's rules (1061, 7009). A seated user's mic (1021) shows in the room info's in_speak. With
 * music on, the people on the seats pick songs (1058) into the room's queue as in a voice room
 * (StubVoiceMusic): 2020 tells a change, 1059 lists the queue, the storyteller's player reports a start
 * (1060 type 2, 2021), its progress or a seek (1 and 4, 2022) and the end of a song (3).
 */
public class StubBloodTower implements StubArea {

    private static final int[] BLOOD_TYPES = {101, 102, 103, 899, 999};
    private static final String[] BLOOD_NAMES = {"自定义模式", "残月高悬", "教派紫罗兰", "阿瓦隆", "其他"};
    private static final int[] PARTY_TYPES = {1001, 1002, 1003, 1004, 1005};
    private static final String[] PARTY_NAMES = {"12人预女猎白", "12人狼王守卫", "12人狼美人骑士", "12人石像鬼守墓人", "12名媛混血儿"};

    /** The name of a blood tower or party wolf mode, as the configs name it. */
    static String modeName(int gameType) {
        for (int m = 0; m < PARTY_TYPES.length; m++) {
            if (PARTY_TYPES[m] == gameType) {
                return PARTY_NAMES[m];
            }
        }
        for (int m = 0; m < BLOOD_TYPES.length; m++) {
            if (BLOOD_TYPES[m] == gameType) {
                return BLOOD_NAMES[m];
            }
        }
        return "血染钟楼";
    }

    /** blood tower camps (BloodTwCamp): villager, outsider, pawn, evil */
    private static final String[] CAMP_NAMES = {"镇民", "外来者", "爪牙", "恶魔"};
    private static final String[] CAMP_COLORS = {"#32EAFF", "#6C9CFF", "#FF7C5C", "#F1374C"};
    /** Where a role's gradient (bg_color: start, end) ends, per camp. */
    private static final String[] CAMP_COLORS_END = {"#1B8FA0", "#3457A8", "#B04A30", "#9A1B2B"};
    /** party wolf roles, id = index + 1; the wolves are camp 2 */
    private static final String[] PARTY_ROLES = {"平民", "狼人", "预言家", "女巫", "猎人", "白痴", "狼王", "守卫",
            "狼美人", "骑士", "石像鬼", "守墓人", "名媛", "混血儿"};
    private static final int[][] PARTY_SPECIAL = {{3, 4, 5, 6}, {3, 4, 5, 8, 7}, {3, 4, 8, 10, 9}, {3, 4, 5, 12, 11},
            {3, 4, 5, 13, 14}};
    private static final int TAG_DEAD = 99;
    private static final int IDLE = 1, GAMING = 2, DEPLOY = 100, VOTING = 200;
    private static final int VOTE_SECONDS = 15;
    private static final int E_REFUSED = 10157;
    private static final int HALL_PAGE = 20;

    private final StubState state;
    private final StubCommandSocket socket;
    private final Map<Integer, Game> games = new HashMap<>();
    private final Map<Integer, Settings> settings = new HashMap<>();

    StubBloodTower(StubState state, StubCommandSocket socket) {
        this.state = state;
        this.socket = socket;
    }

    private static class Game {
        final StubState.Room room;
        final long start = System.currentTimeMillis();
        int value = GAMING;
        int turn;
        boolean day;
        final Map<Long, Integer> roles = new HashMap<>();
        final Map<Long, Integer> fakeRoles = new HashMap<>();
        final Map<Long, List<Integer>> tags = new HashMap<>();
        /** the vote running: its target (0: any player), deadline, and each answer: uid -> {target, type} */
        long voteTarget;
        long voteDeadline;
        final Map<Long, long[]> answers = new LinkedHashMap<>();
        /** turn -> the votes of that turn */
        final Map<Integer, JsonArray> votes = new LinkedHashMap<>();

        Game(StubState.Room room) {
            this.room = room;
        }
    }

    /** What the storyteller set in a room (seats by the app's numbers), and who speaks. */
    private static class Settings {
        final Set<Integer> forbiddenMic = new TreeSet<>();
        final Set<Long> speaking = new LinkedHashSet<>();
        boolean legendOpen;
        final List<Integer> legendRules = new ArrayList<>();
        /** the storyteller's notice (1062) */
        String notice = "";
    }

    private Settings settings(StubState.Room room) {
        return settings.computeIfAbsent(room.rid, rid -> new Settings());
    }

    static boolean isBloodTower(StubState.Room room) {
        return room != null && room.kind == StubState.ROOM_GAME && room.type > 100 && room.type < 2000;
    }

    private static boolean isPartyWolf(StubState.Room room) {
        return room.type > 1000;
    }

    /** Whether the game type is one of the blood tower or party wolf modes. */
    private static boolean isMode(int gameType) {
        return IntStream.concat(IntStream.of(BLOOD_TYPES), IntStream.of(PARTY_TYPES)).anyMatch(type -> type == gameType);
    }

    /** The app's seat of a member: the stand-in's seat less one (the storyteller's is 0). */
    private static int seat(StubState.Room room, long uid) {
        return room.members.getOrDefault(uid, 0) - 1;
    }

    static boolean isStoryteller(StubState.Room room, long uid) {
        return room.members.getOrDefault(uid, 0) == 1;
    }

    /** Seated players but the storyteller, by seat. */
    private static List<Long> players(StubState.Room room) {
        List<Long> players = new ArrayList<>();
        for (int seat = 2; seat <= room.seatCount; seat++) {
            for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
                if (member.getValue() == seat) {
                    players.add(member.getKey());
                }
            }
        }
        return players;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ==================== configs ====================

    @Override
    public JsonObject answerPublic(String path, Map<String, String> form) {
        JsonObject config;
        switch (path) {
            case "/config/get_blood_tower_config":
                config = bloodTowerConfig();
                break;
            case "/config/get_party_wolf_config":
                config = partyWolfConfig();
                break;
            case "/config/get_storyteller_config":
                config = storytellerConfig();
                break;
            default:
                return null;
        }
        return StubApi.CONFIG_VERSION.equals(form.get("md5_version")) ? StubApi.ok(null)
                : StubApi.ok(obj("md5_version", StubApi.CONFIG_VERSION, "config", config));
    }

    /** Players of each camp for 5 to 15 players: villagers, outsiders, pawns, one evil. */
    static int[] campCounts(int players) {
        int pawns = Math.max(1, (players - 7) / 3 + 1);
        int outsiders = players < 7 ? players - 5 : (players - 7) % 3;
        return new int[]{players - outsiders - pawns - 1, outsiders, pawns, 1};
    }

    private static JsonObject bloodTowerConfig() {
        JsonArray camps = new JsonArray();
        for (int camp = 1; camp <= 4; camp++) {
            camps.add(obj("id", camp, "name", CAMP_NAMES[camp - 1], "bg_color", List.of(CAMP_COLORS[camp - 1]),
                    "selected_color", CAMP_COLORS[camp - 1], "role_bg", ""));
        }
        JsonArray modes = new JsonArray();
        JsonArray roles = new JsonArray();
        for (int m = 0; m < BLOOD_TYPES.length; m++) {
            JsonObject ratios = new JsonObject();
            for (int players = 5; players <= 15; players++) {
                int[] counts = campCounts(players);
                JsonArray ratio = new JsonArray();
                for (int camp = 1; camp <= 4; camp++) {
                    ratio.add(obj("camp", camp, "num", counts[camp - 1]));
                }
                ratios.add(String.valueOf(players), ratio);
            }
            modes.add(obj("game_type", BLOOD_TYPES[m], "mode", m + 1, "name", BLOOD_NAMES[m],
                    "subtitle", "说书人主持，" + BLOOD_NAMES[m], "camp_role_ratio", ratios, "evil_channel", true,
                    "tags", List.of(TAG_DEAD, 2), "bg_color", List.of("#9966FF"), "font_bg_color", List.of("#FFFFFF"),
                    "on_show", true, "offline", false, "bg_img", "", "icon", "", "introduce_h5", "",
                    "role_introduce_url", ""));
            // enough roles of each camp for 15 players
            int[] most = campCounts(15);
            for (int camp = 1; camp <= 4; camp++) {
                for (int i = 1; i <= most[camp - 1] + 1; i++) {
                    roles.add(obj("id", (m + 1) * 1000 + camp * 100 + i, "name", CAMP_NAMES[camp - 1] + i,
                            "camp", camp, "win_camp", camp <= 2 ? 1 : 2, "mode", m + 1,
                            "skill_desc", (camp <= 2 ? "善良阵营的" : "邪恶阵营的") + CAMP_NAMES[camp - 1],
                            "bg_color", List.of(CAMP_COLORS[camp - 1], CAMP_COLORS_END[camp - 1]), "tips", "", "fake_camp", 0, "icon", ""));
                }
            }
        }
        JsonArray tags = new JsonArray();
        tags.add(obj("id", TAG_DEAD, "type", 1, "name", "死亡", "bg_color", List.of("#80000000")));
        tags.add(obj("id", 2, "type", 1, "name", "提名", "bg_color", List.of("#FF906D")));
        return obj("tag_list", tags, "role_list", roles, "mode_list", modes, "camp_list", camps,
                "win_camp_list", winCamps(List.of()), "legend_rules", new JsonArray(),
                "common", obj("name_list", new JsonArray(), "day_bg", "", "night_bg", ""));
    }

    /** The winning camps: 1 good, 2 bad; party wolf modes name their modes. */
    private static JsonArray winCamps(List<Integer> modes) {
        boolean party = !modes.isEmpty();
        JsonArray winCamps = new JsonArray();
        winCamps.add(obj("id", 1, "name", party ? "好人阵营" : "善良阵营", "win_cond_desc",
                party ? "放逐所有狼人" : "处决恶魔", "super_desc", new JsonObject(), "mode", modes));
        winCamps.add(obj("id", 2, "name", party ? "狼人阵营" : "邪恶阵营", "win_cond_desc",
                party ? "淘汰所有神职或所有平民" : "只剩两名存活玩家时恶魔仍存活", "super_desc", new JsonObject(), "mode", modes));
        return winCamps;
    }

    private static boolean wolf(int role) {
        return role == 2 || role == 7 || role == 9 || role == 11;
    }

    /** The roles of a party wolf mode for 12 (or 15) players: its specials, wolves and villagers. */
    private static List<Integer> partyRoles(int gameType, int players) {
        List<Integer> roles = new ArrayList<>();
        for (int role : PARTY_SPECIAL[gameType - 1001]) {
            roles.add(role);
        }
        long wolves = roles.stream().filter(StubBloodTower::wolf).count();
        roles.addAll(Collections.nCopies(4 - (int) wolves, 2));
        roles.addAll(Collections.nCopies(players - roles.size(), 1));
        return roles;
    }

    private static JsonObject partyWolfConfig() {
        JsonArray roles = new JsonArray();
        for (int i = 0; i < PARTY_ROLES.length; i++) {
            boolean wolf = wolf(i + 1);
            roles.add(obj("id", i + 1, "name", PARTY_ROLES[i], "camp", wolf ? 2 : 1, "win_camp", wolf ? 2 : 1,
                    "skill_desc", (wolf ? "狼人阵营：" : "好人阵营：") + PARTY_ROLES[i],
                    "bg_color", wolf ? List.of("#F1374C", "#9A1B2B") : List.of("#4594FF", "#2358B8")));
        }
        JsonArray modes = new JsonArray();
        List<Integer> gameTypes = new ArrayList<>();
        for (int m = 0; m < PARTY_TYPES.length; m++) {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            partyRoles(PARTY_TYPES[m], 12).forEach(role -> counts.merge(role, 1, Integer::sum));
            JsonArray ratio = new JsonArray();
            counts.forEach((role, num) -> ratio.add(obj("role", role, "num", num)));
            modes.add(obj("game_type", PARTY_TYPES[m], "mode", m + 1, "name", PARTY_NAMES[m],
                    "subtitle", "法官主持，" + PARTY_NAMES[m], "evil_channel", true, "sys_assign_role", true,
                    "fixed_camp_role_ratio", obj("12", ratio), "tags", List.of(TAG_DEAD),
                    "bg_color", List.of("#4594FF"), "font_bg_color", List.of("#FFFFFF"), "on_show", true,
                    "bg_img", "", "icon", "", "introduce_h5", "", "role_introduce_url", ""));
            gameTypes.add(PARTY_TYPES[m]);
        }
        JsonArray camps = new JsonArray();
        camps.add(obj("id", 1, "name", "好人", "bg_color", List.of("#4594FF"), "selected_color", "#4594FF"));
        camps.add(obj("id", 2, "name", "狼人", "bg_color", List.of("#F1374C"), "selected_color", "#F1374C"));
        JsonArray tags = new JsonArray();
        tags.add(obj("id", TAG_DEAD, "type", 1, "name", "出局", "bg_color", List.of("#80000000")));
        return obj("tag_list", tags, "role_list", roles, "mode_list", modes, "camp_list", camps,
                "win_camp_list", winCamps(gameTypes),
                "common", obj("name_list", new JsonArray(), "day_bg", "", "night_bg", ""));
    }

    private static JsonObject storytellerConfig() {
        String[] names = {"见习说书人", "初级说书人", "中级说书人", "高级说书人", "资深说书人"};
        JsonArray levels = new JsonArray();
        for (int level = 1; level <= names.length; level++) {
            levels.add(obj("level", level, "name", names[level - 1], "rank_name", names[level - 1],
                    "upper_limit_xp", level * 100, "title_res", ""));
        }
        JsonObject tier = obj("levels", levels, "rewards", new JsonArray());
        return obj("level", obj("element", tier, "advance", tier.deepCopy()), "banner", new JsonArray(),
                "task", new JsonArray());
    }

    // ==================== room info ====================

    @Override
    public void addRoomSync(JsonObject roomInfo, StubState.Room room, StubState.User viewer) {
        if (!isBloodTower(room)) {
            return;
        }
        shiftSeats(roomInfo.getAsJsonArray("room_player_list"));
        roomInfo.addProperty("is_blood_mode", true);
        addSettings(roomInfo, room);
        Game g = games.get(room.rid);
        if (g != null) {
            roomInfo.add("blood_game_info", sync(g, viewer.uid));
        }
    }

    private static void shiftSeats(JsonArray players) {
        for (JsonElement player : players) {
            JsonObject p = player.getAsJsonObject();
            p.addProperty("seat", p.get("seat").getAsInt() - 1);
        }
    }

    @Override
    public boolean playing(StubState.Room room) {
        return isBloodTower(room) && games.containsKey(room.rid);
    }

    @Override
    public void roomChanged(StubState.Room room) {
        if (isBloodTower(room)) {
            pushRoomInfo(room);
        }
    }

    private void pushRoomInfo(StubState.Room room) {
        JsonObject info = StubAvalon.roomInfo(room, 1);
        shiftSeats(info.getAsJsonArray("player_list"));
        addSettings(info, room);
        socket.pushRoom(room, 2001, info, 0);
    }

    private void addSettings(JsonObject info, StubState.Room room) {
        Settings s = settings(room);
        StubVoiceMusic.RoomMusic music = StubVoiceMusic.music(state, room);
        s.speaking.removeIf(uid -> room.members.getOrDefault(uid, 0) == 0);
        info.add("in_speak", StubApi.GSON.toJsonTree(s.speaking));
        info.addProperty("notice", s.notice);
        info.add("locked_seat", lockedSeats(room));
        info.add("forbidden_mic_seat", StubApi.GSON.toJsonTree(s.forbiddenMic));
        info.addProperty("is_blood_legend_acc_open", s.legendOpen);
        info.add("blood_legend_rules", StubApi.GSON.toJsonTree(s.legendRules));
        info.addProperty("is_music_acc_open", music.on);
        if (!music.queue.isEmpty()) {
            info.add("music_acc_info", StubVoiceMusic.playing(state, room, music));
        }
    }

    /** The locked seats by the app's numbers. */
    private static JsonArray lockedSeats(StubState.Room room) {
        JsonArray seats = new JsonArray();
        room.lockedSeats.forEach(seat -> seats.add(seat - 1));
        return seats;
    }

    // ==================== commands ====================

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        if (commandId == 1055) {
            return hallList(body);
        }
        StubState.Room room = state.room(user.rid);
        if (!isBloodTower(room)) {
            return null;
        }
        Game g = games.get(room.rid);
        boolean storyteller = isStoryteller(room, user.uid);
        switch (commandId) {
            case 1021:
                return speak(room, user.uid, number(body, "state") == 1);
            case 1051:
            case 1052:
                return storyteller ? setSeat(room, commandId, (int) number(body, "seat"), number(body, "is_open") == 1)
                        : refuse("只有说书人可以设置座位");
            case 1057:
                if (number(body, "acc_type") != 1 && number(body, "acc_type") != 2) {
                    return null;
                }
                return storyteller ? widget(room, (int) number(body, "acc_type"), number(body, "is_open") == 1)
                        : refuse("只有说书人可以设置");
            case 1061:
                return storyteller ? legendRules(room, body) : refuse("只有说书人可以设置");
            case 1058:
            case 1060:
                return music(room, commandId, body, user);
            case 1059:
                return StubCommandSocket.Reply.ok(obj("song_list", StubVoiceMusic.queue(state, StubVoiceMusic.music(state, room))));
            case 1007:
                if (!storyteller || g != null) {
                    return refuse(g != null ? "游戏已开始" : "只有说书人可以开始游戏");
                }
                return StubCommandSocket.Reply.ok(null).then(() -> start(room));
            case 6001:
                return g == null ? StubCommandSocket.Reply.ok(obj("rid", room.rid, "state", IDLE, "turn", 0,
                        "player_list", new JsonArray())) : StubCommandSocket.Reply.ok(sync(g, user.uid));
            case 1048:
                chat(socket, room, user, body, uid -> seat(room, uid));
                return StubCommandSocket.Reply.ok(null);
            case 1056:
            case 1068:
            case 1054:
                if (!storyteller || g != null) {
                    return refuse(g != null ? "游戏已开始" : "只有说书人可以设置房间");
                }
                return setting(commandId, body, room);
            case 1062:
                if (!storyteller) {
                    return refuse("只有说书人可以修改公告");
                }
                String notice = StubCommandSocket.string(body, "notice");
                settings(room).notice = notice;
                return StubCommandSocket.Reply.ok(null).then(() ->
                        socket.pushRoom(room, 2023, obj("rid", room.rid, "notice", notice), 0));
            case 1063:
                if (g == null || seat(room, user.uid) < 0) {
                    return refuse("对局未开始");
                }
                socket.pushRoom(room, 2025, obj("rid", room.rid, "emoji_id", number(body, "emoji_id"),
                        "seat", seat(room, user.uid), "result", number(body, "result")), 0);
                return StubCommandSocket.Reply.ok(null);
            case 6010:
                return StubCommandSocket.Reply.ok(voteRecord(g));
            case 6011:
                return StubCommandSocket.Reply.ok(null);
            default:
                break;
        }
        if (g == null) {
            return commandId >= 6002 && commandId <= 6009 ? refuse("对局未开始") : null;
        }
        switch (commandId) {
            case 6002:
                if (!storyteller || g.value == DEPLOY) {
                    return refuse("现在不能切换");
                }
                if (g.value == VOTING) {
                    endVote(g);
                }
                g.day = g.turn > 0 && !g.day;
                if (!g.day) {
                    g.turn++;
                }
                socket.pushRoom(room, 7003, obj("rid", room.rid, "turn", g.turn, "is_day", g.day), 0);
                tip(room, g.day ? "第" + g.turn + "天，天亮了" : "第" + g.turn + "夜，天黑请闭眼");
                return StubCommandSocket.Reply.ok(null);
            case 6003:
                return StubCommandSocket.Reply.ok(actionTable(g));
            case 6005:
                return storyteller ? label(g, number(body, "target_uid"), body) : refuse("只有说书人可以标记");
            case 6006:
                return storyteller ? StubCommandSocket.Reply.ok(null).then(() -> end(g, (int) number(body, "win_camp")))
                        : refuse("只有说书人可以结束游戏");
            case 6007:
                return storyteller && g.value == DEPLOY ? deploy(g, body) : refuse("现在不能部署角色");
            case 6008:
                return storyteller ? openVote(g, number(body, "target_uid")) : refuse("只有说书人可以发起投票");
            case 6009:
                return answer(g, user.uid, number(body, "target_uid"), (int) number(body, "ticket_type"));
            default:
                return null;
        }
    }

    /** The storyteller's room settings: the mode (1056, 2018), the players' count (1068) and the cover (1054). */
    private StubCommandSocket.Reply setting(int commandId, JsonObject body, StubState.Room room) {
        JsonObject answer = null;
        if (commandId == 1056) {
            int gameType = (int) number(body, "game_type");
            if (!isMode(gameType)) {
                return refuse("模式不存在");
            }
            StubCommandSocket.changeType(room, gameType);
            return StubCommandSocket.Reply.ok(null).then(() -> {
                socket.pushRoom(room, 2018, obj("rid", room.rid, "game_type", gameType), 0);
                pushRoomInfo(room);
            });
        } else if (commandId == 1068) {
            int numMode = (int) number(body, "blood_num_mode");
            if (numMode != 1 && numMode != 2) {
                return refuse("人数模式不存在");
            }
            room.bloodNumMode = numMode;
            StubCommandSocket.changeType(room, room.type);
            answer = obj("blood_num_mode", numMode);
        } else {
            room.cover = StubCommandSocket.string(body, "cover");
        }
        return StubCommandSocket.Reply.ok(answer).then(() -> pushRoomInfo(room));
    }

    /**
     * The blood tower hall's tabs (1055 game_type): 998 recommended, the rooms not begun first; 0 all; a mode's
     * game type its rooms (999 the other modes'; the stand-in's config hides none); of the state asked (0 all,
     * 1 not begun, 2 in a game), 20 a page.
     */
    private StubCommandSocket.Reply hallList(JsonObject body) {
        int tab = (int) number(body, "game_type");
        if (tab != 0 && tab != 998 && !isMode(tab)) {
            return null;
        }
        Predicate<StubState.Room> inGame = room -> games.containsKey(room.rid);
        List<StubState.Room> rooms = StubWerewolf.hallRooms(state, (int) number(body, "state"),
                room -> isBloodTower(room) && (tab == 0 || tab == 998 || room.type == tab),
                room -> tab == 998 && !inGame.test(room), inGame);
        int from = Math.min(rooms.size(), Math.max(0, (int) number(body, "page") - 1) * HALL_PAGE);
        JsonArray list = new JsonArray();
        rooms.subList(from, Math.min(rooms.size(), from + HALL_PAGE))
                .forEach(room -> list.add(StubCommandSocket.hallRoom(room, inGame.test(room))));
        return StubCommandSocket.Reply.ok(obj("next_page", rooms.size() > from + HALL_PAGE, "rooms", list));
    }

    private static StubCommandSocket.Reply refuse(String message) {
        return StubCommandSocket.Reply.error(E_REFUSED, message);
    }

    private void start(StubState.Room room) {
        StubAvalon.fillSeats(state, socket, room);
        Game g = new Game(room);
        games.put(room.rid, g);
        if (isPartyWolf(room)) {
            List<Integer> roles = partyRoles(room.type, room.seatCount - 1);
            deal(g, roles.subList(0, Math.min(roles.size(), players(room).size())));
        } else {
            g.value = DEPLOY;
        }
        pushRoomInfo(room);
        socket.pushRoom(room, 7001, obj("rid", room.rid, "start_timestamp", g.start), 0);
    }

    /** Deals the roles to the players, shuffled with the room id as seed, and tells each theirs. */
    private void deal(Game g, List<Integer> roles) {
        List<Long> players = players(g.room);
        List<Integer> dealt = new ArrayList<>(roles);
        Collections.shuffle(dealt, new Random(g.room.rid));
        for (int i = 0; i < players.size() && i < dealt.size(); i++) {
            g.roles.put(players.get(i), dealt.get(i));
            socket.push(players.get(i), 7007, obj("rid", g.room.rid, "role", dealt.get(i)));
        }
        g.value = GAMING;
    }

    private StubCommandSocket.Reply deploy(Game g, JsonObject body) {
        JsonArray list = body.has("role_list") && body.get("role_list").isJsonArray()
                ? body.getAsJsonArray("role_list") : new JsonArray();
        if (list.size() != players(g.room).size()) {
            return refuse("角色数与玩家数不一致");
        }
        List<Integer> roles = new ArrayList<>();
        Map<Integer, Integer> fakes = new HashMap<>();
        for (JsonElement role : list) {
            JsonObject r = role.getAsJsonObject();
            roles.add((int) number(r, "id"));
            fakes.put((int) number(r, "id"), (int) number(r, "fake_id"));
        }
        return StubCommandSocket.Reply.ok(null).then(() -> {
            deal(g, roles);
            g.roles.forEach((uid, role) -> g.fakeRoles.put(uid, fakes.getOrDefault(role, 0)));
            socket.pushRoom(g.room, 7001, obj("rid", g.room.rid, "start_timestamp", g.start), 0);
        });
    }

    /** 6001: the game as viewer may see it: the storyteller every role, a player their own. */
    private JsonObject sync(Game g, long viewer) {
        boolean storyteller = isStoryteller(g.room, viewer);
        JsonArray players = new JsonArray();
        for (Map.Entry<Long, Integer> member : g.room.members.entrySet()) {
            long uid = member.getKey();
            if (member.getValue() == 0) {
                continue;
            }
            int role = storyteller || uid == viewer ? g.roles.getOrDefault(uid, 0) : 0;
            List<Integer> tags = g.tags.getOrDefault(uid, new ArrayList<>());
            players.add(obj("uid", uid, "seat", member.getValue() - 1, "role", role, "camp", camp(g, role),
                    "tags", tags, "dead", tags.contains(TAG_DEAD)));
        }
        JsonObject sync = obj("rid", g.room.rid, "state", g.value, "turn", g.turn, "mode", modeOf(g.room),
                "is_day", g.day, "start_timestamp", g.start, "player_list", players,
                "locked_seat", lockedSeats(g.room), "forbidden_mic_seat", StubApi.GSON.toJsonTree(settings(g.room).forbiddenMic));
        if (g.value == VOTING) {
            sync.add("vote_info", voteInfo(g, true));
        }
        return sync;
    }

    private static int modeOf(StubState.Room room) {
        int[] types = isPartyWolf(room) ? PARTY_TYPES : BLOOD_TYPES;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == room.type) {
                return i + 1;
            }
        }
        return 1;
    }

    private static int camp(Game g, int role) {
        if (role == 0) {
            return 0;
        }
        return isPartyWolf(g.room) ? (wolf(role) ? 2 : 1) : role % 1000 / 100;
    }

    /** Whether the role's camp wins when winCamp (1 good, 2 bad, as the app's result dialog has them) wins. */
    private static boolean wins(Game g, int role, int winCamp) {
        int camp = camp(g, role);
        return isPartyWolf(g.room) ? camp == winCamp : (camp <= 2 ? 1 : 2) == winCamp;
    }

    private void tip(StubState.Room room, String tips) {
        socket.pushRoom(room, 7002, obj("rid", room.rid, "tips", tips), 0);
    }

    private StubCommandSocket.Reply label(Game g, long target, JsonObject body) {
        if (!g.room.members.containsKey(target)) {
            return refuse("玩家不在房间中");
        }
        List<Integer> tags = new ArrayList<>();
        if (body.has("tag_list") && body.get("tag_list").isJsonArray()) {
            body.getAsJsonArray("tag_list").forEach(tag -> tags.add(tag.getAsInt()));
        }
        g.tags.put(target, tags);
        socket.pushRoom(g.room, 7005, obj("rid", g.room.rid, "seat", seat(g.room, target), "uid", target,
                "tags", tags), 0);
        return StubCommandSocket.Reply.ok(null);
    }

    private JsonObject actionTable(Game g) {
        JsonArray table = new JsonArray();
        for (long uid : players(g.room)) {
            if (g.roles.containsKey(uid) && !g.tags.getOrDefault(uid, List.of()).contains(TAG_DEAD)) {
                table.add(obj("uid", uid, "seat", seat(g.room, uid), "role", g.roles.get(uid), "done", false));
            }
        }
        return obj("rid", g.room.rid, "turn", g.turn, "action_table", table);
    }

    /** Chat (1048) as 7004 to the room, or to the sender and the receiver; seat tells a member's seat on the app. */
    static void chat(StubCommandSocket socket, StubState.Room room, StubState.User user, JsonObject body,
                     ToIntFunction<Long> seat) {
        long target = number(body, "target_uid");
        int chatType = (int) number(body, "chat_type");
        JsonObject receiver = target > 0 ? obj("uid", target, "seat", seat.applyAsInt(target)) : null;
        JsonObject msg = obj("rid", room.rid, "msg_type", number(body, "msg_type"), "content", StubCommandSocket.string(body, "content"),
                "extra", StubCommandSocket.string(body, "extra"), "timestamp_ms", System.currentTimeMillis(),
                "chat_type", chatType, "bubble_id", 0, "sender", obj("uid", user.uid, "seat", seat.applyAsInt(user.uid)));
        if (receiver != null) {
            msg.add("receiver", receiver);
            socket.push(user.uid, 7004, msg);
            socket.push(target, 7004, msg);
        } else {
            socket.pushRoom(room, 7004, msg, 0);
        }
    }

    // ==================== seats, widgets and music ====================

    /** 1021 state 1: a seated user whose mic is not forbidden speaks; state 2: stops (in_speak, 2001). */
    private StubCommandSocket.Reply speak(StubState.Room room, long uid, boolean on) {
        Settings s = settings(room);
        if (on && (room.members.getOrDefault(uid, 0) == 0 || s.forbiddenMic.contains(seat(room, uid)))) {
            return refuse("现在不能发言");
        }
        boolean changed = on ? s.speaking.add(uid) : s.speaking.remove(uid);
        return changed ? StubCommandSocket.Reply.ok(null).then(() -> pushRoomInfo(room)) : StubCommandSocket.Reply.ok(null);
    }

    /**
     * 1051 forbids or allows a seat's mic (3040, 2001); 1052 locks an empty player seat, or unlocks it
     * (3041). The seat is the app's number.
     */
    private StubCommandSocket.Reply setSeat(StubState.Room room, int commandId, int seat, boolean open) {
        Settings s = settings(room);
        if (seat < (commandId == 1051 ? 0 : 1) || seat >= room.seatCount) {
            return refuse("座位不存在");
        }
        if (commandId == 1051) {
            if (open) {
                s.forbiddenMic.remove(seat);
            } else {
                s.forbiddenMic.add(seat);
            }
            s.speaking.removeIf(uid -> s.forbiddenMic.contains(seat(room, uid)));
            JsonObject change = obj("rid", room.rid, "forbidden_mic_seat", StubApi.GSON.toJsonTree(s.forbiddenMic));
            return StubCommandSocket.Reply.ok(null).then(() -> {
                socket.pushRoom(room, 3040, change, 0);
                pushRoomInfo(room);
            });
        }
        if (!open && room.members.containsValue(seat + 1)) {
            return refuse("座位上有人");
        }
        if (open) {
            room.lockedSeats.remove(seat + 1);
        } else {
            room.lockedSeats.add(seat + 1);
        }
        JsonObject change = obj("rid", room.rid, "locked_seat", lockedSeats(room));
        return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(room, 3041, change, 0));
    }

    /** 1057: music (acc_type 1) or the legend (2) on or off; the legend's rules go with it (2019, 2001). */
    private StubCommandSocket.Reply widget(StubState.Room room, int accType, boolean open) {
        if (accType == 1) {
            StubVoiceMusic.music(state, room).on = open;
        } else {
            settings(room).legendOpen = open;
            settings(room).legendRules.clear();
        }
        return StubCommandSocket.Reply.ok(null).then(() -> {
            socket.pushRoom(room, 2019, obj("rid", room.rid, "acc_type", accType, "is_open", open), 0);
            pushRoomInfo(room);
        });
    }

    /** 1061: the legend's rules, while the legend is on (7009). */
    private StubCommandSocket.Reply legendRules(StubState.Room room, JsonObject body) {
        Settings s = settings(room);
        if (!s.legendOpen) {
            return refuse("传奇未开启");
        }
        s.legendRules.clear();
        if (body.has("rules") && body.get("rules").isJsonArray()) {
            body.getAsJsonArray("rules").forEach(rule -> s.legendRules.add(rule.getAsInt()));
        }
        JsonObject rules = obj("rid", room.rid, "blood_legend_rules", StubApi.GSON.toJsonTree(s.legendRules));
        return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(room, 7009, rules, 0));
    }

    /**
     * KTV in the room's queue (StubVoiceMusic's), whose head plays on the storyteller's player. 1058
     * type 1: a seated user picks a song while music is on (2020 type 2); type 2: the storyteller or
     * the picker takes a song out (2020 type 1), or pauses or resumes the head. 1060 from the
     * storyteller: type 2 pauses or resumes the head (2021), 1 tells its progress (2022), 3 ends it
     * and the next one plays (2020 type 1, 2021), 4 moves a song up next (2020 type 3).
     */
    private StubCommandSocket.Reply music(StubState.Room room, int commandId, JsonObject body, StubState.User user) {
        StubVoiceMusic.RoomMusic music = StubVoiceMusic.music(state, room);
        int type = (int) number(body, "type");
        int songId = (int) number(body, "song_id");
        int index = StubVoiceMusic.indexOf(music, songId, (int) number(body, "order_id"));
        boolean storyteller = isStoryteller(room, user.uid);
        if (commandId == 1058 && type == 1) {
            StubVoiceMusic.Song song = StubVoiceMusic.song(songId);
            if (!music.on) {
                return refuse("说书人未开启点歌");
            }
            if (song == null || room.members.getOrDefault(user.uid, 0) == 0) {
                return refuse("座位上的玩家才能点歌");
            }
            StubVoiceMusic.Pick pick = new StubVoiceMusic.Pick(user.uid, song, music.nextOrderId++);
            music.queue.add(pick);
            return StubCommandSocket.Reply.ok(null).then(() -> pushMusicList(room, 2, pick));
        }
        if (commandId == 1060 && !storyteller) {
            return refuse("只有说书人可以放歌");
        }
        if (commandId == 1060 && type == 3) {
            if (music.queue.isEmpty()) {
                return StubCommandSocket.Reply.ok(null);
            }
            StubVoiceMusic.Pick done = music.queue.remove(0);
            music.paused = false;
            return StubCommandSocket.Reply.ok(null).then(() -> {
                pushMusicList(room, 1, done);
                if (!music.queue.isEmpty()) {
                    socket.pushRoom(room, 2021, StubVoiceMusic.playing(state, room, music), 0);
                }
            });
        }
        if (index < 0) {
            return refuse("歌曲不在列表中");
        }
        StubVoiceMusic.Pick pick = music.queue.get(index);
        if (commandId == 1058 && index > 0) {
            if (!storyteller && pick.uid != user.uid) {
                return refuse("只有说书人或点歌人可以删除");
            }
            music.queue.remove(index);
            return StubCommandSocket.Reply.ok(null).then(() -> pushMusicList(room, 1, pick));
        }
        if (type == 1) {
            JsonElement process = body.get("process");
            JsonObject progress = obj("rid", room.rid, "song_id", pick.song.id, "order_id", pick.orderId,
                    "process", process == null ? new JsonArray() : process);
            return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(room, 2022, progress, user.uid));
        }
        if (type == 4) {
            if (index > 1) {
                music.queue.add(1, music.queue.remove(index));
            }
            return StubCommandSocket.Reply.ok(null).then(() -> pushMusicList(room, 3, pick));
        }
        if (index > 0) {
            return refuse("歌曲未在播放");
        }
        music.paused = !music.paused;
        return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(room, 2021,
                StubVoiceMusic.playing(state, room, music), 0));
    }

    /** 2020: a song left the queue (type 1), came into it (2), or the queue's order changed (3). */
    private void pushMusicList(StubState.Room room, int type, StubVoiceMusic.Pick pick) {
        socket.pushRoom(room, 2020, obj("rid", room.rid, "type", type, "song_id", pick.song.id,
                "order_id", pick.orderId), 0);
    }

    // ==================== votes ====================

    private StubCommandSocket.Reply openVote(Game g, long target) {
        boolean party = isPartyWolf(g.room);
        if (g.value != GAMING || !g.day) {
            return refuse(g.day ? "现在不能投票" : "夜晚不能投票");
        }
        if (!party && seat(g.room, target) <= 0) {
            return refuse("请选择玩家");
        }
        g.value = VOTING;
        g.voteTarget = party ? 0 : target;
        g.voteDeadline = now() + VOTE_SECONDS;
        g.answers.clear();
        long deadline = g.voteDeadline;
        socket.pushRoom(g.room, 7008, voteInfo(g, false), 0);
        socket.schedule(VOTE_SECONDS * 1000L, () -> {
            if (games.get(g.room.rid) == g && g.value == VOTING && g.voteDeadline == deadline) {
                endVote(g);
            }
        });
        socket.schedule(StubAvalon.STAND_IN_DELAY_MS, () -> {
            if (games.get(g.room.rid) == g && g.value == VOTING && g.voteDeadline == deadline) {
                for (long uid : voters(g)) {
                    if (StubAvalon.isStandIn(uid, state) && !g.answers.containsKey(uid) && g.value == VOTING) {
                        answer(g, uid, party ? firstChoice(g, uid) : g.voteTarget, 2);
                    }
                }
            }
        });
        return StubCommandSocket.Reply.ok(null);
    }

    /** Players still in the game (no dead tag). */
    private static List<Long> voters(Game g) {
        List<Long> voters = new ArrayList<>();
        for (long uid : players(g.room)) {
            if (!g.tags.getOrDefault(uid, List.of()).contains(TAG_DEAD)) {
                voters.add(uid);
            }
        }
        return voters;
    }

    private static long firstChoice(Game g, long voter) {
        for (long uid : voters(g)) {
            if (uid != voter) {
                return uid;
            }
        }
        return voter;
    }

    private JsonObject voteInfo(Game g, boolean sync) {
        JsonArray agree = new JsonArray();
        JsonArray giveUp = new JsonArray();
        g.answers.forEach((uid, answer) -> (answer[1] == 2 ? agree : giveUp)
                .add(obj("uid", uid, "seat", seat(g.room, uid))));
        JsonObject info = obj("rid", g.room.rid, "uid", g.voteTarget, "seat", g.voteTarget == 0 ? 0 : seat(g.room, g.voteTarget),
                "agree_list", agree, "give_up_list", giveUp, "deadline", g.voteDeadline, "cur_timestamp", now());
        if (sync) {
            info.addProperty("show_vote_window", true);
        }
        return info;
    }

    private StubCommandSocket.Reply answer(Game g, long uid, long target, int type) {
        if (g.value != VOTING || !voters(g).contains(uid) || g.answers.containsKey(uid)) {
            return refuse("现在不能投票");
        }
        if (type != 1 && type != 2 || (type == 2 && g.voteTarget != 0 && target != g.voteTarget)
                || (type == 2 && !voters(g).contains(target))) {
            return refuse("请选择玩家");
        }
        g.answers.put(uid, new long[]{target, type});
        socket.pushRoom(g.room, 7010, obj("rid", g.room.rid, "uid", uid, "seat", seat(g.room, uid),
                "ticket_type", type), 0);
        if (g.answers.size() == voters(g).size()) {
            endVote(g);
        }
        return StubCommandSocket.Reply.ok(null);
    }

    /** Counts the vote, tells the room, keeps it for the record and goes on with the game. */
    private void endVote(Game g) {
        Map<Long, JsonArray> byTarget = new LinkedHashMap<>();
        JsonArray abandon = new JsonArray();
        g.answers.forEach((uid, answer) -> {
            if (answer[1] == 2) {
                byTarget.computeIfAbsent(answer[0], k -> new JsonArray()).add(uid);
            } else {
                abandon.add(uid);
            }
        });
        long top = 0;
        for (Map.Entry<Long, JsonArray> votes : byTarget.entrySet()) {
            if (top == 0 || votes.getValue().size() > byTarget.get(top).size()) {
                top = votes.getKey();
            }
        }
        JsonObject agreeTeams = new JsonObject();
        byTarget.forEach((target, voters) -> agreeTeams.add(String.valueOf(target), voters));
        JsonArray agree = top == 0 ? new JsonArray() : byTarget.get(top);
        g.votes.computeIfAbsent(g.turn, k -> new JsonArray()).add(obj("vote_info", obj("target",
                g.voteTarget == 0 ? top : g.voteTarget, "agree_list", agree, "abandon_list", abandon,
                "agree_t_list", agreeTeams)));
        g.value = GAMING;
        g.voteDeadline = 0;
        tip(g.room, top == 0 ? "投票结束，无人得票" : "投票结束，" + seat(g.room, top) + "号得" + agree.size() + "票");
        socket.pushRoom(g.room, 7001, obj("rid", g.room.rid, "start_timestamp", g.start), 0);
    }

    private static JsonObject voteRecord(Game g) {
        JsonArray days = new JsonArray();
        if (g != null) {
            g.votes.forEach((turn, events) -> days.add(obj("turn", turn, "event_list", events)));
        }
        return obj("date_event", days);
    }

    // ==================== the end ====================

    private void end(Game g, int winCamp) {
        games.remove(g.room.rid);
        JsonArray roles = new JsonArray();
        JsonArray levels = new JsonArray();
        for (long uid : players(g.room)) {
            int role = g.roles.getOrDefault(uid, 0);
            boolean winner = wins(g, role, winCamp);
            roles.add(obj("uid", uid, "seat", seat(g.room, uid), "role", role,
                    "fake_role", g.fakeRoles.getOrDefault(uid, 0), "is_third_camp", false,
                    "is_camp_changed", false, "is_winner", winner));
            levels.add(obj("uid", uid, "xp", winner ? 20 : 10, "msg", winner ? "胜利 +20经验" : "+10经验"));
        }
        long storyteller = 0;
        for (Map.Entry<Long, Integer> member : g.room.members.entrySet()) {
            if (member.getValue() == 1) {
                storyteller = member.getKey();
            }
        }
        levels.add(obj("uid", storyteller, "xp", 30, "msg", "主持 +30经验"));
        String[] campNames = {"平局", "善良阵营获胜", "邪恶阵营获胜", "第三方获胜"};
        socket.pushRoom(g.room, 7006, obj("rid", g.room.rid, "win_camp", winCamp, "can_like", true,
                "tips", campNames[Math.max(0, Math.min(3, winCamp))], "roles", roles, "levels", levels), 0);
    }
}
