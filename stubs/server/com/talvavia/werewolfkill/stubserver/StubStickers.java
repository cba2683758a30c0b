/*
 * Stand-in for the game's servers (not the game's own server code): chat stickers (/sticker/*)
 * that users upload and collect, kept per user, and the magic emoji sent to a player in a room
 * (commands 4046 and 1069, pushed to the room as 2027).
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.numbers;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvavia.libsocket.proto.ProtoChat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubStickers implements StubArea {

    /** Stickers a page of the hot list holds. */
    static final int PAGE = 20;

    /**
     * The magic emoji on sale: id, name, price in coins, seconds shown. The server's catalog, as
     * the gift list is; the images are left to the app's placeholders.
     */
    private static final Object[][] MAGIC_EMOJI = {
            {1L, "Rose", 10L, 5L}, {2L, "Egg", 10L, 5L}, {3L, "Kiss", 20L, 5L}, {4L, "Bomb", 30L, 5L}};

    private final StubState state;
    private final StubCommandSocket socket;
    private long nextId = 1;
    private final Map<Long, Sticker> stickers = new LinkedHashMap<>();
    /** uid -> the ids of the user's own stickers, in the user's order */
    private final Map<Long, List<Long>> custom = new HashMap<>();

    static class Sticker {
        long id;
        String path;
        String payload;
        /** users who have it among their own */
        int owners;

        JsonObject json() {
            return obj("id", id, "path", path, "payload", payload);
        }
    }

    StubStickers(StubState state, StubCommandSocket socket) {
        this.state = state;
        this.socket = socket;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        List<Long> mine = custom.computeIfAbsent(user.uid, k -> new ArrayList<>());
        switch (path) {
            case "/sticker/list_custom":
                return ok(list(mine));
            case "/sticker/create": {
                Sticker sticker = new Sticker();
                sticker.id = nextId++;
                sticker.path = form.getOrDefault("path", "");
                sticker.payload = form.getOrDefault("payload", "");
                stickers.put(sticker.id, sticker);
                take(mine, sticker);
                return ok(sticker.json());
            }
            case "/sticker/collect": {
                Sticker sticker = stickers.get(longOf(form, "id"));
                if (sticker == null) {
                    return fail(404, "表情不存在");
                }
                if (!mine.contains(sticker.id)) {
                    take(mine, sticker);
                }
                return ok(null);
            }
            case "/sticker/order": {
                // the given stickers move to the front, in the given order
                List<Long> ids = numbers(form.get("ids"));
                ids.retainAll(mine);
                mine.removeAll(ids);
                mine.addAll(0, ids);
                return ok(null);
            }
            case "/sticker/delete":
                for (long id : numbers(form.get("ids"))) {
                    if (mine.remove(id)) {
                        stickers.get(id).owners--;
                    }
                }
                return ok(null);
            case "/sticker/list_hot": {
                // the most kept stickers first; a page starts after the cursor's sticker
                List<Long> hot = new ArrayList<>(stickers.keySet());
                hot.sort(Comparator.comparing((Long id) -> -stickers.get(id).owners).thenComparing(id -> -id));
                int from = hot.indexOf(longOf(form, "cursor")) + 1;
                return ok(list(hot.subList(from, Math.min(from + PAGE, hot.size()))));
            }
            case "/sticker/list_greet": {
                // the stickers others sent the user in private chat, latest first
                List<StubState.ChatMessage> received = new ArrayList<>();
                for (StubState.ChatMessage last : state.lastMessages(user.uid)) {
                    received.addAll(state.conversation(user.uid, last.from == user.uid ? last.to : last.from));
                }
                received.sort(Comparator.comparing((StubState.ChatMessage message) -> -message.mid));
                List<Long> greet = new ArrayList<>();
                for (StubState.ChatMessage message : received) {
                    long id = stickerOf(message);
                    if (message.to == user.uid && stickers.containsKey(id) && !greet.contains(id)) {
                        greet.add(id);
                    }
                }
                return ok(list(greet));
            }
            default:
                return null;
        }
    }

    private static void take(List<Long> mine, Sticker sticker) {
        mine.add(0, sticker.id);
        sticker.owners++;
    }

    private JsonArray list(List<Long> ids) {
        JsonArray list = new JsonArray();
        for (long id : ids) {
            list.add(stickers.get(id).json());
        }
        return list;
    }

    /** The sticker id a private message carries (type 8 with a StickerMsg), 0 for none. */
    private static long stickerOf(StubState.ChatMessage message) {
        try {
            return message.extra != null && message.extra.is(ProtoChat.StickerMsg.class)
                    ? message.extra.unpack(ProtoChat.StickerMsg.class).getId() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void addConfig(JsonObject config) {
        JsonArray list = new JsonArray();
        for (Object[] emoji : MAGIC_EMOJI) {
            list.add(obj("magic_emoji_id", emoji[0], "name", emoji[1], "price", emoji[2], "currency_type", 0,
                    "duration", emoji[3], "image_client", "", "image_miniapp", "", "store_image", ""));
        }
        config.add("magic_emoji", list);
    }

    /**
     * 4046 (voice room) and 1069 (game room): a magic emoji to a player of the sender's room, paid
     * in coins and shown to the whole room (2027).
     */
    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        if (commandId != 4046 && commandId != 1069) {
            return null;
        }
        Object[] emoji = null;
        for (Object[] each : MAGIC_EMOJI) {
            if (each[0].equals(body.has("magic_emoji_id") ? body.get("magic_emoji_id").getAsLong() : 0L)) {
                emoji = each;
            }
        }
        StubState.Room room = state.room(user.rid);
        StubState.User target = state.user(body.has("target_uid") ? body.get("target_uid").getAsLong() : 0);
        if (emoji == null || room == null || target == null || !room.members.containsKey(target.uid)) {
            return StubCommandSocket.Reply.error(10010, "目标不在房间中");
        }
        long price = (Long) emoji[2];
        if (user.coin < price) {
            return StubCommandSocket.Reply.error(10054, "金币不足~");
        }
        user.coin -= price;
        // a voice room keeps seat + 1 (StubVoiceRooms), a game room the seat itself
        int seat = room.members.get(target.uid) - (room.kind == StubState.ROOM_VOICE ? 1 : 0);
        JsonObject push = obj("seat", seat, "to_uid", target.uid,
                "to_nickname", target.nickname, "from_uid", user.uid, "from_avatar", user.avatar,
                "from_nickname", user.nickname, "magic_emoji_id", emoji[0],
                "end_time", System.currentTimeMillis() + (Long) emoji[3] * 1000, "hot", price);
        return StubCommandSocket.Reply.ok(new JsonObject()).then(() -> socket.pushRoom(room, 2027, push, 0));
    }
}
