/*
 * Stand-in for the game's servers (not the game's own server code): the users recommended on the
 * social tab's room page (/user/get_recommend_list), picked from the stand-in's users by their
 * rooms and their ties to the asking user.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StubFriends implements StubArea {

    /** re_type (the app's HotType): a friend, or someone of the same city. */
    static final int RE_FRIEND = 1;
    static final int RE_SAME_CITY = 4;

    private final StubState state;

    StubFriends(StubState state) {
        this.state = state;
    }

    /**
     * The other users who are in a room now (the page enters their room), friends first, then those
     * of the user's city; none the user has blacklisted or is blacklisted by.
     */
    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.equals("/user/get_recommend_list")) {
            return null;
        }
        List<StubState.User> users = new ArrayList<>();
        for (StubState.User other : state.users()) {
            if (other != user && other.rid != 0 && !user.blacklist.contains(other.uid) && !other.blacklist.contains(user.uid)) {
                users.add(other);
            }
        }
        users.sort(Comparator.comparing(other -> reType(user, other) == 0 ? 5 : reType(user, other)));
        JsonArray list = new JsonArray();
        for (StubState.User other : users) {
            list.add(obj("uid", other.uid, "rid", other.rid, "nickname", other.nickname,
                    "remark", user.remarks.getOrDefault(other.uid, ""), "declaration", other.signature,
                    "avatar", other.avatar, "gender", other.gender, "level", 1, "noble_level", 0,
                    "re_type", reType(user, other), "room_type", StubApi.privateRoomType(state.room(other.rid)),
                    "current_avatar", 0, "charm", 0, "tag", 0));
        }
        return ok(list);
    }

    private static int reType(StubState.User user, StubState.User other) {
        if (user.friends.contains(other.uid)) {
            return RE_FRIEND;
        }
        return !user.city.isEmpty() && user.city.equals(other.city) ? RE_SAME_CITY : 0;
    }
}
