/*
 * Stand-in for the game's servers (not the game's own server code): masters and apprentices
 * (/mentor/*). Requests between users, the mentorships they make when the other side accepts (whose
 * value grows with the gifts between the two), the declarations users write, and the messages each
 * side reads about them, all kept in memory.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mentor_type 1: the sender asks the target to be their master; 2: the sender asks the target to be
 * their apprentice. A message's state is the request's type, or 5 when an apprentice has left the
 * school (graduated). Recommend lists of type 1 show masters, of type 2 apprentices; a user's
 * declaration of type 1 is what masters write, of type 2 what apprentices write.
 */
public class StubMentors implements StubArea {

    static final int ASK_MASTER = 1;
    static final int ASK_APPRENTICE = 2;
    static final int MSG_GRADUATED = 5;
    /** deal_type of /mentor/deal_mentorship */
    static final int ACCEPT = 1;
    static final int REFUSE = 2;
    static final int END = 3;
    /** Apprentices a master may have at once (the app shows four places). */
    static final int MAX_APPRENTICES = 4;
    /** Value an apprentice needs before asking to leave the school (MyMasterVH). */
    static final int GRADUATE_VALUE = 1000;

    static final class Request {
        long id;
        long from;
        long to;
        int type;
        int giftId;
        int giftNum;
        String word;
    }

    static final class Mentorship {
        long id;
        long master;
        long apprentice;
        long createTime;
        /** 1 current, 2 graduated */
        int state = 1;
        /** the charm of the request's gift; at graduation, the whole value (value()) */
        int value;
        long outTime;
        int outGift;
        int outGiftNum;
        /** the graduation message is still to be read by the master */
        boolean unread;
    }

    /** The area's own state in StubState. */
    static final class Mentors {
        long nextId = 1;
        final List<Request> requests = new ArrayList<>();
        final List<Mentorship> ships = new ArrayList<>();
        /** uid -> declaration type -> text */
        final Map<Long, Map<Integer, String>> declarations = new HashMap<>();
    }

    private final StubState state;

    StubMentors(StubState state) {
        this.state = state;
    }

    private Mentors mentors() {
        return state.part(Mentors.class, Mentors::new);
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/mentor/get_recommend_list":
                return ok(recommend(user, intOf(form, "type"), false, intOf(form, "offset"),
                        form.containsKey("limit") ? intOf(form, "limit") : 10));
            case "/mentor/get_friend_recommend_list":
                return ok(recommend(user, intOf(form, "type"), true, 0, Integer.MAX_VALUE));
            case "/mentor/set_declaration":
                mentors().declarations.computeIfAbsent(user.uid, k -> new HashMap<>())
                        .put(intOf(form, "type"), form.getOrDefault("declaration", ""));
                return ok(null);
            case "/mentor/add_mentorship":
                return addMentorship(user, form);
            case "/mentor/get_msg":
                return ok(obj("data", messages(user)));
            case "/mentor/deal_mentorship":
                return deal(user, longOf(form, "target_uid"), intOf(form, "mentor_type"), intOf(form, "deal_type"));
            case "/mentor/finish_mentorship":
                return finish(user, form);
            case "/mentor/read_finish_msg": {
                for (Mentorship ship : mentors().ships) {
                    if (ship.master == user.uid && ship.apprentice == longOf(form, "target_uid")) {
                        ship.unread = false;
                    }
                }
                return ok(null);
            }
            case "/mentor/get_mentorship": {
                StubState.User target = state.user(longOf(form, "target_uid"));
                if (target == null) {
                    return fail(404, "用户不存在");
                }
                return ok(obj("data", intOf(form, "mentorship_type") == ASK_APPRENTICE ? apprenticeShip(target) : masterShip(target)));
            }
            default:
                return null;
        }
    }

    /**
     * The other users who can stand on the asked side for the user (type 1: masters, 2:
     * apprentices), those with a declaration first; friends only when asked.
     */
    private JsonObject recommend(StubState.User user, int type, boolean friendsOnly, int offset, int limit) {
        List<StubState.User> candidates = new ArrayList<>();
        for (StubState.User other : state.users()) {
            boolean fits = type == ASK_MASTER ? apprentices(other.uid, 1).size() < MAX_APPRENTICES
                    : currentMaster(other.uid) == null;
            if (other != user && fits && !related(user.uid, other.uid) && (!friendsOnly || user.friends.contains(other.uid))) {
                candidates.add(other);
            }
        }
        candidates.sort(Comparator.comparing(other -> declaration(other.uid, type).isEmpty()));
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, offset); i < candidates.size() && list.size() < limit; i++) {
            StubState.User other = candidates.get(i);
            list.add(obj("uid", other.uid, "rid", other.rid, "nickname", other.nickname, "avatar", other.avatar,
                    "gender", other.gender, "level", 1, "noble_level", 0, "current_avatar", 0, "charm", 0,
                    "declaration", declaration(other.uid, type), "tag", prestige(other.uid),
                    "remark", user.remarks.getOrDefault(other.uid, "")));
        }
        return obj("recommend_list", list, "my_declaration", declaration(user.uid, type == ASK_MASTER ? ASK_APPRENTICE : ASK_MASTER));
    }

    private JsonObject addMentorship(StubState.User user, Map<String, String> form) {
        StubState.User target = state.user(longOf(form, "target_uid"));
        int type = intOf(form, "mentor_type");
        if (target == null || target == user) {
            return fail(404, "用户不存在");
        }
        if (related(user.uid, target.uid)) {
            return fail(400, "你们已是师徒");
        }
        StubState.User apprentice = type == ASK_MASTER ? user : target;
        StubState.User master = type == ASK_MASTER ? target : user;
        String refusal = refusal(master, apprentice);
        if (refusal != null) {
            return fail(400, refusal);
        }
        // the gift goes with the request (MasterTakeDialog takes the coins at once)
        if (intOf(form, "gift_id") > 0 && !StubGifts.spend(user, intOf(form, "gift_id"), intOf(form, "gift_num"), 1)) {
            return fail(400, StubMall.COIN_MISS);
        }
        Mentors mentors = mentors();
        mentors.requests.removeIf(r -> r.from == user.uid && r.to == target.uid);
        Request request = new Request();
        request.id = mentors.nextId++;
        request.from = user.uid;
        request.to = target.uid;
        request.type = type;
        request.giftId = intOf(form, "gift_id");
        request.giftNum = intOf(form, "gift_num");
        request.word = form.getOrDefault("word", "");
        mentors.requests.add(request);
        return ok(null);
    }

    /** Why the two can't become master and apprentice now; null when they can. */
    private String refusal(StubState.User master, StubState.User apprentice) {
        if (currentMaster(apprentice.uid) != null) {
            return apprentice.nickname + "已有师父";
        }
        if (apprentices(master.uid, 1).size() >= MAX_APPRENTICES) {
            return master.nickname + "的徒弟已满";
        }
        return null;
    }

    private JsonObject deal(StubState.User user, long targetUid, int type, int dealType) {
        Mentors mentors = mentors();
        if (dealType == END) {
            boolean ended = mentors.ships.removeIf(s -> s.state == 1
                    && ((s.master == user.uid && s.apprentice == targetUid) || (s.apprentice == user.uid && s.master == targetUid)));
            return ended ? ok(null) : fail(404, "师徒关系不存在");
        }
        Request request = null;
        for (Request r : mentors.requests) {
            if (r.from == targetUid && r.to == user.uid && r.type == type) {
                request = r;
            }
        }
        if (request == null) {
            return fail(404, "申请不存在");
        }
        mentors.requests.remove(request);
        if (dealType != ACCEPT) {
            return ok(null);
        }
        StubState.User master = state.user(type == ASK_MASTER ? user.uid : targetUid);
        StubState.User apprentice = state.user(type == ASK_MASTER ? targetUid : user.uid);
        String refusal = refusal(master, apprentice);
        if (refusal != null) {
            return fail(400, refusal);
        }
        Mentorship ship = new Mentorship();
        ship.id = mentors.nextId++;
        ship.master = master.uid;
        ship.apprentice = apprentice.uid;
        ship.createTime = System.currentTimeMillis() / 1000;
        StubGifts.Gift gift = StubGifts.gift(request.giftId);
        ship.value = gift == null ? 0 : gift.charm * Math.max(1, request.giftNum);
        mentors.ships.add(ship);
        // the apprentice's requests to other masters are void now
        mentors.requests.removeIf(r -> (r.from == apprentice.uid && r.type == ASK_MASTER)
                || (r.to == apprentice.uid && r.type == ASK_APPRENTICE));
        return ok(null);
    }

    /**
     * finish_type 1: the apprentice leaves their master's school; 2: the master lets the apprentice
     * target_uid leave, with a gift.
     */
    private JsonObject finish(StubState.User user, Map<String, String> form) {
        Mentorship ship = intOf(form, "finish_type") == ASK_MASTER ? currentMaster(user.uid)
                : current(user.uid, longOf(form, "target_uid"));
        if (ship == null) {
            return fail(404, "师徒关系不存在");
        }
        if (ship.apprentice == user.uid && value(ship) < GRADUATE_VALUE) {
            return fail(400, "门徒值不足" + GRADUATE_VALUE);
        }
        if (intOf(form, "gift_id") > 0 && !StubGifts.spend(user, intOf(form, "gift_id"), intOf(form, "gift_num"), 1)) {
            return fail(400, StubMall.COIN_MISS);
        }
        ship.value = value(ship);
        ship.state = 2;
        ship.outTime = System.currentTimeMillis() / 1000;
        ship.outGift = intOf(form, "gift_id");
        ship.outGiftNum = intOf(form, "gift_num");
        ship.unread = true;
        return ok(null);
    }

    /** Requests to the user still to answer, then graduations still to read. */
    private JsonArray messages(StubState.User user) {
        JsonArray list = new JsonArray();
        for (Request request : mentors().requests) {
            if (request.to == user.uid) {
                list.add(message(request.id, state.user(request.from), request.type, request.giftId, request.giftNum, 0));
            }
        }
        for (Mentorship ship : mentors().ships) {
            if (ship.master == user.uid && ship.state == 2 && ship.unread) {
                list.add(message(ship.id, state.user(ship.apprentice), MSG_GRADUATED, ship.outGift, ship.outGiftNum, ship.value));
            }
        }
        return list;
    }

    private JsonObject message(long id, StubState.User from, int msgState, int giftId, int giftNum, int value) {
        return obj("id", id, "uid", from.uid, "nickname", from.nickname, "avatar", from.avatar, "current_avatar", 0,
                "gender", from.gender, "level", 1, "charm", 0, "state", msgState, "prestige", prestige(from.uid),
                "gift_id", giftId, "gift_num", giftNum, "gift_charm", 0, "value", value);
    }

    /** MasterShipBean of the user: their master now, those they graduated from, fellow apprentices. */
    private JsonObject masterShip(StubState.User user) {
        Mentorship current = currentMaster(user.uid);
        JsonArray over = new JsonArray();
        JsonArray same = new JsonArray();
        for (Mentorship ship : mentors().ships) {
            if (ship.apprentice == user.uid && ship.state == 2) {
                over.add(bean(ship));
            } else if (current != null && ship.master == current.master && ship.state == 1 && ship != current) {
                same.add(bean(ship));
            }
        }
        JsonObject data = obj("over_master", over, "same_master", same);
        if (current != null) {
            data.add("current_master", bean(current));
        }
        return data;
    }

    /** ApprenticeShipBean of the user: prestige, apprentices now and those who graduated. */
    private JsonObject apprenticeShip(StubState.User user) {
        JsonArray current = new JsonArray();
        JsonArray over = new JsonArray();
        for (Mentorship ship : apprentices(user.uid, 0)) {
            (ship.state == 1 ? current : over).add(bean(ship));
        }
        return obj("master_prestige", prestige(user.uid), "current_apprentice", current, "over_apprentice", over);
    }

    private JsonObject bean(Mentorship ship) {
        return obj("id", ship.id, "create_time", ship.createTime, "master", ship.master, "apprentice", ship.apprentice,
                "state", ship.state, "prestige", prestige(ship.master), "value", value(ship),
                "out_gift_num", ship.outGiftNum, "out_time", ship.outTime, "out_gift", ship.outGift,
                "in_gift", 0, "in_gift_num", 0, "up_level", 0);
    }

    /**
     * What passed between master and apprentice: the charm of the request's gift and of the gifts the
     * two gave each other since (StubGiftRecords); after graduation, what it was then.
     */
    private int value(Mentorship ship) {
        return ship.state != 1 ? ship.value
                : ship.value + StubGiftRecords.of(state).charmBetween(ship.master, ship.apprentice, ship.createTime);
    }

    /** A master's prestige: 100 for each apprentice who graduated. */
    private int prestige(long uid) {
        return 100 * apprentices(uid, 2).size();
    }

    /** The master's mentorships in that state (0: any). */
    private List<Mentorship> apprentices(long master, int shipState) {
        List<Mentorship> list = new ArrayList<>();
        for (Mentorship ship : mentors().ships) {
            if (ship.master == master && (shipState == 0 || ship.state == shipState)) {
                list.add(ship);
            }
        }
        return list;
    }

    private Mentorship currentMaster(long apprentice) {
        for (Mentorship ship : mentors().ships) {
            if (ship.apprentice == apprentice && ship.state == 1) {
                return ship;
            }
        }
        return null;
    }

    private Mentorship current(long master, long apprentice) {
        for (Mentorship ship : apprentices(master, 1)) {
            if (ship.apprentice == apprentice) {
                return ship;
            }
        }
        return null;
    }

    /** Whether the two are master and apprentice now, either way round. */
    private boolean related(long a, long b) {
        return current(a, b) != null || current(b, a) != null;
    }

    private String declaration(long uid, int type) {
        return mentors().declarations.getOrDefault(uid, Map.of()).getOrDefault(type, "");
    }

    @Override
    public void addHomeState(JsonObject homeState, StubState.User user) {
        homeState.addProperty("has_master", currentMaster(user.uid) != null);
        redPoint(homeState).addProperty("mentorship", messages(user).size() > 0 ? 1 : 0);
    }

    /** The home state's red points (red_point, as the app's snake-case JSON names HomeState.redPoint), which several areas fill. */
    static JsonObject redPoint(JsonObject homeState) {
        if (!homeState.has("red_point")) {
            homeState.add("red_point", new JsonObject());
        }
        return homeState.getAsJsonObject("red_point");
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        JsonArray mentor = new JsonArray();
        for (Mentorship ship : mentors().ships) {
            if (ship.state == 1 && (ship.master == target.uid || ship.apprentice == target.uid)) {
                StubState.User other = state.user(ship.master == target.uid ? ship.apprentice : ship.master);
                mentor.add(obj("uid", other.uid, "avatar", other.avatar, "current_avatar", 0,
                        "type", ship.master == target.uid ? ASK_APPRENTICE : ASK_MASTER));
            }
        }
        info.add("mentor", mentor);
        info.addProperty("prestige", prestige(target.uid));
    }
}
