/*
 * Stand-in for the game's servers (not the game's own server code): the chat groups that the
 * stand-in chat socket serves (commands 1201-1207), their members and messages, and the daily
 * sign-in of a family's group (/family/daily_check_in). A family's group is made and filled by the
 * family side through the plain methods below.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonObject;
import com.talvavia.libsocket.proto.ProtoGroup;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One object is both the area and its state: StubServers registers
 * state.part(StubGroups.class, StubGroups::new), and the chat socket and the family side use the
 * same part; callers hold the StubState lock.
 */
public class StubGroups implements StubArea {

    /** Group type of a family's group (the app shows the family mark and the sign-in for it). */
    public static final int TYPE_FAMILY = 2;

    /** Coins a member's daily sign-in adds to the family. */
    static final int SIGN_IN_COIN = 10;

    /** Messages one sync answers at most. */
    static final int PAGE = 20;

    private long nextGid = 300001;
    private long nextMid = 1;
    private final Map<Long, Group> groups = new LinkedHashMap<>();

    public static class Group {
        public final long gid;
        public final int type;
        public String name;
        public String avatar = "";
        public String notice = "";
        public long owner;
        public final long createTime = System.currentTimeMillis() / 1000;
        public final Set<Long> members = new LinkedHashSet<>();
        final List<ProtoGroup.GroupMsg> messages = new ArrayList<>();
        /** uid -> the last mid that member cleared (1205) */
        final Map<Long, Long> clearedMid = new HashMap<>();
        /** uid -> switches the member set (1206), bit type-1 on for value 1 */
        final Map<Long, Long> userSwitches = new HashMap<>();
        /** coins the members' sign-ins gave the family */
        public long signInCoin;
        /** uid -> the day of the member's last sign-in */
        final Map<Long, LocalDate> signedIn = new HashMap<>();

        Group(long gid, int type) {
            this.gid = gid;
            this.type = type;
        }
    }

    /**
     * A family's group: named as the family, with the family's owner as its owner and first member.
     * The family side keeps the gid and calls addMember / removeMember as people join and leave.
     */
    public Group createFamilyGroup(String name, String avatar, long owner) {
        Group group = new Group(nextGid++, TYPE_FAMILY);
        group.name = name;
        group.avatar = avatar == null ? "" : avatar;
        group.owner = owner;
        group.members.add(owner);
        groups.put(group.gid, group);
        return group;
    }

    public void addMember(long gid, long uid) {
        Group group = groups.get(gid);
        if (group != null) {
            group.members.add(uid);
        }
    }

    public void removeMember(long gid, long uid) {
        Group group = groups.get(gid);
        if (group != null) {
            group.members.remove(uid);
        }
    }

    /** The group is gone with its messages (a family dissolved). */
    public void removeGroup(long gid) {
        groups.remove(gid);
    }

    /** The group, when uid is one of its members; null otherwise. */
    public Group groupOf(long gid, long uid) {
        Group group = groups.get(gid);
        return group != null && group.members.contains(uid) ? group : null;
    }

    public List<Group> groupsOf(long uid) {
        List<Group> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(uid)) {
                list.add(group);
            }
        }
        return list;
    }

    ProtoGroup.GroupMsg send(Group group, StubState.User from, ProtoGroup.SendGroupMsgReq send) {
        ProtoGroup.GroupMsg.Builder message = ProtoGroup.GroupMsg.newBuilder()
                .setMid(nextMid++)
                .setGid(group.gid)
                .setFromUid(from.uid)
                .setContent(send.getContent())
                .setType(send.getType())
                .setSendTimestamp(System.currentTimeMillis())
                .setMinVersion(from.nickname);
        if (send.hasControl()) {
            message.setControl(send.getControl());
        }
        if (send.hasExtra()) {
            message.setExtra(send.getExtra());
        }
        group.messages.add(message.build());
        return message.build();
    }

    /**
     * The messages uid sees, oldest first: before mid when backward, else after mid; at most the
     * PAGE latest of them (mid 0: the latest).
     */
    List<ProtoGroup.GroupMsg> page(Group group, long uid, long mid, boolean backward) {
        long cleared = group.clearedMid.getOrDefault(uid, 0L);
        List<ProtoGroup.GroupMsg> list = new ArrayList<>();
        for (ProtoGroup.GroupMsg message : group.messages) {
            if (message.getMid() > cleared && (mid <= 0 || (backward ? message.getMid() < mid : message.getMid() > mid))) {
                list.add(message);
            }
        }
        return list.subList(Math.max(0, list.size() - PAGE), list.size());
    }

    void clear(Group group, long uid) {
        group.clearedMid.put(uid, nextMid - 1);
    }

    void setSwitch(Group group, long uid, int type, int value) {
        long bit = 1L << (type - 1);
        long switches = group.userSwitches.getOrDefault(uid, 0L);
        group.userSwitches.put(uid, value != 0 ? switches | bit : switches & ~bit);
    }

    long switchesOf(Group group, long uid) {
        return group.userSwitches.getOrDefault(uid, 0L);
    }

    /** The sign-in of the user's family group, once a day. */
    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.equals("/family/daily_check_in")) {
            return null;
        }
        for (Group group : groupsOf(user.uid)) {
            if (group.type == TYPE_FAMILY) {
                if (LocalDate.now().equals(group.signedIn.get(user.uid))) {
                    return fail(400, "今天已经签到过了");
                }
                group.signedIn.put(user.uid, LocalDate.now());
                group.signInCoin += SIGN_IN_COIN;
                return ok(obj("add_coin", SIGN_IN_COIN, "family_total_coin", group.signInCoin));
            }
        }
        return fail(400, "你还没有加入家族");
    }
}
