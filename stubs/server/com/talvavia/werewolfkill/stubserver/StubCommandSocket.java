/*
 * Stand-in for the game's command socket server (not the game's own server code): a mockwebserver
 * Dispatcher that upgrades to a WebSocket and answers the app's JSON frames
 * {"header":{command_id, packet_id, ...},"body":"<JSON string>"} from the in-memory StubState.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;

/**
 * Every command is answered with its own command_id and packet_id. Login 1019 accepts the uid with
 * the token the HTTP login issued to it; until then every other command fails with 10045. A login
 * on a newer session kicks the user's older connections (2004, no body). Rooms:
 * 1001 match, 1002 create, 1003 join, 1005 leave, 1009 sync (areas add their fields), 1055 hall list (an area's first),
 * 1067 search (game rooms). Then the registered areas answer (StubArea.command), voice rooms among
 * them; any other command is refused as unknown (10001, naming its id). Areas push frames (packet_id 0) to a
 * user's connections or to a room's members.
 */
public class StubCommandSocket extends Dispatcher {

    private static final int E_REQUEST = 10001;
    private static final int E_ROOM_NOT_FOUND = 10034;
    private static final int E_NOT_IN_ROOM = 10037;
    private static final int E_CONNECTION = 10045;
    private static final int E_PASSWORD = 10103;

    private final StubState state;
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stub-command-timer");
        thread.setDaemon(true);
        return thread;
    });
    private List<StubArea> areas = Collections.emptyList();

    StubCommandSocket(StubState state) {
        this.state = state;
    }

    void setAreas(List<StubArea> areas) {
        this.areas = areas;
    }

    /**
     * Sends a frame (packet_id 0) with the command and body to every connection the user is logged
     * in on.
     */
    public void push(long uid, int commandId, JsonElement body) {
        for (Connection connection : connections) {
            if (connection.uid == uid && uid > 0) {
                connection.send(commandId, 0, 0, "", body);
            }
        }
    }

    /**
     * push() to every member of the room but the one with uid except (0 for none).
     */
    public void pushRoom(StubState.Room room, int commandId, JsonElement body, long except) {
        for (long uid : new ArrayList<>(room.members.keySet())) {
            if (uid != except) {
                push(uid, commandId, body);
            }
        }
    }

    /**
     * Runs the action after delayMs on the stand-in's timer thread, with the state locked.
     */
    public void schedule(long delayMs, Runnable action) {
        timers.schedule(() -> {
            synchronized (state) {
                action.run();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().withWebSocketUpgrade(new Connection());
    }

    /**
     * Uids logged in (1019 accepted) on an open connection.
     */
    public Set<Long> loggedInUids() {
        Set<Long> uids = new HashSet<>();
        for (Connection connection : connections) {
            if (connection.uid > 0) {
                uids.add(connection.uid);
            }
        }
        return Collections.unmodifiableSet(uids);
    }

    /**
     * Drops the user's connections, as when the user's phone loses its network: nothing more is
     * read from them, and they are closed (going away).
     */
    void drop(long uid) {
        for (Connection connection : connections) {
            if (connection.uid == uid && connection.webSocket != null) {
                connections.remove(connection);
                connection.dropped = true;
                connection.webSocket.close(1001, null);
            }
        }
    }

    void closeAll() {
        for (Connection connection : connections) {
            if (connection.webSocket != null) {
                connection.webSocket.close(1001, null);
            }
        }
        connections.clear();
    }

    private class Connection extends WebSocketListener {
        volatile WebSocket webSocket;
        volatile long uid;
        volatile String sid;
        volatile boolean dropped;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            this.webSocket = webSocket;
            connections.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handle(webSocket, text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            handle(webSocket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            connections.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            connections.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            connections.remove(this);
        }

        private void handle(WebSocket webSocket, String text) {
            if (dropped) {
                return;
            }
            JsonObject frame = StubApi.parseObject(text);
            JsonObject header = frame.has("header") && frame.get("header").isJsonObject()
                    ? frame.getAsJsonObject("header") : new JsonObject();
            int commandId = header.has("command_id") ? header.get("command_id").getAsInt() : 0;
            int packetId = header.has("packet_id") ? header.get("packet_id").getAsInt() : 0;
            // body is a JSON string holding JSON (4039 sends raw Base64 instead: it arrives as "raw")
            JsonElement bodyElement = frame.get("body");
            String bodyText = bodyElement != null && bodyElement.isJsonPrimitive() ? bodyElement.getAsString() : null;
            JsonObject body = bodyText == null ? new JsonObject()
                    : bodyText.trim().startsWith("{") ? StubApi.parseObject(bodyText) : obj("raw", bodyText);

            synchronized (state) {
                Reply reply = answer(commandId, body);
                send(commandId, packetId, reply.errCode, reply.errMsg, reply.body);
                for (Runnable action : reply.after) {
                    action.run();
                }
            }
        }

        void send(int commandId, int packetId, int errCode, String errMsg, JsonElement body) {
            JsonObject outHeader = obj("command_id", commandId, "packet_id", packetId,
                    "err_code", errCode, "err_msg", errMsg, "uid", uid,
                    "time", System.currentTimeMillis());
            JsonObject out = obj("header", outHeader);
            if (body != null) {
                out.addProperty("body", body.toString());
            }
            webSocket.send(out.toString());
        }

        /** A login elsewhere: the user's connections on an older session get the kick-out (2004) and are signed out. */
        private void kickOlderSessions() {
            for (Connection other : connections) {
                if (other != this && other.uid == uid && !sid.equals(other.sid)) {
                    other.send(2004, 0, 0, "", null);
                    other.uid = 0;
                }
            }
        }

        private Reply answer(int commandId, JsonObject body) {
            if (commandId == 1019) {
                StubState.User user = state.userOfSession(string(body, "sid"));
                if (user == null || user.uid != number(body, "uid")) {
                    uid = 0;
                    return Reply.error(E_CONNECTION, "登录失效，请重新登录");
                }
                uid = user.uid;
                sid = user.sid;
                JsonObject ban = state.part(StubBans.class, StubBans::new).push(user);
                return Reply.ok(null).then(this::kickOlderSessions).then(() -> {
                    if (ban != null) {
                        // once the signed-in app is on its screen
                        schedule(1000, () -> send(5005, 0, 0, "", ban));
                    }
                });
            }
            StubState.User user = uid > 0 ? state.user(uid) : null;
            if (user == null) {
                return Reply.error(E_CONNECTION, "服务器连接失效");
            }
            switch (commandId) {
                case 1020:
                    return Reply.ok(obj("timestamp", System.currentTimeMillis() / 1000));

                // ---------- game rooms ----------
                case 1001: {
                    int gameType = (int) number(body, "game_type");
                    StubState.Room room = state.roomOf(user, StubState.ROOM_GAME);
                    if (room == null || room.type != gameType) {
                        room = state.findOpenRoom(StubState.ROOM_GAME, gameType);
                        if (room == null) {
                            room = createGameRoom(user, gameType, "", "", "", 0);
                        } else {
                            state.join(user, room);
                        }
                    }
                    StubState.Room matched = room;
                    return Reply.ok(obj("rid", room.rid, "run_away_times", 0))
                            .then(() -> areas.forEach(area -> area.matched(matched, user)));
                }
                case 1002: {
                    StubState.Room room = createGameRoom(user, (int) number(body, "game_type"), string(body, "name"),
                            string(body, "cover"), string(body, "background"), (int) number(body, "blood_num_mode"));
                    // a password in the field that joining (1003) sends it in
                    room.password = string(body, "pwd");
                    return Reply.ok(obj("rid", room.rid));
                }
                case 1003: {
                    StubState.Room room = state.room((int) number(body, "rid"));
                    if (room == null || room.kind != StubState.ROOM_GAME) {
                        return Reply.error(E_ROOM_NOT_FOUND, "房间不存在或已解散，换个试试吧~");
                    }
                    boolean member = room.members.containsKey(user.uid);
                    if (!member && room.hasPassword()
                            && !room.passwordIs(string(body, "pwd"))) {
                        return Reply.error(E_PASSWORD, "密码不正确");
                    }
                    state.join(user, room);
                    return Reply.ok(obj("rid", room.rid, "game_type", room.type));
                }
                case 1005:
                    state.leave(user);
                    return Reply.ok(null);
                case 1009: {
                    StubState.Room room = state.roomOf(user, StubState.ROOM_GAME);
                    if (room == null) {
                        return Reply.error(E_NOT_IN_ROOM, "不在房间中");
                    }
                    JsonObject sync = gameRoomSync(room);
                    for (StubArea area : areas) {
                        area.addRoomSync(sync, room, user);
                    }
                    return Reply.ok(sync);
                }
                case 1055: {
                    // the blood tower hall's tabs are StubBloodTower's
                    Reply tab = areaReply(commandId, body, user);
                    if (tab != null) {
                        return tab;
                    }
                    int gameType = (int) number(body, "game_type");
                    JsonArray list = new JsonArray();
                    for (StubState.Room room : state.rooms(StubState.ROOM_GAME)) {
                        if (gameType <= 0 || room.type == gameType) {
                            list.add(hallRoom(room, false));
                        }
                    }
                    return Reply.ok(obj("next_page", false, "rooms", list));
                }
                case 1067: {
                    StubState.Room room = state.room((int) number(body, "rid"));
                    if (room == null) {
                        return Reply.error(E_ROOM_NOT_FOUND, "房间不存在或已解散，换个试试吧~");
                    }
                    // the app's room type codes: a voice room is entered as POKER (21)
                    return Reply.ok(obj("rid", room.rid, "room_type", room.kind == StubState.ROOM_VOICE ? 21 : room.type,
                            "has_pwd", room.hasPassword(),
                            "service_type", serviceType(room)));
                }

                default:
                    Reply reply = areaReply(commandId, body, user);
                    return reply != null ? reply : Reply.error(E_REQUEST, "未知命令 " + commandId);
            }
        }
    }

    /** The first area's answer to the command, or null. */
    private Reply areaReply(int commandId, JsonObject body, StubState.User user) {
        for (StubArea area : areas) {
            Reply reply = area.command(commandId, body, user);
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    /** A game room's row in a hall's list (1055). */
    static JsonObject hallRoom(StubState.Room room, boolean inGame) {
        return obj("rid", room.rid, "name", room.name, "seat_num", room.seatCount, "player_num", room.seated(),
                "state", inGame ? 2 : 1, "num_onlookers", room.onlookers(), "owner", room.owner, "cover", room.cover,
                "has_pwd", room.hasPassword(), "game_type", room.type);
    }

    private StubState.Room createGameRoom(StubState.User owner, int gameType, String name, String cover,
                                          String background, int bloodNumMode) {
        StubState.Room room = state.createRoom(owner, StubState.ROOM_GAME, gameType, seatCount(gameType, bloodNumMode));
        room.name = name.isEmpty() ? owner.nickname + "的房间" : name;
        room.cover = cover;
        room.background = background;
        // a blood tower / party wolf room of 12 players says so (1), as one of 15 does (2)
        room.bloodNumMode = gameType > 100 && bloodNumMode != 2 ? 1 : bloodNumMode;
        return room;
    }

    /**
     * Seats of a game type (werewolf 6/9/10/12, avalon 6/10, blood tower and party wolf: the
     * storyteller and 12 players, or 15 with blood_num_mode 2).
     */
    static int seatCount(int gameType, int bloodNumMode) {
        switch (gameType) {
            case 5:
            case 2050:
                return 6;
            case 1:
            case 3:
                return 9;
            case 4:
            case 2051:
                return 10;
            default:
                return gameType > 100 ? (bloodNumMode == 2 ? 16 : 13) : 12;
        }
    }

    /**
     * The search's service type: 1 werewolf, 2 blood tower, 3 avalon, 4 voice, 6 party wolf.
     */
    private static int serviceType(StubState.Room room) {
        if (room.kind == StubState.ROOM_VOICE) {
            return 4;
        }
        if (room.type >= 2050) {
            return 3;
        }
        if (room.type > 1000) {
            return 6;
        }
        return room.type > 100 ? 2 : 1;
    }

    static JsonObject gameRoomSync(StubState.Room room) {
        JsonArray players = new JsonArray();
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            if (member.getValue() > 0) {
                players.add(obj("uid", member.getKey(), "seat", member.getValue(),
                        "state", room.states.getOrDefault(member.getKey(), 0),
                        "ready", room.ready.contains(member.getKey()), "alive", true, "tags", new JsonArray()));
            }
        }
        return obj("rid", room.rid, "name", room.name, "owner", room.owner, "game_type", room.type,
                "mode", room.mode, "state", 1, "private_type", room.privateType, "chartered_room_type", 0, "adult", true,
                "cover", room.cover, "background", room.background,
                "password", room.password == null ? "" : room.password, "has_pwd", room.hasPassword(),
                "seat_num", room.seatCount, "num_onlookers", room.onlookers(), "blood_num_mode", room.bloodNumMode,
                "room_player_list", players, "game_player_list", new JsonArray(), "dead_infos", new JsonArray(),
                "actions", new JsonArray(), "full_dead_uids", new JsonArray(), "in_speak", new JsonArray(),
                "locked_seat", new JsonArray(), "forbidden_mic_seat", new JsonArray(),
                "avalon_forbidden_chat", room.forbiddenChat, "timestamp", System.currentTimeMillis() / 1000);
    }

    /**
     * A game room's new game type (1056) or players' count (1068): its seats are the type's, players past them
     * become onlookers.
     */
    static void changeType(StubState.Room room, int gameType) {
        room.type = gameType;
        room.seatCount = seatCount(gameType, room.bloodNumMode);
        room.members.replaceAll((uid, seat) -> seat > room.seatCount ? 0 : seat);
        room.ready.removeIf(uid -> room.members.getOrDefault(uid, 0) == 0);
    }

    /** The uids of the room's members on no seat (a game room's onlookers, a voice room's listeners). */
    static JsonArray onlookerUids(StubState.Room room) {
        JsonArray uids = new JsonArray();
        for (Map.Entry<Long, Integer> member : room.members.entrySet()) {
            if (member.getValue() == 0) {
                uids.add(member.getKey());
            }
        }
        return uids;
    }

    static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static long number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            return 0;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean() ? 1 : 0;
        }
        try {
            return (long) value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The answer to a command: err_code, err_msg and body, and what to do once it is sent (pushes
     * that follow it).
     */
    public static class Reply {
        final int errCode;
        final String errMsg;
        final JsonElement body;
        final List<Runnable> after = new ArrayList<>();

        private Reply(int errCode, String errMsg, JsonElement body) {
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(0, "", body);
        }

        static Reply error(int errCode, String errMsg) {
            return new Reply(errCode, errMsg, null);
        }

        /** Runs the action (e.g. a push) right after the reply is sent. */
        Reply then(Runnable action) {
            after.add(action);
            return this;
        }
    }
}
