/*
 * Stand-in for the game's servers (not the game's own server code): the home screen's area.
 * Recommended rooms (command 1066) from the stand-in's rooms; the home state's gift bag, popular
 * star and broadcast bar; the gift bag list; the activity popups of the app config; and the
 * upgrade server's check (/api/check_upgrade) with the download it offers.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

/**
 * Settings (system properties) that choose what the run offers: {@link #LATEST_VERSION_PROPERTY}
 * the newest build's version code (unset: the asking app's own, so no update),
 * {@link #MIN_VERSION_PROPERTY} the oldest build that may still run: an older app must update, and
 * that build is on offer at least (unset: none) and
 * {@link #ACTIVITIES_PROPERTY} the running activities' names, comma-separated (unset: none).
 */
public class StubHome implements StubArea {

    public static final String LATEST_VERSION_PROPERTY = "wk.latestVersion";
    public static final String MIN_VERSION_PROPERTY = "wk.minVersion";
    public static final String ACTIVITIES_PROPERTY = "wk.activities";

    /** A new account's newbie gift bag (goods 1310, level 1) is on offer this long after sign-up. */
    static final long NEWBIE_BAG_SECONDS = 24 * 60 * 60;
    /** Room type of a voice room in the recommended list; its game_type is the voice room type. */
    private static final int RECOMMEND_VOICE_ROOM = 21;
    private static final int PAGE_SIZE = 20;
    private static final String DOWNLOAD_PATH = "/download/app.apk";

    private final StubState state;
    /** Base URL of the stand-in's upgrade host, known once the servers listen. */
    private final Supplier<String> upgradeHost;

    StubHome(StubState state, Supplier<String> upgradeHost) {
        this.state = state;
        this.upgradeHost = upgradeHost;
    }

    @Override
    public JsonObject answerPublic(String path, Map<String, String> form) {
        switch (path) {
            case "/api/check_upgrade": {
                // the upgrade server's own shape (no envelope)
                int asking = intOf(form, "version_code");
                int oldest = Integer.getInteger(MIN_VERSION_PROPERTY, 0);
                int latest = Math.max(Integer.getInteger(LATEST_VERSION_PROPERTY, asking), oldest);
                JsonObject result = obj("need_update", asking < latest);
                if (asking < latest) {
                    result = obj("need_update", true, "force", asking < oldest, "version_name", String.valueOf(latest),
                            "version_code", latest, "file_size", apk(latest).toString().length(),
                            "release_notes", "Build " + latest + " (running " + form.get("version") + ")",
                            "download_url", upgradeHost.get() + DOWNLOAD_PATH, "qiniu_file_hash", "", "message", "");
                }
                return obj("code", 200, "result", result);
            }
            case DOWNLOAD_PATH:
                return apk(Math.max(Integer.getInteger(LATEST_VERSION_PROPERTY, 0), Integer.getInteger(MIN_VERSION_PROPERTY, 0)));
            default:
                return null;
        }
    }

    /** What the stand-in serves as the newest build's package. */
    private static JsonObject apk(int versionCode) {
        return obj("package", "com.talvavia.werewolfkill", "version_code", versionCode);
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (!path.equals("/order/get_gift_bag_list")) {
            return null;
        }
        JsonArray bags = new JsonArray();
        long seconds = newbieBagSeconds(user);
        if (seconds > 0) {
            bags.add(obj("type", 1, "goods_id", 1310, "uid", user.uid, "level", 1,
                    "extra_info", obj("uid", user.uid, "nickname", user.nickname), "expire_seconds", seconds));
        }
        return ok(obj("gift_bags", bags));
    }

    private static long newbieBagSeconds(StubState.User user) {
        return Math.max(0, user.registerTime + NEWBIE_BAG_SECONDS - System.currentTimeMillis() / 1000);
    }

    @Override
    public void addHomeState(JsonObject homeState, StubState.User user) {
        homeState.addProperty("gift_bag_expire", newbieBagSeconds(user));
        // the popular star heads the Popular list: the most charm got today, in sign-up order among equals
        List<StubState.User> users = state.users();
        users.sort(Comparator.comparingInt(
                ranked -> -StubGiftRecords.of(state).total(ranked.uid, false, StubApi.TODAY, false)));
        StubState.User star = users.isEmpty() ? user : users.get(0);
        homeState.add("rank_info", obj("charm_rank_uid", star.uid, "charm_rank_avatar", star.avatar));
        JsonArray infos = new JsonArray();
        for (StubState.Broadcast broadcast : state.broadcasts(0)) {
            if (infos.size() < PAGE_SIZE) {
                StubState.User from = state.user(broadcast.uid);
                infos.add(obj("avatar", from.avatar, "uid", from.uid, "content", broadcast.content));
            }
        }
        homeState.add("broadcast_infos", infos);
    }

    @Override
    public void addConfig(JsonObject config) {
        JsonArray activities = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (String name : System.getProperty(ACTIVITIES_PROPERTY, "").split(",")) {
            if (!name.isBlank()) {
                activities.add(obj("name", name.trim(), "start_time", now, "end_time", now + 86400,
                        "alert_image", "https://images.example/activity/" + name.trim() + ".png",
                        "button_url", "https://images.example/activity/" + name.trim() + "_button.png",
                        "button_click_url", "https://images.example/activity/" + name.trim() + "_button_pressed.png", "btn_margin_bottom", 0,
                        "app_link", "", "h5", upgradeHost.get() + "/activity/" + name.trim()));
            }
        }
        config.add("activity", activities);
    }

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        if (commandId != 1066) {
            return null;
        }
        // every open room, the fullest first, a page at a time
        List<StubState.Room> rooms = new ArrayList<>(state.rooms(StubState.ROOM_GAME));
        rooms.addAll(state.rooms(StubState.ROOM_VOICE));
        rooms.sort((a, b) -> b.members.size() - a.members.size());
        int from = (Math.max(1, (int) StubCommandSocket.number(body, "page")) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < rooms.size() && i < from + PAGE_SIZE; i++) {
            StubState.Room room = rooms.get(i);
            boolean voice = room.kind == StubState.ROOM_VOICE;
            StubState.User owner = state.user(room.owner);
            list.add(obj("rid", room.rid, "room_name", room.name, "game_type", room.type,
                    "cur_player_num", voice ? room.members.size() : room.seated(),
                    "need_player_num", voice ? 0 : room.seatCount,
                    "room_avatar", room.cover == null || room.cover.isEmpty() ? owner.avatar : room.cover,
                    "hot_value", room.members.size(), "is_game_start", false, "activity_img", "",
                    "room_type", voice ? RECOMMEND_VOICE_ROOM : room.type, "voice_game", 0,
                    "is_chartered_room", false));
        }
        return StubCommandSocket.Reply.ok(obj("recommend_rooms", list));
    }
}
