/*
 * Stand-in for the game's servers (not the game's own server code): a plain Avalon game for the
 * app's Avalon rooms (game types 2050 and 2051), enough for the app's own room screen to play one
 * from the start to the result. It is no rebuilt game server.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;

/**
 * When the room owner starts (1047) or a user is matched into an Avalon room, the empty seats are
 * filled with stand-in players, roles are dealt (shuffled with the room id as seed, so a run
 * repeats) and the game walks the states the app's state handlers take: assign (10), captain picks
 * the team (20, or gives up: 21), the team speaks (30), the captain confirms (40), all vote on the
 * team (50, result 60), the team does the task (70, result 80), the goddess checks a player after
 * tasks 2 to 4 in games of seven and more (90, result 91), and once the blue camp has three
 * successful tasks, or the red camp agrees to the assassin's request (6506, pushes 7505/7506), the
 * red camp speaks (100), the assassin picks (110) and the result shows (120); then 7502 ends the
 * game. Each new state is pushed as 7500 and the app asks for it with 6500, answered for the asking
 * user (roles they know, their own vote); a new speaker is pushed as 7503.
 * <p>
 * People act through their own commands (6501 team, 6502 votes, 6503 targets, 6504 speaking);
 * stand-in players act plainly after a moment: a captain takes the seats from their own on, every
 * vote approves and every task succeeds, the goddess and the assassin take the first player they
 * may pick, and a stand-in assassin asks to assassinate when a turn starts after two blue successes. A
 * person who doesn't act in time is passed over. Results are counted from the votes and picks.
 * <p>
 * Before a game a seated player gets ready (1006), the owner bans the others' chat (1057 acc_type 3,
 * 2019) and switches between the fast and the normal game (1056, 2018, the seats follow), each told
 * with the room info (2001); chat (1048) goes out as blood tower chat does (7004).
 */
public class StubAvalon implements StubArea {

    static final int ASSIGN = 10, CAPTAIN_SELECT = 20, CAPTAIN_UNSELECT = 21, EXPRESS = 30, ENSURE = 40,
            VOTE = 50, VOTE_RESULT = 60, TASK = 70, TASK_RESULT = 80, GODDESS = 90, GODDESS_RESULT = 91,
            ASSASSIN_EXPRESS = 100, ASSASSIN_SELECT = 110, ASSASSIN_RESULT = 120;
    static final int MERLIN = 1, PERCIVAL = 2, LOYAL = 3, MORGANA = 4, ASSASSIN = 5, OBERON = 6, MINION = 7,
            BLACK_BOSS = 8, RED_SEEN = 21, MERLIN_OR_MORGANA = 22;
    private static final int TAG_CAPTAIN = 100, TAG_MEMBER = 101, TAG_GODDESS = 102;
    private static final int CAMP_BLUE = 1, CAMP_RED = 2;
    /** Seconds a person has to act or speak, seconds a result shows, and a stand-in player's pause. */
    static final int ACT_SECONDS = 20, SPEAK_SECONDS = 10, SHOW_SECONDS = 2;
    static final long STAND_IN_DELAY_MS = 700;
    private static final int E_STALE = 10157;
    /** The phone a stand-in player is known by starts with this. */
    static final String STAND_IN = "stand-in-";

    private final StubState state;
    private final StubCommandSocket socket;
    private final Map<Integer, Game> games = new HashMap<>();

    StubAvalon(StubState state, StubCommandSocket socket) {
        this.state = state;
        this.socket = socket;
    }

    private static class Game {
        final StubState.Room room;
        /** uid of each seat, seat = index + 1 */
        final List<Long> seats = new ArrayList<>();
        final Map<Long, Integer> roles = new HashMap<>();
        final long start = System.currentTimeMillis();
        int value;
        long deadline;
        int version;
        int turn;
        int captain;
        int rejections;
        final List<Long> team = new ArrayList<>();
        /** votes of the state: team votes (1 approve, 2 reject) or task votes (1 success, 2 fail) */
        final Map<Long, Integer> votes = new LinkedHashMap<>();
        final List<Boolean> tasks = new ArrayList<>();
        final List<Long> speakers = new ArrayList<>();
        int speaker;
        boolean delayed;
        long goddess;
        /** the player the goddess checked, who holds the goddess from the next turn */
        long nextGoddess;
        final List<Long> inspected = new ArrayList<>();
        /** result_info of the state, and who alone may read it (0: everyone) */
        JsonObject result;
        long resultFor;
        /** the assassin's request: deadline while it runs, the red camp's answers */
        long applyDeadline;
        boolean applied;
        final Map<Long, Integer> applyVotes = new LinkedHashMap<>();
        final JsonArray records = new JsonArray();
        JsonObject record;

        Game(StubState.Room room) {
            this.room = room;
        }

        int seatOf(long uid) {
            return seats.indexOf(uid) + 1;
        }

        int role(long uid) {
            return roles.getOrDefault(uid, 0);
        }

        long withRole(int role) {
            for (long uid : seats) {
                if (role(uid) == role) {
                    return uid;
                }
            }
            return 0;
        }

        long captainUid() {
            return seats.get(captain);
        }

        boolean speaking() {
            return value == EXPRESS || value == ASSASSIN_EXPRESS;
        }
    }

    static boolean isAvalon(StubState.Room room) {
        return room != null && room.kind == StubState.ROOM_GAME && (room.type == 2050 || room.type == 2051);
    }

    static boolean isStandIn(long uid, StubState state) {
        StubState.User user = state.user(uid);
        return user != null && user.phone != null && user.phone.startsWith(STAND_IN);
    }

    static boolean red(int role) {
        return role >= MORGANA && role <= BLACK_BOSS;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Seats a stand-in player on every empty seat of the room (an idle one, or a new one); they leave
     * once no one else is in the room.
     */
    static void fillSeats(StubState state, StubCommandSocket socket, StubState.Room room) {
        if (room.freeSeats() == 0) {
            return;
        }
        int number = 1;
        while (room.freeSeats() > 0) {
            StubState.User player = state.userOfPhone(STAND_IN + number, new boolean[1]);
            if (player.rid == 0) {
                player.nickname = "玩家" + number;
                state.join(player, room);
            }
            number++;
        }
        watch(state, socket, room);
    }

    private static void watch(StubState state, StubCommandSocket socket, StubState.Room room) {
        socket.schedule(5000, () -> {
            if (state.room(room.rid) != room) {
                return;
            }
            for (long uid : room.members.keySet()) {
                if (!isStandIn(uid, state)) {
                    watch(state, socket, room);
                    return;
                }
            }
            for (long uid : new ArrayList<>(room.members.keySet())) {
                state.leave(state.user(uid));
            }
        });
    }

    /**
     * Room info (2001) of a game room as its members are sent it, in state (1 waiting, 2 in game).
     */
    static JsonObject roomInfo(StubState.Room room, int roomState) {
        JsonObject info = StubCommandSocket.gameRoomSync(room);
        info.add("player_list", info.remove("room_player_list"));
        info.addProperty("state", roomState);
        return info;
    }

    // ==================== StubArea ====================

    @Override
    public void addRoomSync(JsonObject roomInfo, StubState.Room room, StubState.User viewer) {
        if (games.containsKey(room.rid)) {
            roomInfo.addProperty("state", 2);
        }
    }

    @Override
    public boolean playing(StubState.Room room) {
        return isAvalon(room) && games.containsKey(room.rid);
    }

    @Override
    public void roomChanged(StubState.Room room) {
        if (isAvalon(room)) {
            socket.pushRoom(room, 2001, roomInfo(room, games.containsKey(room.rid) ? 2 : 1), 0);
        }
    }

    @Override
    public void matched(StubState.Room room, StubState.User user) {
        if (isAvalon(room) && !games.containsKey(room.rid)) {
            fillSeats(state, socket, room);
            // the app opens the room and syncs it (1009) before the game starts
            socket.schedule(2000, () -> {
                if (state.room(room.rid) == room && !games.containsKey(room.rid)) {
                    start(room);
                }
            });
        }
    }

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        StubState.Room room = state.room(user.rid);
        if (!isAvalon(room)) {
            return null;
        }
        Game g = games.get(room.rid);
        switch (commandId) {
            case 1047:
                if (g != null) {
                    return StubCommandSocket.Reply.error(E_STALE, "游戏已开始");
                }
                if (room.owner != user.uid) {
                    return StubCommandSocket.Reply.error(10035, "你不是房主");
                }
                return StubCommandSocket.Reply.ok(null).then(() -> start(room));
            case 6500:
                return g == null ? StubCommandSocket.Reply.error(E_STALE, "游戏未开始")
                        : StubCommandSocket.Reply.ok(gameInfo(g, user.uid));
            case 6505:
                return g == null ? StubCommandSocket.Reply.error(E_STALE, "游戏未开始")
                        : StubCommandSocket.Reply.ok(obj("game_record", obj("player_num", g.seats.size(),
                        "task_turn", teamSizes(g.seats.size()), "record_list", g.records)));
            case 1006:
                if (g != null || room.members.getOrDefault(user.uid, 0) == 0) {
                    return StubCommandSocket.Reply.error(E_STALE, g != null ? "游戏已开始" : "请先入座");
                }
                room.ready.add(user.uid);
                return StubCommandSocket.Reply.ok(null).then(() -> roomChanged(room));
            case 1027:
            case 1048:
                if (room.forbiddenChat && room.owner != user.uid) {
                    return StubCommandSocket.Reply.error(E_STALE, "房主已开启禁言");
                }
                if (commandId == 1027) {
                    return null;
                }
                StubBloodTower.chat(socket, room, user, body, uid -> room.members.getOrDefault(uid, 0));
                return StubCommandSocket.Reply.ok(null);
            case 1057:
                if (number(body, "acc_type") != 3) {
                    return null;
                }
                if (room.owner != user.uid) {
                    return StubCommandSocket.Reply.error(10035, "你不是房主");
                }
                room.forbiddenChat = number(body, "is_open") != 0;
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    socket.pushRoom(room, 2019, obj("rid", room.rid, "acc_type", 3, "is_open", room.forbiddenChat), 0);
                    socket.pushRoom(room, 2001, roomInfo(room, 1), 0);
                });
            case 1056:
                int gameType = (int) number(body, "game_type");
                if (room.owner != user.uid || g != null || (gameType != 2050 && gameType != 2051)) {
                    return StubCommandSocket.Reply.error(E_STALE, g != null ? "游戏已开始" : "不能切换模式");
                }
                StubCommandSocket.changeType(room, gameType);
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    socket.pushRoom(room, 2018, obj("rid", room.rid, "game_type", gameType), 0);
                    roomChanged(room);
                });
            default:
                break;
        }
        if (g == null || !g.seats.contains(user.uid)) {
            return commandId >= 6501 && commandId <= 6506
                    ? StubCommandSocket.Reply.error(E_STALE, "不在游戏中") : null;
        }
        String refused = null;
        switch (commandId) {
            case 6501:
                refused = team(g, user.uid, (int) number(body, "type"), uids(body), number(body, "is_give_up") != 0);
                break;
            case 6502:
                refused = vote(g, user.uid, (int) number(body, "type"), (int) number(body, "vote_result"));
                break;
            case 6503:
                refused = target(g, user.uid, (int) number(body, "type"), number(body, "target_uid"));
                break;
            case 6504:
                refused = speak(g, user, (int) number(body, "type"), (int) number(body, "delay_type"));
                break;
            case 6506:
                refused = apply(g, user.uid);
                break;
            default:
                return null;
        }
        return refused == null ? StubCommandSocket.Reply.ok(null) : StubCommandSocket.Reply.error(E_STALE, refused);
    }

    private static List<Long> uids(JsonObject body) {
        List<Long> list = new ArrayList<>();
        if (body.has("uid_list") && body.get("uid_list").isJsonArray()) {
            body.getAsJsonArray("uid_list").forEach(uid -> list.add(uid.getAsLong()));
        }
        return list;
    }

    // ==================== the game ====================

    private void start(StubState.Room room) {
        fillSeats(state, socket, room);
        room.ready.clear();
        Game g = new Game(room);
        for (int seat = 1; seat <= room.seatCount; seat++) {
            for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
                if (member.getValue() == seat) {
                    g.seats.add(member.getKey());
                }
            }
        }
        List<Integer> roles = roles(g.seats.size());
        Collections.shuffle(roles, new Random(room.rid));
        for (int i = 0; i < g.seats.size(); i++) {
            g.roles.put(g.seats.get(i), roles.get(i));
        }
        if (g.seats.size() >= 7) {
            g.goddess = g.seats.get(g.seats.size() - 1);
        }
        games.put(room.rid, g);
        socket.pushRoom(room, 2001, roomInfo(room, 2), 0);
        enter(g, ASSIGN, SHOW_SECONDS + 1);
    }

    /** The roles of a game of that many players (as the app's AvalonConfig counts them). */
    static List<Integer> roles(int players) {
        List<Integer> roles = new ArrayList<>(List.of(MERLIN, PERCIVAL, MORGANA, ASSASSIN));
        roles.addAll(Collections.nCopies(players <= 7 ? 2 : players == 8 ? 3 : 4, LOYAL));
        if (players == 7 || players >= 10) {
            roles.add(OBERON);
        }
        if (players == 8) {
            roles.add(MINION);
        }
        if (players >= 9) {
            roles.add(BLACK_BOSS);
        }
        return roles;
    }

    /** Team size of each turn (as the app's AvalonConfig has them). */
    static List<Integer> teamSizes(int players) {
        return players == 6 ? List.of(2, 3, 4, 3, 4) : players == 7 ? List.of(2, 3, 3, 4, 4) : List.of(3, 4, 4, 5, 5);
    }

    /** Enters the state for that many seconds and pushes it; timers are bound to this state. */
    private void enter(Game g, int value, int seconds) {
        g.value = value;
        g.votes.clear();
        arm(g, seconds);
        socket.pushRoom(g.room, 7500, obj("rid", g.room.rid, "start_timestamp", g.start), 0);
    }

    private void arm(Game g, int seconds) {
        g.deadline = now() + seconds;
        int version = ++g.version;
        socket.schedule(seconds * 1000L, () -> {
            if (live(g, version)) {
                timeout(g);
            }
        });
        socket.schedule(STAND_IN_DELAY_MS, () -> {
            if (live(g, version)) {
                standIns(g);
            }
        });
    }

    private boolean live(Game g, int version) {
        if (games.get(g.room.rid) != g || g.version != version) {
            return false;
        }
        for (long uid : g.room.members.keySet()) {
            if (!isStandIn(uid, state)) {
                return true;
            }
        }
        // only stand-in players are left: the game ends (and they leave)
        games.remove(g.room.rid);
        return false;
    }

    private void newTurn(Game g) {
        g.turn++;
        g.resultFor = 0;
        if (g.nextGoddess != 0) {
            g.inspected.add(g.goddess);
            g.goddess = g.nextGoddess;
            g.nextGoddess = 0;
        }
        g.rejections = 0;
        g.record = obj("turn", g.turn, "is_protect_turn", protect(g), "task_status", 0,
                "player_seat_list", new JsonArray(), "oppose_vote_num", 0, "team_list", new JsonArray());
        g.records.add(g.record);
        captainSelect(g);
        long assassin = g.withRole(ASSASSIN);
        if (successes(g) == 2 && !g.applied && isStandIn(assassin, state)) {
            apply(g, assassin);
        }
    }

    private void captainSelect(Game g) {
        g.team.clear();
        g.result = null;
        enter(g, CAPTAIN_SELECT, ACT_SECONDS);
    }

    private static boolean protect(Game g) {
        return g.seats.size() >= 7 && g.turn == 4;
    }

    private void nextCaptain(Game g) {
        g.captain = (g.captain + 1) % g.seats.size();
    }

    private void unselect(Game g, int reason) {
        g.record.getAsJsonArray("team_list").add(obj("team_up_status", reason == 1 ? 4 : 1,
                "caption_seat", g.captain + 1));
        g.result = obj("team_un_select_reason", reason);
        enter(g, CAPTAIN_UNSELECT, SHOW_SECONDS);
    }

    private void speakers(Game g, int value, List<Long> speakers) {
        g.speakers.clear();
        g.speakers.addAll(speakers);
        g.speaker = 0;
        g.delayed = false;
        enter(g, value, SPEAK_SECONDS);
    }

    private void nextSpeaker(Game g) {
        g.speaker++;
        g.delayed = false;
        if (g.speaker < g.speakers.size()) {
            arm(g, SPEAK_SECONDS);
            pushSpeaker(g);
        } else if (g.value == EXPRESS) {
            enter(g, ENSURE, ACT_SECONDS);
        } else {
            enter(g, ASSASSIN_SELECT, ACT_SECONDS);
        }
    }

    private void pushSpeaker(Game g) {
        socket.pushRoom(g.room, 7503, obj("rid", g.room.rid, "speak_info", speakInfo(g), "state", g.value,
                "state_deadline", g.deadline), 0);
    }

    private JsonObject speakInfo(Game g) {
        long uid = g.speakers.get(g.speaker);
        return obj("uid", uid, "is_last", g.speaker == g.speakers.size() - 1,
                "can_delay", !g.delayed && !isStandIn(uid, state));
    }

    /** 6501: the captain picks (type 1, or gives up) or confirms (type 2) the team. */
    private String team(Game g, long uid, int type, List<Long> team, boolean giveUp) {
        if (uid != g.captainUid() || (type == 1 ? g.value != CAPTAIN_SELECT : g.value != ENSURE)) {
            return "现在不是你组队";
        }
        if (type == 1 && giveUp) {
            unselect(g, 2);
            return null;
        }
        if (team.size() != teamSizes(g.seats.size()).get(g.turn - 1) || !g.seats.containsAll(team)
                || team.stream().distinct().count() != team.size()) {
            return "队员人数不对";
        }
        g.team.clear();
        g.team.addAll(team);
        if (type == 1) {
            List<Long> speakers = new ArrayList<>();
            for (int i = 1; i <= g.seats.size(); i++) {
                speakers.add(g.seats.get((g.captain + i) % g.seats.size()));
            }
            speakers(g, EXPRESS, speakers);
        } else {
            enter(g, VOTE, ACT_SECONDS);
        }
        return null;
    }

    /** 6502: team vote (type 1), task (type 2) or the red camp's answer to the assassin (type 3). */
    private String vote(Game g, long uid, int type, int choice) {
        if (choice != 1 && choice != 2) {
            return "请选择";
        }
        if (type == 3) {
            if (g.applyDeadline == 0 || !red(g.role(uid)) || g.role(uid) == ASSASSIN || g.applyVotes.containsKey(uid)) {
                return "现在不能表态";
            }
            g.applyVotes.put(uid, choice);
            if (g.applyVotes.size() == applyVoters(g).size()) {
                resolveApply(g);
            }
            return null;
        }
        boolean task = type == 2;
        if (g.value != (task ? TASK : VOTE) || g.votes.containsKey(uid) || (task && !g.team.contains(uid))) {
            return "现在不能投票";
        }
        if (task && choice == 2 && !red(g.role(uid))) {
            return "蓝方不能让任务失败";
        }
        g.votes.put(uid, choice);
        if (g.votes.size() == (task ? g.team.size() : g.seats.size())) {
            if (task) {
                taskResult(g);
            } else {
                voteResult(g);
            }
        }
        return null;
    }

    private void voteResult(Game g) {
        JsonArray agree = new JsonArray();
        JsonArray oppose = new JsonArray();
        JsonArray timeout = new JsonArray();
        for (long uid : g.seats) {
            Integer choice = g.votes.get(uid);
            (choice == null ? timeout : choice == 1 ? agree : oppose).add(g.seatOf(uid));
        }
        boolean success = agree.size() * 2 > g.seats.size();
        boolean forced = !success && g.rejections == 4;
        JsonArray teamSeats = new JsonArray();
        g.team.forEach(uid -> teamSeats.add(g.seatOf(uid)));
        g.record.getAsJsonArray("team_list").add(obj("team_up_status", success ? 2 : 3,
                "caption_seat", g.captain + 1, "player_seat_list", teamSeats, "agree_seat_list", agree,
                "oppose_seat_list", oppose));
        if (!success) {
            g.rejections++;
        }
        g.result = obj("team_up_info", obj("is_suc", success, "is_force_turn", forced, "agree_seat_list", agree,
                "oppose_seat_list", oppose, "timeout_seat_list", timeout));
        enter(g, VOTE_RESULT, SHOW_SECONDS + 1);
    }

    private void taskResult(Game g) {
        int fails = 0;
        for (long uid : g.team) {
            if (g.votes.getOrDefault(uid, 1) == 2) {
                fails++;
            }
        }
        boolean success = fails < (protect(g) ? 2 : 1);
        g.tasks.add(success);
        JsonArray teamSeats = new JsonArray();
        g.team.forEach(uid -> teamSeats.add(g.seatOf(uid)));
        g.record.addProperty("task_status", success ? 1 : 2);
        g.record.add("player_seat_list", teamSeats);
        g.record.addProperty("oppose_vote_num", fails);
        g.result = obj("task_info", obj("turn", g.turn, "is_suc", success, "suc_vote_num", g.team.size() - fails,
                "fail_vote_num", fails));
        enter(g, TASK_RESULT, SHOW_SECONDS + 1);
    }

    private static int successes(Game g) {
        return (int) g.tasks.stream().filter(success -> success).count();
    }

    private void afterTask(Game g) {
        nextCaptain(g);
        if (g.tasks.size() - successes(g) == 3) {
            gameOver(g, CAMP_RED);
        } else if (successes(g) == 3) {
            assassinExpress(g);
        } else if (g.goddess != 0 && g.turn >= 2 && g.turn <= 4) {
            g.result = null;
            enter(g, GODDESS, ACT_SECONDS);
        } else {
            newTurn(g);
        }
    }

    private void assassinExpress(Game g) {
        List<Long> reds = new ArrayList<>();
        for (long uid : g.seats) {
            if (red(g.role(uid))) {
                reds.add(uid);
            }
        }
        g.result = null;
        speakers(g, ASSASSIN_EXPRESS, reds);
    }

    /** 6503: the assassin (type 1) or the goddess (type 2) picks a player. */
    private String target(Game g, long uid, int type, long target) {
        if (type == 1 && g.value == ASSASSIN_SELECT && g.role(uid) == ASSASSIN) {
            if (!g.seats.contains(target) || known(g, uid, target) == RED_SEEN || target == uid) {
                return "不能刺杀该玩家";
            }
            assassinate(g, target);
            return null;
        }
        if (type == 2 && g.value == GODDESS && uid == g.goddess) {
            if (!g.seats.contains(target) || target == uid || g.inspected.contains(target)) {
                return "不能查验该玩家";
            }
            inspect(g, target);
            return null;
        }
        return "现在不能选择";
    }

    private void inspect(Game g, long target) {
        g.record.add("goddess_inspect_info", obj("goddess_seat", g.seatOf(g.goddess), "inspect_seat", g.seatOf(target)));
        g.result = obj("goddess_inspect_info", obj("uid", target, "seat", g.seatOf(target),
                "camp", red(g.role(target)) ? CAMP_RED : CAMP_BLUE));
        g.resultFor = g.goddess;
        g.nextGoddess = target;
        enter(g, GODDESS_RESULT, SHOW_SECONDS + 1);
    }

    private void assassinate(Game g, long target) {
        boolean hit = g.role(target) == MERLIN;
        g.result = obj("assassinate_info", obj("result", hit ? 1 : 2, "target_uid", target,
                "target_seat", g.seatOf(target), "target_role", g.role(target)));
        enter(g, ASSASSIN_RESULT, SHOW_SECONDS + 1);
    }

    /** 6504: the speaker passes (type 1) or adds time once (type 2; 5 coins unless a card pays). */
    private String speak(Game g, StubState.User user, int type, int delayType) {
        if (!g.speaking() || g.speakers.get(g.speaker) != user.uid) {
            return "现在不是你发言";
        }
        if (type == 1) {
            nextSpeaker(g);
            return null;
        }
        if (g.delayed) {
            return "已经加过时了";
        }
        if (delayType == 2) {
            if (user.coin < 5) {
                return "金币不足";
            }
            user.coin -= 5;
        }
        g.delayed = true;
        arm(g, (int) (g.deadline - now()) + SPEAK_SECONDS);
        pushSpeaker(g);
        return null;
    }

    /** 6506: the assassin asks the red camp to go to the assassination now. */
    private String apply(Game g, long uid) {
        if (g.role(uid) != ASSASSIN || g.applied || g.value >= ASSASSIN_EXPRESS || g.value < CAPTAIN_SELECT) {
            return "现在不能刺杀";
        }
        g.applied = true;
        g.applyDeadline = now() + ACT_SECONDS / 2;
        socket.pushRoom(g.room, 7505, obj("rid", g.room.rid, "deadline", g.applyDeadline), 0);
        long deadline = g.applyDeadline;
        socket.schedule(ACT_SECONDS / 2 * 1000L, () -> {
            if (games.get(g.room.rid) == g && g.applyDeadline == deadline) {
                resolveApply(g);
            }
        });
        socket.schedule(STAND_IN_DELAY_MS, () -> {
            if (games.get(g.room.rid) == g && g.applyDeadline == deadline) {
                for (long voter : applyVoters(g)) {
                    if (isStandIn(voter, state) && !g.applyVotes.containsKey(voter)) {
                        vote(g, voter, 3, 1);
                    }
                }
            }
        });
        if (applyVoters(g).isEmpty()) {
            resolveApply(g);
        }
        return null;
    }

    private static List<Long> applyVoters(Game g) {
        List<Long> voters = new ArrayList<>();
        for (long uid : g.seats) {
            if (red(g.role(uid)) && g.role(uid) != ASSASSIN) {
                voters.add(uid);
            }
        }
        return voters;
    }

    private void resolveApply(Game g) {
        long agree = g.applyVotes.values().stream().filter(choice -> choice == 1).count();
        boolean pass = agree * 2 >= g.applyVotes.size() && (agree > 0 || applyVoters(g).isEmpty());
        g.applyDeadline = 0;
        socket.pushRoom(g.room, 7506, obj("rid", g.room.rid, "pass", pass), 0);
        if (pass && g.value < ASSASSIN_EXPRESS) {
            assassinExpress(g);
        } else if (g.value == TASK_RESULT) {
            afterTask(g);
        }
    }

    private void gameOver(Game g, int winCamp) {
        games.remove(g.room.rid);
        g.version++;
        JsonArray roles = new JsonArray();
        for (long uid : g.seats) {
            roles.add(obj("uid", uid, "seat", g.seatOf(uid), "role", g.role(uid),
                    "is_winner", (red(g.role(uid)) ? CAMP_RED : CAMP_BLUE) == winCamp));
        }
        for (long uid : new ArrayList<>(g.room.members.keySet())) {
            JsonObject end = obj("rid", g.room.rid, "win_camp", winCamp, "roles", roles);
            if (g.seats.contains(uid)) {
                boolean winner = (red(g.role(uid)) ? CAMP_RED : CAMP_BLUE) == winCamp;
                end.add("xp_info", obj("xp", winner ? 20 : 10, "msg", winner ? "胜利 +20经验" : "失败 +10经验"));
            }
            socket.push(uid, 7502, end);
        }
        socket.schedule(SHOW_SECONDS * 2000L, () -> {
            if (state.room(g.room.rid) == g.room && !games.containsKey(g.room.rid)) {
                socket.pushRoom(g.room, 2001, roomInfo(g.room, 1), 0);
            }
        });
    }

    private void timeout(Game g) {
        switch (g.value) {
            case ASSIGN:
            case GODDESS_RESULT:
                newTurn(g);
                break;
            case CAPTAIN_SELECT:
                unselect(g, 1);
                break;
            case CAPTAIN_UNSELECT:
                nextCaptain(g);
                captainSelect(g);
                break;
            case EXPRESS:
            case ASSASSIN_EXPRESS:
                nextSpeaker(g);
                break;
            case ENSURE:
                enter(g, VOTE, ACT_SECONDS);
                break;
            case VOTE:
                voteResult(g);
                break;
            case VOTE_RESULT: {
                JsonObject teamUp = g.result.getAsJsonObject("team_up_info");
                if (teamUp.get("is_suc").getAsBoolean() || teamUp.get("is_force_turn").getAsBoolean()) {
                    g.result = null;
                    enter(g, TASK, ACT_SECONDS);
                } else {
                    nextCaptain(g);
                    captainSelect(g);
                }
                break;
            }
            case TASK:
                taskResult(g);
                break;
            case TASK_RESULT:
                if (g.applyDeadline == 0) {
                    afterTask(g);
                }
                break;
            case GODDESS:
                inspect(g, firstInspectable(g));
                break;
            case ASSASSIN_SELECT:
                assassinate(g, firstTarget(g));
                break;
            case ASSASSIN_RESULT:
                gameOver(g, g.result.getAsJsonObject("assassinate_info").get("result").getAsInt() == 1
                        ? CAMP_RED : CAMP_BLUE);
                break;
            default:
                break;
        }
    }

    /** What the stand-in players of the state do. */
    private void standIns(Game g) {
        switch (g.value) {
            case CAPTAIN_SELECT:
                if (isStandIn(g.captainUid(), state)) {
                    List<Long> team = new ArrayList<>();
                    for (int i = 0; team.size() < teamSizes(g.seats.size()).get(g.turn - 1); i++) {
                        team.add(g.seats.get((g.captain + i) % g.seats.size()));
                    }
                    team(g, g.captainUid(), 1, team, false);
                }
                break;
            case EXPRESS:
            case ASSASSIN_EXPRESS:
                if (isStandIn(g.speakers.get(g.speaker), state)) {
                    nextSpeaker(g);
                }
                break;
            case ENSURE:
                if (isStandIn(g.captainUid(), state)) {
                    team(g, g.captainUid(), 2, new ArrayList<>(g.team), false);
                }
                break;
            case VOTE:
            case TASK: {
                int value = g.value;
                for (long uid : new ArrayList<>(value == VOTE ? g.seats : g.team)) {
                    if (g.value == value && isStandIn(uid, state) && !g.votes.containsKey(uid)) {
                        vote(g, uid, value == VOTE ? 1 : 2, 1);
                    }
                }
                break;
            }
            case GODDESS:
                if (isStandIn(g.goddess, state)) {
                    inspect(g, firstInspectable(g));
                }
                break;
            case ASSASSIN_SELECT:
                if (isStandIn(g.withRole(ASSASSIN), state)) {
                    assassinate(g, firstTarget(g));
                }
                break;
            default:
                break;
        }
    }

    private static long firstInspectable(Game g) {
        for (long uid : g.seats) {
            if (uid != g.goddess && !g.inspected.contains(uid)) {
                return uid;
            }
        }
        return g.goddess;
    }

    /** The first player the assassin doesn't know to be red. */
    private static long firstTarget(Game g) {
        long assassin = g.withRole(ASSASSIN);
        for (long uid : g.seats) {
            if (uid != assassin && known(g, assassin, uid) != RED_SEEN) {
                return uid;
            }
        }
        return assassin;
    }

    /** The role viewer sees for target: their own, the red camp (21), Merlin or Morgana (22), or 0. */
    static int known(Game g, long viewer, long target) {
        int seen = g.role(viewer);
        int role = g.role(target);
        if (viewer == target) {
            return role;
        }
        if (seen == MERLIN && red(role) && role != BLACK_BOSS) {
            return RED_SEEN;
        }
        if (seen == PERCIVAL && (role == MERLIN || role == MORGANA)) {
            return MERLIN_OR_MORGANA;
        }
        if (red(seen) && seen != OBERON && red(role) && role != OBERON) {
            return RED_SEEN;
        }
        return 0;
    }

    /** 6500: the game as viewer may see it. */
    private JsonObject gameInfo(Game g, long viewer) {
        JsonArray players = new JsonArray();
        StringBuilder knownSeats = new StringBuilder();
        for (long uid : g.seats) {
            JsonArray tags = new JsonArray();
            if (g.value >= CAPTAIN_SELECT && g.value <= GODDESS_RESULT && uid == g.captainUid()) {
                tags.add(TAG_CAPTAIN);
            }
            if (g.team.contains(uid) && g.value > CAPTAIN_SELECT) {
                tags.add(TAG_MEMBER);
            }
            if (uid == g.goddess) {
                tags.add(TAG_GODDESS);
            }
            int role = known(g, viewer, uid);
            if (role != 0 && uid != viewer) {
                knownSeats.append(' ').append(g.seatOf(uid)).append('号');
            }
            players.add(obj("uid", uid, "seat", g.seatOf(uid), "role", role, "tags", tags, "alive", true, "state", 0));
        }
        JsonObject info = obj("rid", g.room.rid, "roomName", g.room.name, "roomUserNum", g.room.members.size(),
                "game_type", g.room.type, "state", g.value, "turn", g.turn, "start_timestamp", g.start,
                "state_deadline", g.deadline, "server_timestamp", now(), "player_list", players,
                "known_msg", knownSeats.length() == 0 ? "" : "你知道的玩家:" + knownSeats,
                "goddess_inspected_uid_list", g.inspected, "task_result", g.tasks);
        if (g.speaking()) {
            info.add("speak_info", speakInfo(g));
        }
        if (g.value >= VOTE && g.value <= TASK_RESULT) {
            JsonArray team = new JsonArray();
            g.team.forEach(uid -> team.add(obj("uid", uid, "seat", g.seatOf(uid))));
            info.add("team_up_vote_info", obj("turn", g.turn, "player_list", team));
        }
        if (g.value == VOTE || g.value == TASK) {
            boolean votes = g.value == VOTE ? g.seats.contains(viewer) : g.team.contains(viewer);
            info.add("vote_info", obj("can_vote", votes && !g.votes.containsKey(viewer),
                    "vote_result", g.votes.getOrDefault(viewer, 0)));
        }
        if (g.result != null && (g.resultFor == 0 || g.resultFor == viewer)) {
            info.add("result_info", g.result);
        }
        if (g.applyDeadline != 0) {
            info.add("assassinate_info", obj("finish", g.applyVotes.containsKey(viewer), "is_agree",
                    g.applyVotes.getOrDefault(viewer, 0) == 1, "deadline", g.applyDeadline));
        }
        return info;
    }
}
