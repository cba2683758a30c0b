/*
 * Stand-in for the game's servers (not the game's own server code): the commands that the werewolf,
 * Avalon and blood tower / party wolf rooms share: sit (1026), stand up (1025), kick (1004), rename
 * (1038), auto-stand (1036 with only a mode), the onlooker list (1040), barrage (1027) and the online
 * state (1022) where the room's own area does not keep it.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.string;

/**
 * Asked after the game areas, so their own answers come first. A change of seats, name or mode is
 * told to the game areas (StubArea.roomChanged), and the one that runs the room pushes its room
 * info (2001); seats are kept while a game runs (StubArea.playing). The owner (in a blood tower
 * room also the storyteller) kicks, renames and sets the mode.
 */
public class StubGameRooms implements StubArea {

    // CmdErrorEnum codes
    private static final int E_PARAM = 10002, E_TARGET = 10010, E_ILLEGAL = 10029, E_NOT_OWNER = 10035,
            E_NOT_IN_ROOM = 10037, E_SELF = 10039, E_STARTED = 10042, E_LOCKED = 10157;

    private final StubState state;
    private final StubCommandSocket socket;
    private final List<StubArea> games;

    StubGameRooms(StubState state, StubCommandSocket socket, List<StubArea> games) {
        this.state = state;
        this.socket = socket;
        this.games = games;
    }

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        if (commandId != 1026 && commandId != 1025 && commandId != 1004 && commandId != 1038 && commandId != 1036
                && commandId != 1040 && commandId != 1027 && commandId != 1022) {
            return null;
        }
        StubState.Room room = state.roomOf(user, StubState.ROOM_GAME);
        if (room == null) {
            return StubCommandSocket.Reply.error(E_NOT_IN_ROOM, "不在房间中");
        }
        // a blood tower room's storyteller sits on the app's seat 0, the stand-in's seat 1
        int shift = StubBloodTower.isBloodTower(room) ? 1 : 0;
        boolean manager = room.owner == user.uid || (shift == 1 && StubBloodTower.isStoryteller(room, user.uid));
        switch (commandId) {
            case 1026: {
                int seat = (int) number(body, "seat") + shift;
                if (room.lockedSeats.contains(seat)) {
                    return StubCommandSocket.Reply.error(E_LOCKED, "座位已锁定");
                }
                if (gameRuns(room)) {
                    return StubCommandSocket.Reply.error(E_STARTED, "对局已开始暂时无法加入");
                }
                if (seat < 1 || seat > room.seatCount || room.members.containsValue(seat)) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
                }
                return seat(room, user.uid, seat);
            }
            case 1025:
                if (gameRuns(room) || room.members.get(user.uid) == 0) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
                }
                return seat(room, user.uid, 0);
            case 1004: {
                long target = number(body, "kick_uid");
                if (!manager) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                if (target == user.uid) {
                    return StubCommandSocket.Reply.error(E_SELF, "不能踢自己");
                }
                if (!room.members.containsKey(target)) {
                    return StubCommandSocket.Reply.error(E_TARGET, "目标不在房间中");
                }
                // a player in the running game stays until it ends
                if (gameRuns(room) && room.members.get(target) > 0) {
                    return StubCommandSocket.Reply.error(E_ILLEGAL, "非法操作");
                }
                state.leave(state.user(target));
                return StubCommandSocket.Reply.ok(null).then(() -> {
                    socket.push(target, 2002, obj("rid", room.rid, "msg", "你已被房主踢出房间", "is_room_dismiss", false));
                    changed(room);
                });
            }
            case 1038: {
                String name = string(body, "name").trim();
                if (!manager) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                if (name.isEmpty()) {
                    return StubCommandSocket.Reply.error(E_PARAM, "请求参数错误");
                }
                room.name = name;
                return StubCommandSocket.Reply.ok(null).then(() -> changed(room));
            }
            case 1036:
                // only the mode (auto-stand); Avalon's switch sends the room's own game_type with it
                if (body.has("game_type") && number(body, "game_type") != room.type) {
                    return null;
                }
                if (!manager) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                room.mode = (int) number(body, "mode");
                return StubCommandSocket.Reply.ok(null).then(() -> changed(room));
            case 1040:
                return StubCommandSocket.Reply.ok(StubCommandSocket.onlookerUids(room));
            case 1027: {
                JsonObject danmu = obj("rid", room.rid, "seat", room.members.get(user.uid) - shift,
                        "nickname", user.nickname, "word", string(body, "word"), "uid", user.uid);
                return StubCommandSocket.Reply.ok(null).then(() -> socket.pushRoom(room, 2009, danmu, 0));
            }
            default: // 1022: online (0), away (1), ...
                room.states.put(user.uid, (int) number(body, "state"));
                return StubCommandSocket.Reply.ok(null).then(() -> changed(room));
        }
    }

    private boolean gameRuns(StubState.Room room) {
        for (StubArea game : games) {
            if (game.playing(room)) {
                return true;
            }
        }
        return false;
    }

    private void changed(StubState.Room room) {
        for (StubArea game : games) {
            game.roomChanged(room);
        }
    }

    /** Puts the member on the seat (0: among the onlookers). */
    private StubCommandSocket.Reply seat(StubState.Room room, long uid, int seat) {
        room.members.put(uid, seat);
        return StubCommandSocket.Reply.ok(null).then(() -> changed(room));
    }
}
