/*
 * Stand-in for the game's servers (not the game's own server code): a plain werewolf game for the
 * werewolf rooms (game types 1-9). Stand-in players fill the empty seats of a room a user opens;
 * roles are dealt, and the game walks the states the app's state handlers take (GameStateHandlerMap),
 * pushing room info (2001), states (2003), speakers (2007), wolf knives (2005/2006), sheriff
 * candidates (2010), a speech's added time (2011), mix-mic (2013) and the balance (2016). The users'
 * own commands decide their actions (a wolf may explode by day); stand-in
 * players act plainly; deaths, votes and the winner follow from what was done. Also the werewolf
 * hall list (1039), the gift in any game room (1032), a game room's public switch (1008), convene (1041) and
 * each user's games played, wins and win rate, and the players' board of wins (/user/rank_list).
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;

/**
 * One game per room. Roles are dealt in seat order from the mode's deck, the deck turned by one
 * for each game the room has played. A state ends when its time is up, or at once when every user
 * who acts in it has acted. Stand-in players act last: wolves follow a teammate's knife, else the
 * first living non-wolf; the seer checks the first living player not yet checked and tells the
 * wolves it finds; the witch keeps her potions; the hunter keeps his gun; the guard guards nobody (a
 * user guard's pick survives the wolves' knife); a vote goes to a wolf the
 * seer told of, else to the player with most votes so far, else to the first living player (a wolf
 * votes for the first living non-wolf); the seer runs for sheriff; a dying sheriff hands the badge
 * to the first living player. The sheriff's vote counts one and a half.
 */
public class StubWerewolf implements StubArea {

    // GameRole values
    static final int CITIZEN = 1, WOLF = 2, PROPHET = 3, WITCH = 4, HUNTER = 5, GOOD = 6, GUARD = 7;
    // DeadReasonEnum values
    private static final int BY_POISON = 1, BY_KILL = 2, BY_HUNT = 3, BY_VOTE = 4, BY_BONG = 5;

    // seconds of each kind of state
    private static final int SHOW = 2, ACT = 8, STAND_IN_SPEAK = 2, SPEAK = 10, OVER = 8, ADD_TIME = 15;
    /** the extra time card (PropCardEnum.EXTRA_TIME), else the coins Add time costs */
    private static final int EXTRA_TIME_CARD = 90002, ADD_TIME_COIN = 5;

    // CmdErrorEnum codes
    private static final int E_NOT_NOW = 10011, E_USED = 10016, E_NOT_SPEAKER = 10023, E_ILLEGAL = 10029,
            E_NOT_SPEAKING = 10031, E_NOT_OWNER = 10035, E_STARTED = 10042, E_COIN = 10054, E_GUARD_AGAIN = 10100;

    private final StubState state;
    private final StubCommandSocket socket;
    private final Map<Integer, Game> games = new HashMap<>();
    /** uid -> games played */
    private final Map<Long, Integer> played = new HashMap<>();
    /** uid -> when (unix seconds) each game the user won ended */
    private final Map<Long, List<Long>> wins = new HashMap<>();

    StubWerewolf(StubState state, StubCommandSocket socket) {
        this.state = state;
        this.socket = socket;
    }

    static boolean isWerewolf(StubState.Room room) {
        return room != null && room.kind == StubState.ROOM_GAME && room.type >= 1 && room.type <= 9;
    }

    /** The roles of a mode, dealt in seat order. */
    static int[] deck(int gameType) {
        switch (gameType) {
            case 5:
                return new int[]{WOLF, PROPHET, WITCH, CITIZEN, WOLF, CITIZEN};
            case 1:
            case 3:
                return new int[]{WOLF, PROPHET, WITCH, HUNTER, WOLF, CITIZEN, CITIZEN, WOLF, CITIZEN};
            case 4:
                return new int[]{WOLF, PROPHET, WITCH, HUNTER, WOLF, CITIZEN, CITIZEN, WOLF, CITIZEN, CITIZEN};
            default:
                return new int[]{WOLF, PROPHET, WITCH, HUNTER, WOLF, GUARD, CITIZEN, WOLF, CITIZEN, CITIZEN, WOLF, CITIZEN};
        }
    }

    private static final class Game {
        final StubState.Room room;
        final Set<Long> standIns = new HashSet<>();
        final Set<Long> ready = new HashSet<>();
        int played;
        boolean running;
        boolean watching;
        int gameState = 101;
        long stateEnds;
        int stateSeconds;
        int step;
        Runnable next;
        /** whom the current state waits for */
        final Set<Long> waiting = new HashSet<>();
        /** a state that only one player sees (the witch's), with its player */
        int privateState;
        long privateUid;

        /** players of the game in seat order, with their roles */
        final Map<Long, Integer> roles = new LinkedHashMap<>();
        final Map<Long, Integer> seats = new HashMap<>();
        final Map<Long, Integer> dead = new LinkedHashMap<>();
        final Set<Long> revealed = new HashSet<>();
        int turn;
        long speaker;
        long sheriff;
        boolean asc = true;
        int winner;
        JsonArray deadInfos = new JsonArray();
        JsonArray actions = new JsonArray();

        final Map<Long, Long> kills = new LinkedHashMap<>();
        final Map<Long, Long> votes = new LinkedHashMap<>();
        final List<Long> candidates = new ArrayList<>();
        final Set<Long> checked = new HashSet<>();
        final Set<Long> toldWolves = new HashSet<>();
        /** who hold the mic (1021) besides the speaker in turn */
        final Set<Long> inSpeak = new HashSet<>();
        /** the speaker keeps the others off the mic (mix-mic, 1033) */
        boolean forbid;
        /** the step of the speech the speaker added time to */
        int addedStep;
        /** a wolf exploded in the sheriff race: the day ends once the night's deaths are told */
        boolean exploded;
        Runnable afterSheriff;
        boolean cure = true, poison = true;
        long killed, saved, poisoned, guarded, lastGuarded;
        long hunterWants, hunterTarget;

        Game(StubState.Room room) {
            this.room = room;
        }

        boolean alive(long uid) {
            return roles.containsKey(uid) && !dead.containsKey(uid);
        }

        boolean wolf(long uid) {
            return roles.getOrDefault(uid, 0) == WOLF;
        }

        List<Long> living() {
            List<Long> list = new ArrayList<>();
            for (long uid : roles.keySet()) {
                if (alive(uid)) {
                    list.add(uid);
                }
            }
            return list;
        }

        long withRole(int role) {
            for (Map.Entry<Long, Integer> entry : roles.entrySet()) {
                if (entry.getValue() == role && alive(entry.getKey())) {
                    return entry.getKey();
                }
            }
            return 0;
        }
    }

    // ==================== commands ====================

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        if (commandId == 1039) {
            return hallList(body, user);
        }
        if (commandId == 1041) {
            return convene(user);
        }
        StubState.Room room = state.roomOf(user, StubState.ROOM_GAME);
        if (commandId == 1032 && room != null) {
            return gift(body, user, room);
        }
        if (commandId == 1008 && room != null) {
            return privateType(body, user, room);
        }
        if (!isWerewolf(room)) {
            return null;
        }
        Game g = games.computeIfAbsent(room.rid, rid -> new Game(room));
        long uid = user.uid;
        switch (commandId) {
            case 1022:
                // the room screen is open: stand-in players take the empty seats
                if (number(body, "state") == 0 && !g.running) {
                    return StubCommandSocket.Reply.ok(null).then(() -> socket.schedule(1500, () -> fill(g)));
                }
                return StubCommandSocket.Reply.ok(null);
            case 1006:
                if (g.running) {
                    return StubCommandSocket.Reply.error(E_STARTED, "对局已开始暂时无法加入");
                }
                if (room.members.getOrDefault(uid, 0) == 0) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
                }
                g.ready.add(uid);
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    pushRoomInfo(g);
                    startIfReady(g);
                });
            case 1007:
                g.ready.remove(uid);
                return StubCommandSocket.Reply.ok(null).then(() -> pushRoomInfo(g));
            case 1021: // hold to speak (state 1) while speaking is allowed, or let go (2)
                if (number(body, "state") != 1) {
                    g.inSpeak.remove(uid);
                } else if (maySpeak(g, uid)) {
                    g.inSpeak.add(uid);
                } else {
                    return StubCommandSocket.Reply.error(E_NOT_SPEAKING, "非发言状态");
                }
                return StubCommandSocket.Reply.ok(null).then(() -> pushSpeakers(g));
            case 1036: // the owner's change of mode (GameRoomLauncher.requestGame); the mode alone is auto-stand
                if (body.has("game_type")) {
                    return changeMode(g, user, (int) number(body, "game_type"));
                }
                return null;
            default:
                return g.running ? act(g, commandId, body, uid) : null;
        }
    }

    /** A player's action in the running game. */
    private StubCommandSocket.Reply act(Game g, int commandId, JsonObject body, long uid) {
        boolean giveUp = number(body, "give_up") != 0;
        int type = (int) number(body, "type");
        switch (commandId) {
            case 1015: // wolf knife
                if (g.gameState != 104 || !g.wolf(uid) || !g.alive(uid)) {
                    return notNow();
                }
                long target = giveUp ? 0 : number(body, "kill_uid");
                if (target != 0 && !g.alive(target)) {
                    return notNow();
                }
                g.kills.put(uid, target);
                return done(g, uid, null, () -> pushKnife(g, uid, target));
            case 1012: { // seer check
                long checked = number(body, "check_uid");
                if (g.gameState != 104 || g.roles.get(uid) != PROPHET || !g.alive(uid) || !g.roles.containsKey(checked)) {
                    return notNow();
                }
                return done(g, uid, obj("role", g.wolf(checked) ? WOLF : GOOD), null);
            }
            case 1013: // witch: cure (type 1) or poison (type 2), or not
                if (g.privateUid != uid || (g.privateState != 105 && g.privateState != 107)) {
                    return notNow();
                }
                if (g.privateState == 105 && !giveUp) {
                    g.saved = g.killed;
                    g.cure = false;
                } else if (g.privateState == 107 && !giveUp) {
                    g.next = () -> witchPoisonChoose(g);
                }
                return done(g, uid, null, null);
            case 1014: // witch poison target
                long poisoned = number(body, "poison_uid");
                if (g.privateUid != uid || g.privateState != 108 || !g.alive(poisoned)) {
                    return notNow();
                }
                g.poisoned = poisoned;
                g.poison = false;
                return done(g, uid, null, null);
            case 1016: // a dead hunter will shoot, or not
                if (g.roles.get(uid) != HUNTER || !g.dead.containsKey(uid) || !g.waiting.contains(uid)) {
                    return notNow();
                }
                g.hunterWants = giveUp ? 0 : uid;
                return done(g, uid, null, null);
            case 1017: // the hunter's shot
                long shot = number(body, "hunting_uid");
                if ((g.gameState != 111 && g.gameState != 121) || !g.waiting.contains(uid) || !g.alive(shot)) {
                    return notNow();
                }
                g.hunterTarget = shot;
                return done(g, uid, null, null);
            case 1011: { // votes: 1 day, 2 tie, 11 sheriff, 12 sheriff tie
                int want = type == 1 ? 115 : type == 2 ? 118 : type == 11 ? 129 : 132;
                long voted = giveUp ? 0 : number(body, "vote_uid");
                if (g.gameState != want || !g.waiting.contains(uid) || (voted != 0 && !g.candidates.contains(voted))) {
                    return notNow();
                }
                g.votes.put(uid, voted);
                return done(g, uid, null, null);
            }
            case 1030: // a living wolf explodes in a speech by day (not in the 9-player modes)
                if (!speaking(g.gameState) || g.gameState == 113 || g.gameState == 123 || !g.wolf(uid)
                        || !g.alive(uid) || g.room.type == 1 || g.room.type == 3) {
                    return notNow();
                }
                return StubCommandSocket.Reply.ok(null).then(() -> explode(g, uid));
            case 1033: // the speaker of a mix-mic mode lets the others speak too, or not
                if (g.speaker != uid || !speaking(g.gameState) || !mixMic(g)) {
                    return notNow();
                }
                g.forbid = number(body, "forbid") != 0;
                return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(g.room, 2013,
                        obj("rid", g.room.rid, "forbid", g.forbid), 0));
            case 1035: // the speaker adds time to the speech, once
                return addTime(g, uid);
            case 1042: { // the guard's pick for the night
                long guarded = number(body, "target_uid");
                if (g.gameState != 104 || g.roles.getOrDefault(uid, 0) != GUARD || !g.alive(uid) || !g.alive(guarded)) {
                    return notNow();
                }
                if (guarded == g.lastGuarded) {
                    return StubCommandSocket.Reply.error(E_GUARD_AGAIN, "守卫不能连续两晚保护同一人");
                }
                g.guarded = guarded;
                return done(g, uid, null, null);
            }
            case 1018: // the speaker passes the mic
                if (g.speaker != uid || !g.waiting.contains(uid)) {
                    return notNow();
                }
                return done(g, uid, null, null);
            case 1028: // run for sheriff (9) or quit (10)
                if ((g.gameState != 127 && g.gameState != 128) || !g.alive(uid)) {
                    return notNow();
                }
                if (type == 9 && g.gameState == 127 && !g.candidates.contains(uid)) {
                    g.candidates.add(uid);
                } else if (type == 10) {
                    g.candidates.remove(uid);
                }
                return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(g.room, 2010,
                        obj("rid", g.room.rid, "uid", uid, "action_type", type, "give_up", false), 0));
            case 1029: // the sheriff's speaking order
                if (g.gameState != 135 || g.sheriff != uid) {
                    return notNow();
                }
                g.asc = number(body, "asc") != 0;
                return done(g, uid, null, null);
            case 1031: { // the dying sheriff hands the badge on
                long to = giveUp ? 0 : number(body, "transfer_uid");
                if (g.gameState != 136 || !g.waiting.contains(uid) || (to != 0 && !g.alive(to))) {
                    return notNow();
                }
                g.sheriff = to;
                return done(g, uid, null, null);
            }
            default:
                return null;
        }
    }

    private static StubCommandSocket.Reply notNow() {
        return StubCommandSocket.Reply.error(E_NOT_NOW, "当前状态不能发动技能");
    }

    /** The states in which one player speaks in turn. */
    private static boolean speaking(int gameState) {
        return gameState == 113 || gameState == 114 || gameState == 117 || gameState == 123 || gameState == 128
                || gameState == 131;
    }

    /** The modes in which the others may speak over the speaker (GameType.isGameTypeMixMic). */
    private static boolean mixMic(Game g) {
        return g.room.type == 3 || g.room.type == 5;
    }

    /**
     * The speaker in turn may hold the mic; in a mix-mic mode also any living player while the speaker
     * lets them, and the wolves at night.
     */
    private static boolean maySpeak(Game g, long uid) {
        if (!g.running || !g.alive(uid)) {
            return false;
        }
        if (speaking(g.gameState)) {
            return uid == g.speaker || mixMic(g) && !g.forbid;
        }
        return mixMic(g) && g.gameState == 104 && g.wolf(uid);
    }

    /** Who speaks now (2007): the speaker in turn and those holding the mic. */
    private void pushSpeakers(Game g) {
        JsonArray speaking = new JsonArray();
        if (g.speaker != 0) {
            speaking.add(g.speaker);
        }
        for (long uid : g.inSpeak) {
            if (uid != g.speaker) {
                speaking.add(uid);
            }
        }
        socket.pushRoom(g.room, 2007, obj("rid", g.room.rid, "speakers", speaking), 0);
    }

    /**
     * Add time (1035): the speaker's speech grows by ADD_TIME seconds, once a speech, for the extra time
     * card or 5 coins; the room gets the state's new time left (2011).
     */
    private StubCommandSocket.Reply addTime(Game g, long uid) {
        if (g.speaker != uid || !speaking(g.gameState) || !g.waiting.contains(uid)) {
            return StubCommandSocket.Reply.error(E_NOT_SPEAKER, "不是当前发言者");
        }
        if (g.addedStep == g.step) {
            return StubCommandSocket.Reply.error(E_USED, "不能再使用技能");
        }
        StubState.User user = state.user(uid);
        if (!StubMall.of(state).useProp(user, EXTRA_TIME_CARD)) {
            if (user.coin < ADD_TIME_COIN) {
                return StubCommandSocket.Reply.error(E_COIN, "金币不足~");
            }
            user.coin -= ADD_TIME_COIN;
        }
        arm(g, g.stateEnds - System.currentTimeMillis() + ADD_TIME * 1000L);
        g.addedStep = g.step;
        return StubCommandSocket.Reply.ok(null).then(() -> {
            for (long member : new ArrayList<>(g.room.members.keySet())) {
                socket.push(member, 2011, stateBody(g, member));
            }
        });
    }

    /**
     * A wolf explodes (1030): the wolf dies (138), and the day ends: night comes, or in the sheriff race
     * the race ends with no sheriff and the night's deaths are told before the night.
     */
    private void explode(Game g, long wolf) {
        g.dead.put(wolf, BY_BONG);
        g.deadInfos = deaths(wolf, BY_BONG);
        g.inSpeak.remove(wolf);
        g.speaker = 0;
        g.hunterWants = 0;
        List<Long> died = new ArrayList<>();
        died.add(wolf);
        boolean race = g.gameState == 128 || g.gameState == 131;
        g.exploded = race;
        phase(g, 138, SHOW, () -> afterDeaths(g, died, 121,
                race ? () -> sheriffShow(g, 0, g.afterSheriff) : () -> night(g)));
        pushSpeakers(g);
        pushRoomInfo(g);
    }

    /**
     * The owner changes the room's mode (1036 with game_type) while no game runs: the seats are as many as
     * the mode has, the stand-in players leave and new ones fill the empty seats; a user on a seat the room
     * no longer has takes a free one, or looks on.
     */
    private StubCommandSocket.Reply changeMode(Game g, StubState.User user, int gameType) {
        StubState.Room room = g.room;
        if (room.owner != user.uid) {
            return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
        }
        if (g.running || gameType < 1 || gameType > 9) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
        }
        for (long standIn : new ArrayList<>(g.standIns)) {
            g.ready.remove(standIn);
            state.leave(state.user(standIn));
        }
        g.standIns.clear();
        room.type = gameType;
        room.seatCount = StubCommandSocket.seatCount(gameType, room.bloodNumMode);
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            if (member.getValue() > room.seatCount) {
                int seat = 1;
                while (seat <= room.seatCount && room.members.containsValue(seat)) {
                    seat++;
                }
                member.setValue(seat > room.seatCount ? 0 : seat);
            }
        }
        return StubCommandSocket.Reply.ok(null).then(() -> {
            pushRoomInfo(g);
            socket.schedule(1500, () -> fill(g));
        });
    }

    /** The player has acted in this state; the state ends once nobody is left to act. */
    private StubCommandSocket.Reply done(Game g, long uid, JsonObject body, Runnable push) {
        g.waiting.remove(uid);
        StubCommandSocket.Reply reply = StubCommandSocket.Reply.ok(body);
        if (push != null) {
            reply.then(push);
        }
        if (g.waiting.isEmpty()) {
            reply.then(() -> advance(g));
        }
        return reply;
    }

    // ==================== seats and start ====================

    /** Stand-in players take the empty seats and are ready at once. */
    private void fill(Game g) {
        if (g.running || !humansIn(g)) {
            return;
        }
        for (int seat = 1; seat <= g.room.seatCount; seat++) {
            if (!g.room.members.containsValue(seat)) {
                StubState.User standIn = state.userOfPhone("stand-in:" + g.room.rid + ":" + seat, new boolean[1]);
                standIn.nickname = "玩家" + seat + "号";
                state.join(standIn, g.room);
                g.standIns.add(standIn.uid);
                g.ready.add(standIn.uid);
            }
        }
        pushRoomInfo(g);
        watch(g);
    }

    /** While stand-in players sit in the room, they leave it once no user is left in it. */
    private void watch(Game g) {
        if (g.watching) {
            return;
        }
        g.watching = true;
        socket.schedule(5000, () -> {
            g.watching = false;
            if (humansIn(g)) {
                watch(g);
            } else {
                close(g);
            }
        });
    }

    private boolean humansIn(Game g) {
        for (long uid : g.room.members.keySet()) {
            if (!g.standIns.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    private void close(Game g) {
        g.step++;
        g.running = false;
        for (long uid : new ArrayList<>(g.standIns)) {
            state.leave(state.user(uid));
        }
        g.standIns.clear();
        games.remove(g.room.rid);
    }

    private void startIfReady(Game g) {
        if (g.running || g.room.seated() < g.room.seatCount) {
            return;
        }
        for (Map.Entry<Long, Integer> member : g.room.members.entrySet()) {
            if (member.getValue() > 0 && !g.ready.contains(member.getKey())) {
                return;
            }
        }
        List<Map.Entry<Long, Integer>> seated = new ArrayList<>();
        for (Map.Entry<Long, Integer> member : g.room.members.entrySet()) {
            if (member.getValue() > 0) {
                seated.add(member);
            }
        }
        seated.sort(Map.Entry.comparingByValue());
        int[] deck = deck(g.room.type);
        g.roles.clear();
        g.seats.clear();
        g.dead.clear();
        g.revealed.clear();
        g.checked.clear();
        g.toldWolves.clear();
        for (int i = 0; i < seated.size(); i++) {
            long uid = seated.get(i).getKey();
            g.roles.put(uid, deck[(i + g.played) % deck.length]);
            g.seats.put(uid, seated.get(i).getValue());
        }
        g.played++;
        g.running = true;
        g.turn = 0;
        g.sheriff = 0;
        g.winner = 0;
        g.cure = true;
        g.poison = true;
        g.guarded = 0;
        g.inSpeak.clear();
        g.speaker = 0;
        g.deadInfos = new JsonArray();
        g.actions = new JsonArray();
        pushRoomInfo(g);
        phase(g, 102, 3, () -> phase(g, 103, 3, () -> night(g)));
    }

    // ==================== night ====================

    private void night(Game g) {
        g.turn++;
        g.kills.clear();
        g.killed = 0;
        g.saved = 0;
        g.poisoned = 0;
        g.lastGuarded = g.guarded;
        g.guarded = 0;
        g.exploded = false;
        g.deadInfos = new JsonArray();
        g.actions = new JsonArray();
        long prophet = g.withRole(PROPHET);
        if (prophet != 0 && g.standIns.contains(prophet)) {
            for (long uid : order(g, g.seats.get(prophet), true, prophet)) {
                if (uid != prophet && !g.checked.contains(uid)) {
                    g.checked.add(uid);
                    if (g.wolf(uid)) {
                        g.toldWolves.add(uid);
                    }
                    break;
                }
            }
        }
        List<Long> acting = new ArrayList<>();
        for (long uid : g.living()) {
            int role = g.roles.get(uid);
            if (!g.standIns.contains(uid) && (role == WOLF || role == PROPHET || role == GUARD)) {
                acting.add(uid);
            }
        }
        phase(g, 104, acting.isEmpty() ? 3 : ACT, () -> endNight(g));
        g.waiting.addAll(acting);
    }

    private void endNight(Game g) {
        for (long wolf : g.living()) {
            if (g.wolf(wolf) && g.standIns.contains(wolf) && !g.kills.containsKey(wolf)) {
                long target = mostChosen(g.kills.values());
                if (target == 0) {
                    target = first(g, uid -> !g.wolf(uid));
                }
                g.kills.put(wolf, target);
                pushKnife(g, wolf, target);
            }
        }
        g.killed = mostChosen(g.kills.values());
        for (long wolf : g.roles.keySet()) {
            if (g.wolf(wolf)) {
                socket.push(wolf, 2006, obj("rid", g.room.rid, "kill_uid", g.killed));
            }
        }
        long witch = g.withRole(WITCH);
        if (witch == 0 || g.standIns.contains(witch)) {
            dawn(g);
        } else if (g.cure && g.killed != 0) {
            g.deadInfos = deaths(g.killed, BY_KILL);
            privatePhase(g, witch, 105, ACT, () -> privatePhase(g, witch, 106, SHOW,
                    () -> witchPoisonAsk(g, witch)));
        } else {
            witchPoisonAsk(g, witch);
        }
    }

    private void witchPoisonAsk(Game g, long witch) {
        if (g.saved != 0 || !g.poison) {
            witchShow(g, witch);
        } else {
            privatePhase(g, witch, 107, ACT, () -> witchShow(g, witch));
        }
    }

    private void witchPoisonChoose(Game g) {
        long witch = g.privateUid;
        privatePhase(g, witch, 108, ACT, () -> witchShow(g, witch));
    }

    private void witchShow(Game g, long witch) {
        g.actions = new JsonArray();
        if (g.saved != 0) {
            g.actions.add(action(5, witch, g.saved));
        }
        g.actions.add(action(6, witch, g.poisoned));
        privatePhase(g, witch, 109, SHOW, () -> dawn(g));
    }

    private void dawn(Game g) {
        g.privateState = 0;
        g.privateUid = 0;
        g.actions = new JsonArray();
        List<Long> died = new ArrayList<>();
        JsonArray infos = new JsonArray();
        if (g.killed != 0 && g.killed != g.saved && g.killed != g.guarded) {
            died.add(g.killed);
            infos.add(obj("dead_uid", g.killed, "dead_reason", BY_KILL));
        }
        if (g.poisoned != 0 && !died.contains(g.poisoned)) {
            died.add(g.poisoned);
            infos.add(obj("dead_uid", g.poisoned, "dead_reason", BY_POISON));
        }
        Runnable announce = () -> {
            for (long uid : died) {
                g.dead.put(uid, uid == g.poisoned ? BY_POISON : BY_KILL);
            }
            g.deadInfos = infos.size() == 0 ? deaths(0, 0) : infos;
            g.hunterWants = 0;
            long hunter = hunterToAsk(g, died);
            phase(g, 110, hunter == 0 ? 3 : ACT, () -> afterDeaths(g, died, 111, () -> {
                if (g.turn == 1) {
                    speakRound(g, 113, new ArrayList<>(died), () -> daySpeeches(g, died));
                } else {
                    daySpeeches(g, died);
                }
            }));
            if (hunter != 0) {
                g.waiting.add(hunter);
            }
        };
        if (g.room.type == 4 && g.turn == 1) {
            sheriffAsk(g, announce);
        } else {
            announce.run();
        }
    }

    /** A user hunter among the dead who may shoot (not poisoned). */
    private static long hunterToAsk(Game g, List<Long> died) {
        for (long uid : died) {
            if (g.roles.get(uid) == HUNTER && g.dead.get(uid) != BY_POISON && !g.standIns.contains(uid)) {
                return uid;
            }
        }
        return 0;
    }

    /**
     * After deaths are shown: the game may be over; a hunter who wants to shoot chooses (huntState,
     * its result one state later); a dead sheriff hands on the badge; then the game goes on.
     */
    private void afterDeaths(Game g, List<Long> died, int huntState, Runnable then) {
        if (winner(g) != 0) {
            gameOver(g);
            return;
        }
        Runnable badge = () -> {
            if (winner(g) != 0) {
                gameOver(g);
            } else if (g.sheriff != 0 && !g.alive(g.sheriff)) {
                handBadge(g, then);
            } else {
                then.run();
            }
        };
        long hunter = g.hunterWants;
        g.hunterWants = 0;
        if (hunter == 0) {
            badge.run();
            return;
        }
        g.hunterTarget = 0;
        phase(g, huntState, ACT, () -> {
            g.revealed.add(hunter);
            g.deadInfos = deaths(g.hunterTarget, BY_HUNT);
            if (g.hunterTarget != 0) {
                g.dead.put(g.hunterTarget, BY_HUNT);
                died.add(g.hunterTarget);
            }
            phase(g, huntState + 1, SHOW, badge);
        });
        g.waiting.add(hunter);
    }

    private void handBadge(Game g, Runnable then) {
        long old = g.sheriff;
        if (g.standIns.contains(old)) {
            g.sheriff = first(g, uid -> true);
            phase(g, 137, SHOW, then);
        } else {
            g.sheriff = 0;
            phase(g, 136, ACT, () -> phase(g, 137, SHOW, then));
            g.waiting.add(old);
        }
    }

    // ==================== day ====================

    private void daySpeeches(Game g, List<Long> died) {
        if (g.exploded) {
            night(g);
        } else if (g.sheriff != 0 && g.alive(g.sheriff)) {
            g.asc = true;
            Runnable speak = () -> speakRound(g, 114, order(g, g.seats.get(g.sheriff), g.asc, g.sheriff), () -> vote(g));
            if (g.standIns.contains(g.sheriff)) {
                speak.run();
            } else {
                phase(g, 135, ACT, speak);
                g.waiting.add(g.sheriff);
            }
        } else {
            int from = 0;
            for (long uid : died) {
                from = from == 0 ? g.seats.get(uid) : Math.min(from, g.seats.get(uid));
            }
            speakRound(g, 114, order(g, from, true, 0), () -> vote(g));
        }
    }

    /** The living players from the seat after {@code from} round the table, {@code last} at the end. */
    private static List<Long> order(Game g, int from, boolean asc, long last) {
        List<Long> living = g.living();
        living.sort((a, b) -> g.seats.get(a) - g.seats.get(b));
        List<Long> list = new ArrayList<>();
        int n = living.size();
        int start = 0;
        while (start < n && g.seats.get(living.get(start)) <= from) {
            start++;
        }
        for (int i = 0; i < n; i++) {
            int index = asc ? (start + i) % n : ((start - 1 - i) % n + n) % n;
            list.add(living.get(index));
        }
        if (last != 0 && list.remove(last)) {
            list.add(last);
        }
        return list;
    }

    /** Each player of the list speaks in turn in the speaking state. */
    private void speakRound(Game g, int speakState, List<Long> speakers, Runnable then) {
        g.forbid = false;
        if (speakers.isEmpty()) {
            g.speaker = 0;
            pushSpeakers(g);
            then.run();
            return;
        }
        long speaker = speakers.remove(0);
        g.speaker = speaker;
        boolean standIn = g.standIns.contains(speaker);
        phase(g, speakState, standIn ? STAND_IN_SPEAK : SPEAK, () -> speakRound(g, speakState, speakers, then));
        if (!standIn) {
            g.waiting.add(speaker);
        }
        pushSpeakers(g);
    }

    private void vote(Game g) {
        List<Long> living = g.living();
        ballot(g, 115, living, living, top -> {
            if (top.size() == 1) {
                exile(g, top.get(0));
            } else if (top.size() > 1) {
                speakRound(g, 117, new ArrayList<>(top), () -> {
                    List<Long> voters = g.living();
                    voters.removeAll(top);
                    ballot(g, 118, voters, top, pk -> {
                        if (pk.size() == 1) {
                            exile(g, pk.get(0));
                        } else {
                            night(g);
                        }
                    });
                });
            } else {
                night(g);
            }
        });
    }

    private interface Result {
        void with(List<Long> top);
    }

    /**
     * Voters choose among the candidates (voteState), then the result is shown one state later and
     * the most voted go on.
     */
    private void ballot(Game g, int voteState, List<Long> voters, List<Long> candidates, Result then) {
        g.votes.clear();
        g.candidates.clear();
        g.candidates.addAll(candidates);
        phase(g, voteState, voters.isEmpty() ? SHOW : ACT, () -> {
            g.actions = new JsonArray();
            for (long voter : voters) {
                if (g.standIns.contains(voter) && g.alive(voter)) {
                    g.votes.put(voter, standInVote(g, voter, candidates));
                }
            }
            Map<Long, Double> count = new LinkedHashMap<>();
            for (Map.Entry<Long, Long> vote : g.votes.entrySet()) {
                int type = voteState == 115 ? 1 : voteState == 118 ? 2 : voteState == 129 ? 11 : 12;
                g.actions.add(action(type, vote.getKey(), vote.getValue()));
                if (vote.getValue() != 0) {
                    count.merge(vote.getValue(), vote.getKey() == g.sheriff ? 1.5 : 1.0, Double::sum);
                }
            }
            double max = count.isEmpty() ? 0 : Collections.max(count.values());
            List<Long> top = new ArrayList<>();
            for (Map.Entry<Long, Double> entry : count.entrySet()) {
                if (entry.getValue() == max) {
                    top.add(entry.getKey());
                }
            }
            top.sort((a, b) -> g.seats.get(a) - g.seats.get(b));
            phase(g, voteState + 1, SHOW, () -> then.with(top));
        });
        for (long voter : voters) {
            if (!g.standIns.contains(voter)) {
                g.waiting.add(voter);
            }
        }
    }

    private static long standInVote(Game g, long voter, List<Long> candidates) {
        List<Long> choices = new ArrayList<>(candidates);
        choices.remove(voter);
        if (choices.isEmpty()) {
            return 0;
        }
        if (g.wolf(voter)) {
            for (long uid : choices) {
                if (!g.wolf(uid)) {
                    return uid;
                }
            }
            return choices.get(0);
        }
        for (long uid : choices) {
            if (g.toldWolves.contains(uid)) {
                return uid;
            }
        }
        long most = mostChosen(g.votes.values());
        return choices.contains(most) ? most : choices.get(0);
    }

    private void exile(Game g, long uid) {
        g.dead.put(uid, BY_VOTE);
        g.deadInfos = deaths(uid, BY_VOTE);
        g.hunterWants = 0;
        List<Long> died = new ArrayList<>();
        died.add(uid);
        long hunter = hunterToAsk(g, died);
        phase(g, 120, hunter == 0 ? 3 : ACT, () -> afterDeaths(g, died, 121,
                () -> speakRound(g, 123, new ArrayList<>(died.subList(0, 1)), () -> night(g))));
        if (hunter != 0) {
            g.waiting.add(hunter);
        }
    }

    // ==================== sheriff ====================

    private void sheriffAsk(Game g, Runnable then) {
        g.candidates.clear();
        g.afterSheriff = then;
        phase(g, 127, 5, () -> {
            List<Long> running = new ArrayList<>(g.candidates);
            running.sort((a, b) -> g.seats.get(a) - g.seats.get(b));
            if (running.size() < 2) {
                sheriffShow(g, running.isEmpty() ? 0 : running.get(0), then);
                return;
            }
            speakRound(g, 128, new ArrayList<>(running), () -> sheriffVote(g, 129, then));
        });
        long prophet = g.withRole(PROPHET);
        if (prophet != 0 && g.standIns.contains(prophet)) {
            g.candidates.add(prophet);
            socket.pushRoom(g.room, 2010, obj("rid", g.room.rid, "uid", prophet, "action_type", 9, "give_up", false), 0);
        }
    }

    private void sheriffVote(Game g, int voteState, Runnable then) {
        List<Long> running = new ArrayList<>(g.candidates);
        List<Long> voters = g.living();
        voters.removeAll(running);
        ballot(g, voteState, voters, running, top -> {
            if (top.size() == 1) {
                sheriffShow(g, top.get(0), then);
            } else if (top.size() > 1 && voteState == 129) {
                speakRound(g, 131, new ArrayList<>(top), () -> {
                    g.candidates.retainAll(top);
                    sheriffVote(g, 132, then);
                });
            } else {
                sheriffShow(g, 0, then);
            }
        });
    }

    private void sheriffShow(Game g, long sheriff, Runnable then) {
        g.sheriff = sheriff;
        g.candidates.clear();
        phase(g, 134, SHOW, then);
    }

    // ==================== the end ====================

    /** 2 when the wolves win, 6 when the good side wins, 0 while the game goes on. */
    private static int winner(Game g) {
        int wolves = 0, gods = 0, citizens = 0;
        for (long uid : g.living()) {
            int role = g.roles.get(uid);
            if (role == WOLF) {
                wolves++;
            } else if (role == CITIZEN) {
                citizens++;
            } else {
                gods++;
            }
        }
        if (wolves == 0) {
            return GOOD;
        }
        return gods == 0 || citizens == 0 ? WOLF : 0;
    }

    private void gameOver(Game g) {
        g.winner = winner(g);
        g.revealed.addAll(g.roles.keySet());
        g.speaker = 0;
        for (long uid : g.roles.keySet()) {
            boolean won = g.wolf(uid) == (g.winner == WOLF);
            played.merge(uid, 1, Integer::sum);
            if (won) {
                wins.computeIfAbsent(uid, k -> new ArrayList<>()).add(System.currentTimeMillis() / 1000);
            }
        }
        phase(g, 124, OVER, () -> {
            g.running = false;
            g.ready.clear();
            g.ready.addAll(g.standIns);
            phase(g, 101, 0, null);
            pushRoomInfo(g);
        });
        for (long uid : g.roles.keySet()) {
            boolean won = g.wolf(uid) == (g.winner == WOLF);
            socket.push(uid, 2016, obj("rid", g.room.rid, "xp", won ? 10 : 2, "msg", ""));
        }
    }

    // ==================== states and frames ====================

    /** Enters a state that every player sees; then runs when its time is up or all have acted. */
    private void phase(Game g, int gameState, int seconds, Runnable then) {
        g.gameState = gameState;
        g.privateState = 0;
        g.privateUid = 0;
        start(g, seconds, then);
        for (long uid : new ArrayList<>(g.room.members.keySet())) {
            socket.push(uid, 2003, stateBody(g, uid));
        }
    }

    /** Enters a state that only one player sees; the others stay where they are. */
    private void privatePhase(Game g, long uid, int privateState, int seconds, Runnable then) {
        g.privateState = privateState;
        g.privateUid = uid;
        start(g, seconds, then);
        g.waiting.add(uid);
        socket.push(uid, 2003, stateBody(g, uid));
    }

    private void start(Game g, int seconds, Runnable then) {
        g.next = then;
        g.waiting.clear();
        g.stateSeconds = seconds;
        arm(g, seconds * 1000L);
    }

    /** The state ends in ms (its next step runs then) unless it has moved on before. */
    private void arm(Game g, long ms) {
        int step = ++g.step;
        g.stateEnds = System.currentTimeMillis() + ms;
        if (g.next != null) {
            socket.schedule(ms, () -> {
                if (g.step == step) {
                    advance(g);
                }
            });
        }
    }

    private void advance(Game g) {
        Runnable then = g.next;
        g.next = null;
        g.step++;
        g.waiting.clear();
        if (!humansIn(g)) {
            close(g);
        } else if (then != null) {
            then.run();
        }
    }

    private JsonObject stateBody(Game g, long viewer) {
        int shown = viewer == g.privateUid && g.privateState != 0 ? g.privateState : g.gameState;
        int left = (int) Math.max(0, (g.stateEnds - System.currentTimeMillis() + 999) / 1000);
        boolean speaking = speaking(shown);
        JsonArray dead = new JsonArray();
        for (long uid : g.dead.keySet()) {
            dead.add(uid);
        }
        return obj("rid", g.room.rid, "state", shown, "turn", g.turn, "left_time", left,
                "action_time", speaking ? 0 : left, "speaker", g.speaker, "sheriff", g.sheriff,
                "player_list", players(g, viewer), "action_list", g.actions, "dead_infos", g.deadInfos,
                "full_dead_uids", dead, "winner", g.winner);
    }

    /** The players as viewer sees them: roles of self, of fellow wolves and of the revealed. */
    private static JsonArray players(Game g, long viewer) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> entry : g.roles.entrySet()) {
            long uid = entry.getKey();
            boolean known = uid == viewer || g.revealed.contains(uid) || (g.wolf(uid) && g.wolf(viewer));
            list.add(obj("uid", uid, "seat", g.seats.get(uid), "role", known ? entry.getValue() : 0,
                    "alive", g.alive(uid), "dead_reason", g.dead.getOrDefault(uid, 0), "ready", false, "state", 0,
                    "tags", new JsonArray()));
        }
        return list;
    }

    private static JsonArray roomPlayers(Game g) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> member : g.room.members.entrySet()) {
            long uid = member.getKey();
            if (member.getValue() > 0) {
                list.add(obj("uid", uid, "seat", member.getValue(), "ready", g.ready.contains(uid) && !g.running,
                        "alive", !g.running || g.alive(uid), "state", 0, "tags", new JsonArray()));
            }
        }
        return list;
    }

    private void pushRoomInfo(Game g) {
        StubState.Room room = g.room;
        socket.pushRoom(room, 2001, obj("rid", room.rid, "name", room.name, "owner", room.owner,
                "game_type", room.type, "mode", room.mode, "state", g.running ? 2 : 1, "private_type", room.privateType,
                "num_onlookers", room.onlookers(), "cover", room.cover, "background", room.background,
                "has_pwd", room.hasPassword(), "ready_remain", 0, "player_list", roomPlayers(g)), 0);
    }

    private void pushKnife(Game g, long wolf, long target) {
        for (long uid : g.roles.keySet()) {
            if (g.wolf(uid)) {
                socket.push(uid, 2005, obj("rid", g.room.rid, "action", action(3, wolf, target)));
            }
        }
    }

    private static JsonObject action(int type, long source, long target) {
        return obj("action_type", type, "source", source, "target", target, "extra", "");
    }

    private static JsonArray deaths(long uid, int reason) {
        JsonArray list = new JsonArray();
        list.add(obj("dead_uid", uid, "dead_reason", reason));
        return list;
    }

    /** The target chosen most often (0 for none); of equals, the one chosen first. */
    private static long mostChosen(Iterable<Long> chosen) {
        Map<Long, Integer> count = new LinkedHashMap<>();
        for (long uid : chosen) {
            if (uid != 0) {
                count.merge(uid, 1, Integer::sum);
            }
        }
        long best = 0;
        int most = 0;
        for (Map.Entry<Long, Integer> entry : count.entrySet()) {
            if (entry.getValue() > most) {
                best = entry.getKey();
                most = entry.getValue();
            }
        }
        return best;
    }

    private interface Test {
        boolean accept(long uid);
    }

    /** The living player with the lowest seat that passes the test; 0 for none. */
    private static long first(Game g, Test test) {
        long best = 0;
        for (long uid : g.living()) {
            if (test.accept(uid) && (best == 0 || g.seats.get(uid) < g.seats.get(best))) {
                best = uid;
            }
        }
        return best;
    }

    // ==================== sync, hall, user info ====================

    @Override
    public boolean playing(StubState.Room room) {
        Game g = games.get(room.rid);
        return g != null && g.running;
    }

    /** Room info with the seats as they are now; a player who left the seats is no longer ready. */
    @Override
    public void roomChanged(StubState.Room room) {
        if (isWerewolf(room)) {
            Game g = games.computeIfAbsent(room.rid, rid -> new Game(room));
            g.ready.removeIf(uid -> room.members.getOrDefault(uid, 0) == 0);
            pushRoomInfo(g);
        }
    }

    @Override
    public void addRoomSync(JsonObject sync, StubState.Room room, StubState.User user) {
        if (!isWerewolf(room)) {
            return;
        }
        Game g = games.get(room.rid);
        if (g == null || !g.running) {
            // a room not in a game waits for its players (GameState.Wait)
            sync.addProperty("state", 101);
            if (g != null) {
                sync.add("room_player_list", roomPlayers(g));
            }
            return;
        }
        sync.add("room_player_list", roomPlayers(g));
        JsonObject body = stateBody(g, user.uid);
        for (String name : new String[]{"state", "turn", "left_time", "action_time", "speaker", "sheriff",
                "dead_infos", "full_dead_uids"}) {
            sync.add(name, body.get(name));
        }
        sync.add("game_player_list", body.get("player_list"));
    }

    /**
     * Werewolf hall tabs (recommend_type): 9 recommended, the rooms a friend is in, then the rooms not begun; 0 all,
     * 1 rooms of up to 9 seats, 2 rooms of more seats, 3 rooms with a password; room_state 1 rooms
     * not begun, 2 rooms in a game.
     */
    private StubCommandSocket.Reply hallList(JsonObject body, StubState.User user) {
        int tab = (int) number(body, "recommend_type");
        if (tab != 9 && (tab < 0 || tab > 3)) {
            return null;
        }
        Predicate<StubState.Room> inGame = room -> games.get(room.rid) != null && games.get(room.rid).running;
        Predicate<StubState.Room> friendIn = room -> room.members.keySet().stream().anyMatch(user.friends::contains);
        List<StubState.Room> rooms = hallRooms(state, (int) number(body, "room_state"), room -> isWerewolf(room)
                && (tab == 0 || (tab == 9 && (friendIn.test(room) || !inGame.test(room))) || (tab == 1 && room.seatCount <= 9)
                || (tab == 2 && room.seatCount > 9) || (tab == 3 && room.hasPassword())), room -> tab == 9 && friendIn.test(room), inGame);
        JsonArray list = new JsonArray();
        int offset = (int) number(body, "offset");
        for (int i = Math.max(0, offset); i < rooms.size() && i < offset + 20; i++) {
            StubState.Room room = rooms.get(i);
            list.add(obj("rid", room.rid, "name", room.name, "avatar", state.user(room.owner).avatar, "mode", 0,
                    "state", inGame.test(room) ? 2 : 1, "game_type", room.type, "cur_member_num", room.seated(),
                    "need_member", room.seatCount, "lookersNum", room.onlookers(), "owner", room.owner,
                    "chartered_room_type", 0));
        }
        return StubCommandSocket.Reply.ok(list);
    }

    /**
     * A hall tab's game rooms, those first first, of the room state asked (0 all, 1 not begun, 2 in a game).
     */
    static List<StubState.Room> hallRooms(StubState state, int roomState, Predicate<StubState.Room> onTab,
                                          Predicate<StubState.Room> first, Predicate<StubState.Room> inGame) {
        List<StubState.Room> rooms = new ArrayList<>();
        int firstRooms = 0;
        for (StubState.Room room : state.rooms(StubState.ROOM_GAME)) {
            if (onTab.test(room) && (roomState == 0 || (roomState == 2) == inGame.test(room))) {
                rooms.add(first.test(room) ? firstRooms++ : rooms.size(), room);
            }
        }
        return rooms;
    }

    /** Games the user won in the period (StubApi.ALL, ...). */
    private int wins(long uid, int period) {
        return (int) wins.getOrDefault(uid, List.of()).stream().filter(time -> StubApi.within(period, time)).count();
    }

    /** The players' board: games won today (rank_type 1) or in all (2). */
    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.equals("/user/rank_list")) {
            return null;
        }
        int period = StubApi.intOf(form, "rank_type") == 1 ? StubApi.TODAY : StubApi.ALL;
        return StubApi.ok(StubApi.rankList(state.users(), user, "win_times", ranked -> wins(ranked.uid, period)));
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        int total = played.getOrDefault(target.uid, 0);
        int won = wins(target.uid, StubApi.ALL);
        info.addProperty("total", total);
        info.addProperty("win_times", won);
        BigDecimal rate = total == 0 ? BigDecimal.ZERO
                : BigDecimal.valueOf(won * 100L).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP);
        info.addProperty("win_rate", rate.toPlainString());
    }

    /**
     * The room setting's public switch (1008): the owner's game room keeps the private_type sent
     * (1 public, 2 private), and a werewolf room's members get its room info with it.
     */
    private StubCommandSocket.Reply privateType(JsonObject body, StubState.User user, StubState.Room room) {
        if (room.owner != user.uid) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
        }
        room.privateType = (int) number(body, "private_type");
        return StubCommandSocket.Reply.ok(null).then(() -> roomChanged(room));
    }

    // ==================== convene and gifts ====================

    /** Calls the user's online friends to the user's game room (2026); costs 5 coins. */
    private StubCommandSocket.Reply convene(StubState.User user) {
        StubState.Room room = state.roomOf(user, StubState.ROOM_GAME);
        if (room == null) {
            return StubCommandSocket.Reply.error(10037, "不在房间中");
        }
        if (user.coin < 5) {
            return StubCommandSocket.Reply.error(E_COIN, "金币不足~");
        }
        user.coin -= 5;
        String mode = modeName(room.type);
        JsonObject push = obj("rid", room.rid, "game_type", room.type,
                "user_info", obj("uid", user.uid, "nickname", user.nickname, "avatar", user.avatar, "current_avatar", 0),
                "notice_list", obj("small", user.nickname + "召集你来玩" + mode, "big", "快来一起玩"
                        + (room.type >= 2050 ? "阿瓦隆" : room.type > 100 ? "血染钟楼" : "狼人杀")));
        Set<Long> online = socket.loggedInUids();
        return StubCommandSocket.Reply.ok(null).then(() -> {
            for (long friend : user.friends) {
                if (online.contains(friend) && !room.members.containsKey(friend)) {
                    socket.push(friend, 2026, push);
                }
            }
        });
    }

    private static String modeName(int gameType) {
        switch (gameType) {
            case 5:
                return "6人新手局";
            case 3:
                return "9人插麦局";
            case 1:
                return "9人标准局";
            case 4:
                return "10人上警局";
            case 2:
                return "12人守卫局";
            case 6:
                return "12人骑士局";
            case 7:
                return "12人标准局";
            case 8:
                return "12人石像鬼";
            case 9:
                return "12人狼美人";
            case 2050:
                return "阿瓦隆快速局";
            case 2051:
                return "阿瓦隆标准局";
            default:
                return StubBloodTower.modeName(gameType);
        }
    }

    /** A gift in a game room (1032): paid from the sender's coins, shown to the room (2012). */
    private StubCommandSocket.Reply gift(JsonObject body, StubState.User user, StubState.Room room) {
        if (number(body, "rid") != room.rid) {
            return null;
        }
        int giftId = (int) number(body, "gift_id");
        int num = Math.max(1, (int) number(body, "num"));
        long toUid = number(body, "to_uid");
        List<Long> receivers = new ArrayList<>();
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            if (toUid > 0 ? member.getKey() == toUid : member.getKey() != user.uid && member.getValue() > 0) {
                receivers.add(member.getKey());
            }
        }
        StubGifts.Gift gift = StubGifts.gift(giftId);
        if (gift == null || receivers.isEmpty()) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
        }
        if (!StubGifts.give(state, user, receivers, giftId, num)) {
            return StubCommandSocket.Reply.error(E_COIN, "金币不足~");
        }
        JsonArray shown = new JsonArray();
        receivers.forEach(shown::add);
        StubState.User to = state.user(toUid);
        JsonObject push = obj("rid", room.rid, "from_uid", user.uid, "from_avatar", user.avatar,
                "from_nickname", user.nickname, "to_uid", toUid, "to_nickname", to == null ? "" : to.nickname,
                "word", "", "gift_id", giftId, "num", num, "send_type", number(body, "send_type"),
                "is_ctl_cartoon", false, "show_img_uid_list", shown, "app_cartoon_key", "");
        return StubCommandSocket.Reply.ok(obj("rid", room.rid, "charm", gift.charm * num, "gift_num", num,
                "is_ctl_cartoon", false, "show_img_uid_list", shown, "app_cartoon_key", ""))
                .then(() -> socket.pushRoom(room, 2012, push, 0));
    }
}
