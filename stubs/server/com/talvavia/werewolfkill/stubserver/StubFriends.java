/*
 * Stand-in for the game's servers (not the game's own server code): the users recommended on the
 * social tab's room page (/user/get_recommend_list), picked from the stand-in's users by their
 * rooms and their ties to the asking user; gifts given to a person outside a game room (1032 from a
 * chat or a player card) and what they count for when adding that person as a friend.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object is both the area and its state: StubServers registers
 * state.part(StubFriends.class, ...), and StubApi reads the add-friend info from the same part.
 */
public class StubFriends implements StubArea {

    /** re_type (the app's HotType): a friend, or someone of the same city. */
    static final int RE_FRIEND = 1;
    static final int RE_SAME_CITY = 4;

    private final StubState state;
    /** giver uid -> receiver uid -> the charm of the gifts given */
    private final Map<Long, Map<Long, Long>> givenCharm = new HashMap<>();

    StubFriends(StubState state) {
        this.state = state;
    }

    /**
     * AddFriendInfo of target as user sees it: the charm target asks for (one who set none, 0, asks
     * for nothing) and the charm of the gifts user gave them.
     */
    JsonObject addFriendInfo(StubState.User user, StubState.User target) {
        long given = givenCharm.getOrDefault(user.uid, Map.of()).getOrDefault(target.uid, 0L);
        return obj("social_status", target.socialStatus > 0 ? target.socialStatus : -1, "given_charm", given,
                "had_sent_gift", given > 0, "last_time", 0);
    }

    /**
     * 1032 outside a game room: a gift to a person from a chat or a player card (in a voice room
     * too, to one off the seats; from a chat in a game room too), paid from the sender's coins; the
     * receiver gets a mail. Gifts in a game room are its own (StubWerewolf).
     */
    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        // a gift in the game room the user sits in is that room's; one from a chat carries the chat's id as rid
        StubState.Room gameRoom = state.roomOf(user, StubState.ROOM_GAME);
        if (commandId != 1032 || gameRoom != null && number(body, "rid") == gameRoom.rid) {
            return null;
        }
        StubState.User target = state.user(number(body, "to_uid"));
        StubGifts.Gift gift = StubGifts.gift((int) number(body, "gift_id"));
        int num = (int) Math.max(1, number(body, "num"));
        if (target == user) {
            return StubCommandSocket.Reply.error(10032, "不能操作自己");
        }
        if (target == null || gift == null) {
            return StubCommandSocket.Reply.error(10002, "请求参数错误");
        }
        if (!StubGifts.give(state, user, List.of(target.uid), gift.id, num)) {
            return StubCommandSocket.Reply.error(10054, "金币不足~");
        }
        givenCharm.computeIfAbsent(user.uid, k -> new HashMap<>()).merge(target.uid, (long) gift.charm * num, Long::sum);
        state.part(StubMail.class, StubMail::new).giftReceived(user, target, gift.name, num);
        JsonArray shown = new JsonArray();
        shown.add(target.uid);
        return StubCommandSocket.Reply.ok(obj("show_img_uid_list", shown, "charm", gift.charm * num, "gift_num", num,
                "app_cartoon_key", "", "is_ctl_cartoon", false));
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
                    "re_type", reType(user, other), "room_type", StubApi.roomType(state.room(other.rid)),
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
