/*
 * Stand-in for the game's servers (not the game's own server code): the in-memory state that the
 * stand-in HTTP API, command socket and chat socket share. Everything here is created from what the
 * app sent; nothing is preset.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.protobuf.Any;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

/**
 * Users, sessions, captchas, rooms, private chat messages and broadcasts. All methods lock the
 * state object; callers that read several values at once lock it themselves.
 */
public class StubState {

    public static final int ROOM_GAME = 1;
    public static final int ROOM_VOICE = 2;

    private final SecureRandom random = new SecureRandom();
    private long nextUid = 200001;
    private int nextRid = 100001;
    private long nextMid = 1;
    /** Time of the latest private message: each later one is stamped after it, so they keep their order. */
    private long lastMessageTime;
    private int nextBroadcastId = 1;

    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final List<ChatMessage> messages = new ArrayList<>();
    private final List<Broadcast> broadcasts = new ArrayList<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();

    /** Coins a new account starts with, so that gifts and purchases can be paid. */
    public static final long START_COIN = 1000;
    /** Free profile changes a new account starts with (/user/update_avatar). */
    public static final int START_FREE_UPDATES = 1;

    /** Setting: the day (yyyy-mm-dd) the accounts the stand-in makes signed up (unset: the day each is made). */
    public static final String SIGN_UP_DAY_PROPERTY = "wk.signUpDay";

    /** The avatar a new account starts with: a placeholder image the stand-in serves. */
    String startAvatar = "";

    public static class User {
        public final long uid;
        public String phone;
        public String sid;
        public String nickname;
        public String avatar = "";
        public int gender;
        public String signature = "";
        public String birthday = "";
        public String province = "";
        public String city = "";
        public int socialStatus;
        public String device;
        public final long registerTime = System.getProperty(SIGN_UP_DAY_PROPERTY) == null ? System.currentTimeMillis() / 1000
                : LocalDate.parse(System.getProperty(SIGN_UP_DAY_PROPERTY)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        /** /setting/set_user_switch: switch_type -> is_open */
        public final Map<Integer, Boolean> switches = new HashMap<>();
        /** /user/set_flag: flag_type -> status */
        public final Map<Integer, Integer> flags = new HashMap<>();
        public boolean teenMode;
        public String teenPassword = "";
        public final Set<Long> friends = new HashSet<>();
        public final Map<Long, String> remarks = new HashMap<>();
        public final Set<Long> blacklist = new HashSet<>();
        /** peers whose private chat is muted (/chat/set_chat_info) */
        public final Set<Long> mutedChats = new HashSet<>();
        /** the room the user is in, 0 for none */
        public int rid;
        public long coin = START_COIN;
        public long bean;
        /** /user/upload_log: the URLs of the log files the user uploaded */
        public final List<String> logs = new ArrayList<>();
        public int freeUpdates = START_FREE_UPDATES;

        User(long uid) {
            this.uid = uid;
        }
    }

    public static class Room {
        public final int rid;
        public final int kind;
        /** game_type for game rooms, room_type for voice rooms */
        public int type;
        public String name;
        public String cover;
        public String background;
        public int backgroundId;
        public String password;
        public int bloodNumMode;
        /** a game room's private_type as its owner's room setting (1008) sent it: 1 public, 2 private */
        public int privateType = 1;
        /** a game room's mode as its owner's auto-stand switch (1036) sent it */
        public int mode;
        public long owner;
        /** the seats follow the room's mode (werewolf 1036, Avalon and blood tower 1056) */
        public int seatCount;
        /** uid -> seat (1-based), 0 for an onlooker */
        public final Map<Long, Integer> members = new LinkedHashMap<>();
        /** seats (1-based) no one may take: a blood tower storyteller locked them */
        public final Set<Integer> lockedSeats = new TreeSet<>();
        /** seated players who are ready (an Avalon room's 1006) */
        public final Set<Long> ready = new HashSet<>();
        /** an Avalon room's chat ban (1057 acc_type 3): only the owner may chat */
        public boolean forbiddenChat;
        /** uid -> the state a member's room screen last sent (1022: 0 online, 1 away, ...) */
        public final Map<Long, Integer> states = new HashMap<>();

        Room(int rid, int kind, int seatCount) {
            this.rid = rid;
            this.kind = kind;
            this.seatCount = seatCount;
        }

        public boolean hasPassword() {
            return password != null && !password.isEmpty();
        }

        /** the app sends a typed password as a number (0907 as 907, 0000 as 0): compared by its value */
        public boolean passwordIs(String sent) {
            try {
                return Long.parseLong(password) == Long.parseLong(sent);
            } catch (NumberFormatException e) {
                return password.equals(sent);
            }
        }

        public int onlookers() {
            int count = 0;
            for (int seat : members.values()) {
                if (seat == 0) {
                    count++;
                }
            }
            return count;
        }

        public int seated() {
            return members.size() - onlookers();
        }

        /** Seats no one sits on and no one locked. */
        public int freeSeats() {
            return seatCount - seated() - lockedSeats.size();
        }
    }

    public static class ChatMessage {
        public long mid;
        public long from;
        public long to;
        public String msgId;
        public String content;
        public int type;
        public Any extra;
        public long time;
        public boolean confirmed;
        /** deleted for the sender / for the receiver (/chat/delete_msg) */
        public boolean deletedByFrom;
        public boolean deletedByTo;

        public boolean visibleTo(long uid) {
            return uid == from ? !deletedByFrom : !deletedByTo;
        }
    }

    public static class Broadcast {
        public int id;
        public long uid;
        public int type;
        public String content;
        public long fid;
        public long rid;
        public long targetId;
        public long createTime;
    }

    /**
     * An area's own state (its families, songs, games, ...), made by make the first time it is asked
     * for.
     */
    public synchronized <T> T part(Class<T> type, Supplier<T> make) {
        return type.cast(parts.computeIfAbsent(type, k -> make.get()));
    }

    // ==================== login ====================

    /**
     * The code a phone is sent (the SMS a user would read).
     */
    public synchronized String issueCaptcha(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(phone, code);
        return code;
    }

    public synchronized String captchaOf(String phone) {
        return captchas.get(phone);
    }

    /**
     * A captcha is good once.
     */
    public synchronized boolean checkCaptcha(String phone, String code) {
        String issued = captchas.get(phone);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        captchas.remove(phone);
        return true;
    }

    /**
     * Finds the user of the phone, or creates one; created[0] tells which.
     */
    public synchronized User userOfPhone(String phone, boolean[] created) {
        User user = usersByPhone.get(phone);
        created[0] = user == null;
        if (user == null) {
            user = new User(nextUid++);
            user.phone = phone;
            user.avatar = startAvatar;
            user.nickname = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
            usersByPhone.put(phone, user);
            users.put(user.uid, user);
        }
        return user;
    }

    public synchronized User userOfPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /**
     * A new user who signed up without a phone (through WeChat).
     */
    public synchronized User newUser(String nickname) {
        User user = new User(nextUid++);
        user.nickname = nickname;
        users.put(user.uid, user);
        return user;
    }

    /**
     * A new session for the user; the previous token stops working.
     */
    public synchronized String newSession(User user) {
        if (user.sid != null) {
            sessions.remove(user.sid);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sid = new StringBuilder();
        for (byte b : bytes) {
            sid.append(String.format("%02x", b & 0xff));
        }
        user.sid = sid.toString();
        sessions.put(user.sid, user.uid);
        return user.sid;
    }

    /**
     * The user whose issued token sid is; null when it is none.
     */
    public synchronized User userOfSession(String sid) {
        Long uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : users.get(uid);
    }

    /**
     * A fresh token that lets the user into the voice channel of the room.
     */
    public synchronized String voiceToken(User user, String rid) {
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder(user.uid + "-" + rid + "-");
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }

    public synchronized User user(long uid) {
        return users.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized void bindPhone(User user, String phone) {
        if (user.phone != null) {
            usersByPhone.remove(user.phone);
        }
        user.phone = phone;
        usersByPhone.put(phone, user);
    }

    // ==================== rooms ====================

    public synchronized Room room(int rid) {
        return rooms.get(rid);
    }

    public synchronized List<Room> rooms(int kind) {
        List<Room> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.kind == kind) {
                list.add(room);
            }
        }
        return list;
    }

    public synchronized Room roomOf(User user, int kind) {
        Room room = rooms.get(user.rid);
        return room != null && room.kind == kind ? room : null;
    }

    public synchronized Room createRoom(User owner, int kind, int type, int seatCount) {
        Room room = new Room(nextRid++, kind, seatCount);
        room.type = type;
        room.owner = owner.uid;
        rooms.put(room.rid, room);
        join(owner, room);
        return room;
    }

    /**
     * Takes the lowest free seat (voice rooms: none). Joining the room the user is in keeps the seat.
     */
    public synchronized void join(User user, Room room) {
        if (user.rid == room.rid && room.members.containsKey(user.uid)) {
            return;
        }
        leave(user);
        int seat = 0;
        for (int i = 1; i <= room.seatCount; i++) {
            if (!room.members.containsValue(i) && !room.lockedSeats.contains(i)) {
                seat = i;
                break;
            }
        }
        room.members.put(user.uid, seat);
        user.rid = room.rid;
    }

    /**
     * Leaves the user's room; an empty room is closed, an owner leaving passes the room on.
     */
    public synchronized void leave(User user) {
        Room room = rooms.get(user.rid);
        user.rid = 0;
        if (room == null) {
            return;
        }
        room.members.remove(user.uid);
        room.ready.remove(user.uid);
        if (room.members.isEmpty()) {
            rooms.remove(room.rid);
        } else if (room.owner == user.uid) {
            room.owner = room.members.keySet().iterator().next();
        }
    }

    /**
     * The first game room of the type that still has a free seat.
     */
    public synchronized Room findOpenRoom(int kind, int type) {
        for (Room room : rooms.values()) {
            if (room.kind == kind && room.type == type && room.seated() < room.seatCount
                    && !room.hasPassword()) {
                return room;
            }
        }
        return null;
    }

    // ==================== private chat ====================

    public synchronized ChatMessage addMessage(long from, long to, String msgId, String content, int type, Any extra) {
        ChatMessage message = new ChatMessage();
        message.mid = nextMid++;
        message.from = from;
        message.to = to;
        message.msgId = msgId;
        message.content = content;
        message.type = type;
        message.extra = extra;
        message.time = lastMessageTime = Math.max(System.currentTimeMillis(), lastMessageTime + 1);
        messages.add(message);
        return message;
    }

    /**
     * Messages from peer to uid not yet confirmed, oldest first.
     */
    public synchronized List<ChatMessage> unconfirmed(long uid, long peer) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messages) {
            if (message.to == uid && message.from == peer && !message.confirmed) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Unconfirmed messages to uid, grouped by sender in order of the first message.
     */
    public synchronized Map<Long, List<ChatMessage>> unconfirmedBySender(long uid) {
        Map<Long, List<ChatMessage>> map = new LinkedHashMap<>();
        for (ChatMessage message : messages) {
            if (message.to == uid && !message.confirmed) {
                map.computeIfAbsent(message.from, k -> new ArrayList<>()).add(message);
            }
        }
        return map;
    }

    public synchronized void confirm(long uid, long peer) {
        for (ChatMessage message : messages) {
            if (message.to == uid && message.from == peer) {
                message.confirmed = true;
            }
        }
    }

    /**
     * Messages between uid and peer that uid still sees, oldest first.
     */
    public synchronized List<ChatMessage> conversation(long uid, long peer) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messages) {
            if (((message.from == uid && message.to == peer) || (message.from == peer && message.to == uid))
                    && message.visibleTo(uid)) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * The latest message uid sees with each peer, latest conversation first.
     */
    public synchronized List<ChatMessage> lastMessages(long uid) {
        Map<Long, ChatMessage> last = new LinkedHashMap<>();
        for (ChatMessage message : messages) {
            if ((message.from == uid || message.to == uid) && message.visibleTo(uid)) {
                long peer = message.from == uid ? message.to : message.from;
                last.remove(peer);
                last.put(peer, message);
            }
        }
        List<ChatMessage> list = new ArrayList<>(last.values());
        Collections.reverse(list);
        return list;
    }

    // ==================== broadcasts ====================

    public synchronized Broadcast addBroadcast(long uid, int type, String content, long fid, long rid, long targetId) {
        Broadcast broadcast = new Broadcast();
        broadcast.id = nextBroadcastId++;
        broadcast.uid = uid;
        broadcast.type = type;
        broadcast.content = content;
        broadcast.fid = fid;
        broadcast.rid = rid;
        broadcast.targetId = targetId;
        broadcast.createTime = System.currentTimeMillis() / 1000;
        broadcasts.add(broadcast);
        return broadcast;
    }

    /**
     * Newest first; uid 0 for everyone's.
     */
    public synchronized List<Broadcast> broadcasts(long uid) {
        List<Broadcast> list = new ArrayList<>();
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            Broadcast broadcast = broadcasts.get(i);
            if (uid == 0 || broadcast.uid == uid) {
                list.add(broadcast);
            }
        }
        return list;
    }

    public synchronized boolean deleteBroadcast(long uid, int id) {
        return broadcasts.removeIf(b -> b.id == id && b.uid == uid);
    }

    /** The broadcast with the id, null when there is none. */
    public synchronized Broadcast broadcast(int id) {
        for (Broadcast broadcast : broadcasts) {
            if (broadcast.id == id) {
                return broadcast;
            }
        }
        return null;
    }

    /** Puts the broadcast first in the lists, as the newest. */
    public synchronized void topBroadcast(int id) {
        Broadcast broadcast = broadcast(id);
        broadcasts.remove(broadcast);
        broadcasts.add(broadcast);
    }
}
