/*
 * Stand-in for the game's servers (not the game's own server code): one area of the stand-in
 * (voice rooms, games, families, mall, ...), kept in a class of its own so that areas can be worked
 * on side by side. StubServers registers each area; the HTTP API and the command socket ask the
 * areas in turn for paths and commands they don't answer themselves.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Every method has a default that knows nothing; an area overrides what it answers. All calls are
 * made with the StubState locked.
 */
public interface StubArea {

    /** The answer to an HTTP path that needs no session; null when the area has no such path. */
    default JsonObject answerPublic(String path, Map<String, String> form) {
        return null;
    }

    /** The answer to an HTTP path of the signed-in user; null when the area has no such path. */
    default JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        return null;
    }

    /** The answer to a command on the command socket; null when the area has no such command. */
    default StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        return null;
    }

    /** Called after a match (1001) has put user in room and the reply is sent. */
    default void matched(StubState.Room room, StubState.User user) {
    }

    /** Adds the area's lists and objects to the app config (/config/get_config_new). */
    default void addConfig(JsonObject config) {
    }

    /** Adds the area's fields to user_info of a user's info, as viewer sees target. */
    default void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
    }

    /** Adds the area's objects beside user_info (family_info, care_info, ...), as viewer sees target. */
    default void addUserPage(JsonObject userInfoDto, StubState.User target, StubState.User viewer) {
    }

    /**
     * Adds or replaces the area's fields in a game room's sync (1009) as the user sees it; an area's
     * own pushes of room info (2001) may start from the same JSON.
     */
    default void addRoomSync(JsonObject sync, StubState.Room room, StubState.User user) {
    }

    /** Whether a game of the area runs in the game room, which keeps its seats until it ends. */
    default boolean playing(StubState.Room room) {
        return false;
    }

    /** The game room's seats, name or mode changed: the area that runs it pushes its room info (2001). */
    default void roomChanged(StubState.Room room) {
    }

    /** Adds the area's fields to the user's /user/home_state. */
    default void addHomeState(JsonObject homeState, StubState.User user) {
    }
}
