/*
 * Stand-in for the game's servers (not the game's own server code): families (guilds). Families
 * users create and join (recommend, search, create, brief and full info, apply and its approval,
 * members and their roles, settings, exit), the family's power, coins, treasure chests, tasks and
 * accessories, each member's family currency and the family store (treasure boxes, exchange
 * rewards), the family config, the family rank and family_info in user info. A family's chat group
 * is made and filled through StubGroups, whose sign-in (/family/daily_check_in) adds the family's coins.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Roles: 2 owner, 3 vice owner, 4 elite, 1 member. Power counts the coins members gave the family
 * (gifts and devotion); it unlocks the treasure chests, whose family currency pays the store.
 */
public class StubFamilies implements StubArea {

    static final int MEMBER = 1;
    static final int OWNER = 2;
    static final int VICE_OWNER = 3;
    static final int ELITE = 4;
    /** The level a user needs to create a family, and what it costs. */
    static final int CREATE_LEVEL = 2;
    static final int CREATE_COIN = 60;
    static final int NUM_LIMIT = 50;
    static final String CONFIG_VERSION = "1";
    /** Family power a family level starts at (level n at LEVEL_POWER[n - 1]), the app's table (FamilyPowerProgressView). */
    static final int[] LEVEL_POWER = {0, 150, 600, 1750, 4500, 10500, 24000, 54000, 98000, 164000, 256000, 425000,
            756000, 985000, 1320000, 1750000, 2250000, 2850000};
    /** Treasure chests: the family's week power that opens each, and the family currency it gives each member. */
    static final int[][] CHESTS = {{50, 10}, {200, 20}, {500, 30}, {1000, 50}, {2000, 100}};
    /** Exchange rewards of the store: id, price (family currency), reward type, reward id, num, name. */
    static final Object[][] EXCHANGE = {
            {1, 10, 8, StubMall.DOUBLE_XP_CARD, 1, "Double XP card"},
            {2, 20, 8, StubMall.BROADCAST_CARD, 1, "Broadcast card"},
            {3, 50, 21, 601, 7, "Golden wings"}};
    /** Treasure boxes of level 1: box type, price (family currency), and their rewards (type, id, num, name, chance). */
    static final Object[][] BOX_REWARDS = {
            {8, StubMall.DOUBLE_XP_CARD, 1, "Double XP card", 0.7},
            {1, 9001, 7, "Gold frame", 0.3}};
    static final int BOX_TYPE = 1;
    static final int BOX_PRICE = 30;
    static final int ACCESSORY = 601;

    static final class Family {
        final long fid;
        String name;
        String icon;
        String city;
        String intro = "";
        String tag = "";
        final long createTime = System.currentTimeMillis() / 1000;
        long owner;
        /** uid -> role, the owner first */
        final Map<Long, Integer> roles = new LinkedHashMap<>();
        final List<Long> applicants = new ArrayList<>();
        boolean needApproval = true;
        int allowGifts = 1;
        int giftLimit = -1;
        long gid;
        long coin;
        final Map<Long, Integer> weekPower = new HashMap<>();
        final Map<Long, Integer> totalPower = new HashMap<>();
        /** {uid, power, unix seconds} of each power a member gained */
        final List<long[]> powerLog = new ArrayList<>();
        /** accessory id -> expiry (unix seconds, -1 forever) */
        final Map<Integer, Long> accessories = new LinkedHashMap<>();
        int currentAccessory;

        Family(long fid) {
            this.fid = fid;
        }

        int power() {
            return power(StubApi.ALL);
        }

        /** The power the members gained in the period (StubApi.ALL, ...). */
        int power(int period) {
            return (int) powerLog.stream().filter(gain -> StubApi.within(period, gain[2]))
                    .mapToLong(gain -> gain[1]).sum();
        }

        int weekPower() {
            return weekPower.values().stream().mapToInt(Integer::intValue).sum();
        }

        int level() {
            int level = 0;
            for (int power : LEVEL_POWER) {
                level += power() >= power ? 1 : 0;
            }
            return level;
        }

        int chestsOpen() {
            int open = 0;
            for (int[] chest : CHESTS) {
                open += weekPower() >= chest[0] ? 1 : 0;
            }
            return open;
        }
    }

    private final StubState state;
    private final Random random = new Random();
    private long nextFid = 1001;
    private final Map<Long, Family> families = new LinkedHashMap<>();
    /** uid -> family currency */
    private final Map<Long, Long> currency = new HashMap<>();
    /** uid -> chests received */
    private final Map<Long, Integer> chestsTaken = new HashMap<>();
    /** uid -> "reward id" -> times exchanged */
    private final Map<Long, Map<Integer, Integer>> exchanged = new HashMap<>();
    /** uid -> box draws: [draws, reward names, time] */
    private final Map<Long, List<Object[]>> draws = new HashMap<>();

    StubFamilies(StubState state) {
        this.state = state;
    }

    /** The user's family, null for none. */
    Family familyOf(long uid) {
        for (Family family : families.values()) {
            if (family.roles.containsKey(uid)) {
                return family;
            }
        }
        return null;
    }

    private StubGroups groups() {
        return state.part(StubGroups.class, StubGroups::new);
    }

    @Override
    public JsonObject answerPublic(String path, Map<String, String> form) {
        if (!path.equals("/config/get_family_config")) {
            return null;
        }
        return CONFIG_VERSION.equals(form.get("md5_version")) ? ok(null)
                : ok(obj("md5_version", CONFIG_VERSION, "config", familyConfig()));
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.startsWith("/family/")) {
            return null;
        }
        Family mine = familyOf(user.uid);
        Family named = families.get(longOf(form, "fid"));
        switch (path.substring(8)) {
            case "recommend": {
                String city = form.getOrDefault("city", "");
                List<Family> list = new ArrayList<>(families.values());
                list.removeIf(f -> f.roles.size() >= NUM_LIMIT);
                list.sort(Comparator.comparing((Family f) -> !f.city.equals(city)).thenComparing(f -> -f.power()));
                int num = Math.max(1, intOf(form, "num"));
                int from = (Math.max(1, intOf(form, "page")) - 1) * num;
                return ok(recommendList(list.subList(Math.min(from, list.size()), Math.min(from + num, list.size()))));
            }
            case "search": {
                String name = form.getOrDefault("name", "").trim();
                List<Family> list = new ArrayList<>();
                for (Family family : families.values()) {
                    if (!name.isEmpty() && (family.name.contains(name) || String.valueOf(family.fid).equals(name))) {
                        list.add(family);
                    }
                }
                return ok(recommendList(list));
            }
            case "create":
                return create(user, form);
            case "get_family_brief_info":
            case "get_family_info":
                if (named == null) {
                    return fail(404, "家族不存在");
                }
                return ok(path.endsWith("brief_info") ? brief(named) : info(named, user));
            case "join":
                if (named == null) {
                    return fail(404, "家族不存在");
                }
                if (mine != null) {
                    return fail(400, "你已经在一个家族里了");
                }
                if (named.roles.size() >= NUM_LIMIT) {
                    return fail(400, "家族人数已满");
                }
                if (named.needApproval) {
                    if (!named.applicants.contains(user.uid)) {
                        named.applicants.add(user.uid);
                    }
                    return message(ok(null), "申请已提交，等待族长审核");
                }
                addMember(named, user.uid);
                return message(ok(null), "加入家族成功");
            case "get_family_waiting": {
                JsonArray waiting = new JsonArray();
                if (mine != null && manages(mine, user.uid)) {
                    int offset = Math.max(0, intOf(form, "offset"));
                    int size = Math.max(1, intOf(form, "page_size"));
                    for (int i = offset; i < mine.applicants.size() && i < offset + size; i++) {
                        StubState.User applicant = state.user(mine.applicants.get(i));
                        waiting.add(obj("uid", applicant.uid, "nickname", applicant.nickname, "avatar", applicant.avatar,
                                "current_avatar", avatarOf(applicant), "level", StubProfile.of(state).level(applicant.uid)[0],
                                "charm", StubGiftRecords.of(state).charm(applicant.uid), "noble_level", 0));
                    }
                }
                return ok(obj("members_wait_to_join", waiting));
            }
            case "deal_join_family_request": {
                if (named == null || !manages(named, user.uid)) {
                    return fail(403, "只有族长和副族长可以审核");
                }
                long target = longOf(form, "target_uid");
                if (!named.applicants.remove(target)) {
                    return fail(404, "没有这个申请");
                }
                if (intOf(form, "choice") != 1) {
                    return message(ok(null), "已拒绝");
                }
                if (familyOf(target) != null) {
                    return fail(400, "对方已经加入了别的家族");
                }
                addMember(named, target);
                return message(ok(null), "已同意");
            }
            case "get_family_members_info":
                return named == null ? fail(404, "家族不存在") : ok(members(named, user));
            case "exit":
                if (mine == null) {
                    return fail(400, "你还没有加入家族");
                }
                if (mine.owner == user.uid) {
                    // the owner leaving closes the family
                    families.remove(mine.fid);
                    groups().removeGroup(mine.gid);
                    return message(ok(null), "家族已解散");
                }
                removeMember(mine, user.uid);
                return message(ok(null), "已退出家族");
            case "kick_member": {
                long target = longOf(form, "member_id");
                if (mine == null || !manages(mine, user.uid) || !mine.roles.containsKey(target)
                        || mine.roles.get(target) == OWNER || (mine.roles.get(target) == VICE_OWNER && mine.owner != user.uid)) {
                    return fail(403, "没有权限");
                }
                removeMember(mine, target);
                return ok(null);
            }
            case "add_elite":
            case "fire_elite":
            case "add_vice_owner":
            case "fire_vice_owner":
            case "transfer_owner": {
                long target = longOf(form, "target_uid");
                if (mine == null || mine.owner != user.uid || !mine.roles.containsKey(target) || target == user.uid) {
                    return fail(403, "没有权限");
                }
                String action = path.substring(8);
                if (action.equals("transfer_owner")) {
                    mine.roles.put(user.uid, MEMBER);
                    mine.owner = target;
                }
                mine.roles.put(target, action.startsWith("fire") ? MEMBER : action.equals("add_elite") ? ELITE
                        : action.equals("add_vice_owner") ? VICE_OWNER : OWNER);
                return ok(null);
            }
            case "devote_to_family": {
                long coin = longOf(form, "coin");
                if (mine == null) {
                    return fail(400, "你还没有加入家族");
                }
                if (coin <= 0 || user.coin < coin) {
                    return fail(400, StubMall.COIN_MISS);
                }
                user.coin -= coin;
                mine.coin += coin;
                addPower(mine, user.uid, (int) coin);
                return ok(obj("devote_coin", coin, "family_total_coin", storageCoin(mine)));
            }
            case "send_gift": {
                int giftId = intOf(form, "gift_id");
                int num = Math.max(1, intOf(form, "num"));
                if (mine == null) {
                    return fail(400, "你还没有加入家族");
                }
                if (mine.allowGifts != 1) {
                    return fail(400, "家族已关闭战功赠送");
                }
                if (!StubGifts.spend(user, giftId, num, 1)) {
                    return fail(400, StubMall.COIN_MISS);
                }
                addPower(mine, user.uid, StubGifts.gift(giftId).coin * num);
                return ok(null);
            }
            case "get_task_info":
                return ok(obj("task_infos", tasks(mine, user)));
            case "receive_treasure": {
                if (mine == null) {
                    return fail(400, "你还没有加入家族");
                }
                int taken = chestsTaken.getOrDefault(user.uid, 0);
                if (taken >= mine.chestsOpen()) {
                    return fail(400, "宝箱还没有解锁");
                }
                chestsTaken.put(user.uid, taken + 1);
                currency.merge(user.uid, (long) CHESTS[taken][1], Long::sum);
                return message(ok(obj("double", false)), "领取成功");
            }
            case "get_store_info":
                return ok(obj("box_level", 1, "family_currency", currency.getOrDefault(user.uid, 0L),
                        "lottery_dress_lucky", 0, "lottery_ring_lucky", 0, "family_level", mine == null ? 0 : mine.level()));
            case "buy_treasure_box":
                return buyBox(user, intOf(form, "box_type"), Math.max(1, intOf(form, "num")));
            case "get_treasure_record": {
                List<Object[]> mineDraws = draws.getOrDefault(user.uid, new ArrayList<>());
                JsonArray records = new JsonArray();
                int size = Math.max(1, intOf(form, "size"));
                int from = (Math.max(1, intOf(form, "page")) - 1) * size;
                for (int i = mineDraws.size() - 1 - from; i >= 0 && i > mineDraws.size() - 1 - from - size; i--) {
                    Object[] draw = mineDraws.get(i);
                    records.add(obj("lottery_times", draw[0], "reward_msg", draw[1], "create_time", draw[2]));
                }
                return ok(obj("count", mineDraws.size(), "records", records));
            }
            case "get_store_reward_info": {
                int id = intOf(form, "id");
                return ok(obj("exchange_count", exchanged.getOrDefault(user.uid, new HashMap<>()).getOrDefault(id, 0),
                        "exchange_desc", ""));
            }
            case "exchange_store_reward":
                return exchange(user, intOf(form, "id"));
            case "change_accessory_state": {
                int id = intOf(form, "accessory_id");
                if (mine == null || mine.owner != user.uid) {
                    return fail(403, "只有族长可以更换挂件");
                }
                if (intOf(form, "change_type") == 3) {
                    mine.currentAccessory = 0;
                    return ok(null);
                }
                Long until = mine.accessories.get(id);
                if (until == null || (until != -1 && until < System.currentTimeMillis() / 1000)) {
                    return fail(400, "家族还没有这个挂件");
                }
                mine.currentAccessory = id;
                return ok(null);
            }
            case "rank_list": {
                // families by the power gained today (rank_type 1) or in all (3)
                int period = intOf(form, "rank_type") == 1 ? StubApi.TODAY : StubApi.ALL;
                List<Family> list = new ArrayList<>(families.values());
                list.sort(Comparator.comparing(f -> -f.power(period)));
                JsonArray ranked = new JsonArray();
                for (Family f : list) {
                    JsonObject info = familyInfo(f, user.uid);
                    info.addProperty("power", f.power(period));
                    ranked.add(info);
                }
                return ok(obj("my_rank", mine == null ? 0 : list.indexOf(mine) + 1,
                        "my_power", mine == null ? 0 : mine.power(period), "rank_list", ranked));
            }
            default:
                return settings(path.substring(8), form, user, named);
        }
    }

    /** The owner's settings: intro, base info, tags, approval, gifts. */
    private JsonObject settings(String action, Map<String, String> form, StubState.User user, Family named) {
        Family family = action.equals("set_tag") ? familyOf(user.uid) : named;
        if (!List.of("update_intro", "update_family_info", "set_tag", "set_approval", "set_send_family_gift_state",
                "set_send_family_gift_limit", "get_family_set_tab_info").contains(action)) {
            return null;
        }
        if (family == null || !manages(family, user.uid)) {
            return fail(403, "没有权限");
        }
        switch (action) {
            case "update_intro":
                family.intro = form.getOrDefault("introduce", "");
                break;
            case "update_family_info":
                family.icon = form.getOrDefault("icon", family.icon);
                family.name = form.getOrDefault("name", family.name);
                family.city = form.getOrDefault("city", family.city);
                break;
            case "set_tag":
                family.tag = form.getOrDefault("tag_id", "");
                break;
            case "set_approval":
                family.needApproval = intOf(form, "need_approval") == 1;
                break;
            case "set_send_family_gift_state":
                family.allowGifts = intOf(form, "choice");
                break;
            case "set_send_family_gift_limit":
                family.giftLimit = intOf(form, "limit");
                break;
            default:
                return ok(obj("need_approval", family.needApproval ? 1 : 0, "allow_gifts", family.allowGifts,
                        "max_gift_week_power", family.giftLimit));
        }
        return ok(null);
    }

    private JsonObject create(StubState.User user, Map<String, String> form) {
        String name = form.getOrDefault("name", "").trim();
        if (StubProfile.of(state).level(user.uid)[0] < CREATE_LEVEL) {
            return fail(400, "等级达到" + CREATE_LEVEL + "级才能创建家族");
        }
        if (familyOf(user.uid) != null) {
            return fail(400, "你已经在一个家族里了");
        }
        if (name.length() < 2 || name.length() > 7) {
            return fail(400, "家族名称需要2到7个字");
        }
        for (Family family : families.values()) {
            if (family.name.equals(name)) {
                return fail(400, "家族名称已被使用");
            }
        }
        if (user.coin < CREATE_COIN) {
            return fail(400, StubMall.COIN_MISS);
        }
        user.coin -= CREATE_COIN;
        Family family = new Family(nextFid++);
        family.name = name;
        family.icon = form.getOrDefault("icon", "");
        family.city = form.getOrDefault("city", "");
        family.owner = user.uid;
        family.roles.put(user.uid, OWNER);
        family.gid = groups().createFamilyGroup(name, family.icon, user.uid).gid;
        families.put(family.fid, family);
        return message(ok(obj("fid", family.fid)), "家族创建成功");
    }

    private void addMember(Family family, long uid) {
        family.roles.put(uid, MEMBER);
        family.applicants.remove(uid);
        for (Family other : families.values()) {
            other.applicants.remove(uid);
        }
        groups().addMember(family.gid, uid);
    }

    private void removeMember(Family family, long uid) {
        family.roles.remove(uid);
        family.weekPower.remove(uid);
        family.totalPower.remove(uid);
        family.powerLog.removeIf(gain -> gain[0] == uid);
        groups().removeMember(family.gid, uid);
    }

    private static boolean manages(Family family, long uid) {
        Integer role = family.roles.get(uid);
        return role != null && (role == OWNER || role == VICE_OWNER);
    }

    private static void addPower(Family family, long uid, int power) {
        family.weekPower.merge(uid, power, Integer::sum);
        family.totalPower.merge(uid, power, Integer::sum);
        family.powerLog.add(new long[]{uid, power, System.currentTimeMillis() / 1000});
    }

    /** Coins the family holds: what members devoted and what their sign-ins gave. */
    private long storageCoin(Family family) {
        StubGroups.Group group = groups().groupOf(family.gid, family.owner);
        return family.coin + (group == null ? 0 : group.signInCoin);
    }

    private int avatarOf(StubState.User user) {
        return StubMall.of(state).worn(user, StubMall.Kind.AVATAR);
    }

    private static JsonObject message(JsonObject envelope, String message) {
        envelope.addProperty("message", message);
        return envelope;
    }

    private JsonArray recommendList(List<Family> list) {
        JsonArray array = new JsonArray();
        for (Family family : list) {
            array.add(obj("fid", family.fid, "name", family.name, "icon", family.icon, "level", family.level(),
                    "city", family.city, "num", family.roles.size(), "num_limit", NUM_LIMIT, "introduce", family.intro,
                    "current_accessory", family.currentAccessory, "tag", family.tag));
        }
        return array;
    }

    private JsonObject member(Family family, long uid) {
        StubState.User user = state.user(uid);
        return obj("uid", uid, "nickname", user.nickname, "avatar", user.avatar, "current_avatar", avatarOf(user),
                "role", family.roles.getOrDefault(uid, 0), "level", StubProfile.of(state).level(uid)[0],
                "charm", StubGiftRecords.of(state).charm(uid), "noble_level", 0, "wechatid", "", "platform", 1,
                "week_power", family.weekPower.getOrDefault(uid, 0), "total_power", family.totalPower.getOrDefault(uid, 0));
    }

    private int rank(Family family) {
        int rank = 1;
        for (Family other : families.values()) {
            rank += other.weekPower() > family.weekPower() ? 1 : 0;
        }
        return rank;
    }

    private JsonObject brief(Family family) {
        JsonArray members = new JsonArray();
        family.roles.keySet().stream().filter(uid -> uid != family.owner).forEach(uid -> members.add(member(family, uid)));
        return obj("fid", family.fid, "name", family.name, "city", family.city, "level", family.level(),
                "num", family.roles.size(), "power", family.power(), "icon", family.icon, "intro", family.intro,
                "tag", family.tag, "create_time", day(family.createTime), "num_limit", NUM_LIMIT,
                "current_accessory", family.currentAccessory, "rank", rank(family),
                "total_week_power", family.weekPower(), "storage_coin", storageCoin(family),
                "owner", member(family, family.owner), "members", members);
    }

    private JsonObject info(Family family, StubState.User user) {
        JsonObject info = brief(family);
        info.remove("members");
        JsonObject accessories = new JsonObject();
        family.accessories.forEach((id, until) -> accessories.addProperty(String.valueOf(id), until));
        info.add("accessories", accessories);
        info.addProperty("allow_gifts", family.allowGifts);
        info.addProperty("gid", family.gid);
        info.addProperty("available_treasure", family.chestsOpen());
        info.addProperty("my_treasure", chestsTaken.getOrDefault(user.uid, 0));
        info.addProperty("my_week_power", family.weekPower.getOrDefault(user.uid, 0));
        info.addProperty("play_with_family_times", 0);
        info.addProperty("win_times_one_week", 0);
        info.add("chartered_room_info", obj("game_room_num", 0, "blood_room_num", 0, "leisure_room_num", 0));
        return info;
    }

    private JsonObject members(Family family, StubState.User user) {
        JsonArray vice = new JsonArray();
        JsonArray elite = new JsonArray();
        JsonArray members = new JsonArray();
        family.roles.forEach((uid, role) -> {
            if (role != OWNER) {
                (role == VICE_OWNER ? vice : role == ELITE ? elite : members).add(member(family, uid));
            }
        });
        return obj("role", family.roles.getOrDefault(user.uid, 0), "need_approval", family.needApproval ? 1 : 0,
                "owner", member(family, family.owner), "vice_owner_infos", vice, "elite_infos", elite, "members", members);
    }

    /** family_info of user info: the fid is 0 for a user in no family. */
    private JsonObject familyInfo(Family family, long uid) {
        if (family == null) {
            return obj("fid", 0, "name", "", "icon", "", "level", 0, "power", 0, "is_owner", false,
                    "current_accessory", 0, "red_point", false, "role", 0);
        }
        return obj("fid", family.fid, "name", family.name, "icon", family.icon, "level", family.level(),
                "power", family.power(), "is_owner", family.owner == uid, "current_accessory", family.currentAccessory,
                "red_point", chestsTaken.getOrDefault(uid, 0) < family.chestsOpen(), "role", family.roles.getOrDefault(uid, 0));
    }

    @Override
    public void addUserPage(JsonObject userInfoDto, StubState.User target, StubState.User viewer) {
        userInfoDto.add("family_info", familyInfo(familyOf(target.uid), target.uid));
    }

    /**
     * The day task: sign in (100, the task the group's sign-in dialog shows); the week task: 100
     * power (3). Status 2 is done.
     */
    private JsonArray tasks(Family family, StubState.User user) {
        StubGroups.Group group = family == null ? null : groups().groupOf(family.gid, user.uid);
        boolean signed = group != null && LocalDate.now().equals(group.signedIn.get(user.uid));
        int week = family == null ? 0 : family.weekPower.getOrDefault(user.uid, 0);
        JsonArray list = new JsonArray();
        list.add(obj("task_type", 100, "task_status", signed ? 2 : 0, "task_process", signed ? 1 : 0, "task_cond", 1));
        list.add(obj("task_type", 3, "task_status", week >= 100 ? 2 : 0, "task_process", Math.min(week, 100), "task_cond", 100));
        return list;
    }

    private JsonObject buyBox(StubState.User user, int boxType, int num) {
        long price = (long) BOX_PRICE * num;
        if (boxType != BOX_TYPE) {
            return fail(400, "宝箱不存在");
        }
        if (currency.getOrDefault(user.uid, 0L) < price) {
            return fail(400, "家族币不足");
        }
        currency.merge(user.uid, -price, Long::sum);
        JsonArray rewards = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < num; i++) {
            double roll = random.nextDouble();
            for (Object[] reward : BOX_REWARDS) {
                roll -= (double) reward[4];
                if (roll < 0 || reward == BOX_REWARDS[BOX_REWARDS.length - 1]) {
                    StubMall.of(state).grant(user, (int) reward[0], (int) reward[1], (int) reward[2]);
                    rewards.add(rewardItem(reward[0], reward[1], reward[2], reward[3], reward[4]));
                    names.append(names.length() == 0 ? "" : ",").append(reward[3]);
                    break;
                }
            }
        }
        draws.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(new Object[]{num, names.toString(), System.currentTimeMillis() / 1000});
        return ok(obj("family_currency", currency.get(user.uid), "lottery_dress_lucky", 0, "lottery_ring_lucky", 0,
                "rewards", rewards));
    }

    private JsonObject exchange(StubState.User user, int id) {
        for (Object[] reward : EXCHANGE) {
            if ((int) reward[0] == id) {
                if (currency.getOrDefault(user.uid, 0L) < (int) reward[1]) {
                    return fail(400, "家族币不足");
                }
                int type = (int) reward[2];
                if (type == 21) {
                    Family family = familyOf(user.uid);
                    if (family == null) {
                        return fail(400, "你还没有加入家族");
                    }
                    long now = System.currentTimeMillis() / 1000;
                    family.accessories.merge((int) reward[3], now + (int) reward[4] * 86400L, (was, add) -> Math.max(was, now) + (int) reward[4] * 86400L);
                } else {
                    StubMall.of(state).grant(user, type, (int) reward[3], (int) reward[4]);
                }
                currency.merge(user.uid, -(long) (int) reward[1], Long::sum);
                exchanged.computeIfAbsent(user.uid, k -> new HashMap<>()).merge(id, 1, Integer::sum);
                JsonArray rewards = new JsonArray();
                rewards.add(rewardItem(reward[2], reward[3], reward[4], reward[5], 1));
                return ok(obj("rewards", rewards));
            }
        }
        return fail(404, "没有这个奖励");
    }

    private static JsonObject rewardItem(Object type, Object id, Object num, Object name, Object chance) {
        return obj("type", type, "id", id, "num", num, "name", name, "unit", "", "pro", chance, "image", "");
    }

    private static JsonObject familyConfig() {
        JsonArray exchange = new JsonArray();
        for (Object[] reward : EXCHANGE) {
            exchange.add(obj("id", reward[0], "price", reward[1], "tag", "",
                    "reward", rewardItem(reward[2], reward[3], reward[4], reward[5], 1)));
        }
        JsonArray boxRewards = new JsonArray();
        for (Object[] reward : BOX_REWARDS) {
            boxRewards.add(rewardItem(reward[0], reward[1], reward[2], reward[3], reward[4]));
        }
        JsonArray boxes = new JsonArray();
        boxes.add(obj("box_type", BOX_TYPE, "name", "Family box", "store_image", "", "price", BOX_PRICE,
                "rewards", boxRewards, "family_level", 1, "floors", 0));
        // the family box as a ring box from family level 6 (treasure_box "2"), which the box's tip names; reward type 4 a ring
        JsonArray ringRewards = new JsonArray();
        ringRewards.add(rewardItem(4, StubCouples.RINGS[0][0], 1, StubCouples.RINGS[0][1], 1));
        JsonArray ringBoxes = new JsonArray();
        ringBoxes.add(obj("box_type", BOX_TYPE, "name", "Ring box", "store_image", "", "price", BOX_PRICE,
                "rewards", ringRewards, "family_level", 6, "floors", 0));
        // and as a dress-up box from family level 10 (treasure_box "3"), which the tip names at levels 6 to 9; reward type 1 a frame
        JsonArray dressRewards = new JsonArray();
        dressRewards.add(rewardItem(1, 9002, 7, "Dragon frame", 1));
        JsonArray dressBoxes = new JsonArray();
        dressBoxes.add(obj("box_type", BOX_TYPE, "name", "Dress-up box", "store_image", "", "price", BOX_PRICE,
                "rewards", dressRewards, "family_level", 10, "floors", 0));
        JsonArray chests = new JsonArray();
        for (int[] chest : CHESTS) {
            chests.add(obj("family_power", chest[0], "power", chest[0], "family_currency", chest[1]));
        }
        JsonArray day = new JsonArray();
        day.add(task(100, "Sign in", "Family coins +" + StubGroups.SIGN_IN_COIN, 1, false, "werewolf://familyCheckIn", "Sign in", "Signed"));
        JsonArray week = new JsonArray();
        week.add(task(3, "Win 100 power", "A treasure chest opens sooner", 100, true, "", "Go", "Done"));
        JsonArray tasks = new JsonArray();
        tasks.add(obj("title", "Daily tasks", "task_list", day));
        tasks.add(obj("title", "Weekly tasks", "task_list", week));
        return obj("store", obj("exchange_rewards", exchange, "treasure_box", obj("1", boxes, "2", ringBoxes, "3", dressBoxes)),
                "task", obj("tasks", tasks), "treasure", obj("power_treasure", chests));
    }

    private static JsonObject task(int id, String title, String reward, int cond, boolean progress, String jump,
                                   String todo, String done) {
        return obj("id", id, "title", title, "reward_msg", reward, "cond", cond, "jump_url", jump,
                "show_progress", progress, "status_conf", obj("0", obj("btn_name", todo), "2", obj("btn_name", done)));
    }

    private static String day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    @Override
    public void addConfig(JsonObject config) {
        JsonArray accessories = new JsonArray();
        accessories.add(obj("accessory_id", ACCESSORY, "name", "Golden wings", "image", "",
                "copywriting", "Exchanged in the family store"));
        config.add("accessory", accessories);
    }
}
