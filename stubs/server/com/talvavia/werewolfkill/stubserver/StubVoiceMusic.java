/*
 * Stand-in for the game's servers (not the game's own server code): music and KTV in voice rooms, a
 * small song library with search and per-user collections (HTTP /song/*), and each room's queue of
 * picked songs with its play state on the command socket (4015-4018, pushes 3012-3016 and 3039).
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.number;
import static com.talvavia.werewolfkill.stubserver.StubCommandSocket.string;

/**
 * The host turns music on (4008 button 1); people on the seats pick songs (4015 type 1) into the
 * room's queue, whose head is the song playing. The host's player reports its start (4018 type 2)
 * and progress (type 1) and moves on (type 3); 4015 type 2 pauses or resumes the head and takes any
 * other song out of the queue; 4018 type 4 moves a song up next. Every change goes to the room.
 */
public class StubVoiceMusic implements StubArea, StubVoiceRooms.Part {

    private static final int E_ILLEGAL = 10029;
    private static final int E_NOT_OWNER = 10035;
    private static final int PAGE = 20;

    /** A song of the library. */
    static final class Song {
        final int id;
        final String name;
        final String singer;
        final int seconds;

        Song(int id, String name, String singer, int seconds) {
            this.id = id;
            this.name = name;
            this.singer = singer;
            this.seconds = seconds;
        }

        String url() {
            return "https://media.example/songs/" + id + ".mp3";
        }
    }

    static final List<Song> SONGS = List.of(
            new Song(1, "Moon River", "Audrey", 163),
            new Song(2, "Blue Sky", "Lan Tian", 201),
            new Song(3, "Little Star", "Xing Xing", 95),
            new Song(4, "Sea Breeze", "Hai Feng", 240),
            new Song(5, "Night Train", "Ye Che", 187));

    /** A song picked into a room's queue. */
    static final class Pick {
        final long uid;
        final Song song;
        final int orderId;

        Pick(long uid, Song song, int orderId) {
            this.uid = uid;
            this.song = song;
            this.orderId = orderId;
        }
    }

    /** A room's music: on or off, and its queue, whose head is the song playing (voice rooms and blood tower rooms). */
    static final class RoomMusic {
        boolean on;
        boolean paused = true;
        int nextOrderId = 1;
        final List<Pick> queue = new ArrayList<>();
    }

    private static final class Music {
        final Map<Integer, RoomMusic> rooms = new HashMap<>();
        final Map<Long, Set<Integer>> collected = new HashMap<>();
    }

    private final StubVoiceRooms rooms;

    StubVoiceMusic(StubVoiceRooms rooms) {
        this.rooms = rooms;
        rooms.addPart(this);
    }

    private Music music() {
        return rooms.state.part(Music.class, Music::new);
    }

    private RoomMusic music(StubState.Room room) {
        return music(rooms.state, room);
    }

    static RoomMusic music(StubState state, StubState.Room room) {
        return state.part(Music.class, Music::new).rooms.computeIfAbsent(room.rid, rid -> new RoomMusic());
    }

    static Song song(int id) {
        for (Song song : SONGS) {
            if (song.id == id) {
                return song;
            }
        }
        return null;
    }

    @Override
    public StubCommandSocket.Reply command(int commandId, JsonObject body, StubState.User user) {
        StubState.Room room = rooms.roomOf(user);
        boolean ours = commandId == 4015 || commandId == 4016 || commandId == 4017 || commandId == 4018
                || (commandId == 4008 && number(body, "button_type") == 1);
        if (!ours) {
            return null;
        }
        if (room == null) {
            return StubCommandSocket.Reply.error(10037, "不在房间中");
        }
        RoomMusic music = music(room);
        boolean host = room.owner == user.uid;
        switch (commandId) {
            case 4008:
                if (!host) {
                    return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
                }
                music.on = !music.on;
                return StubCommandSocket.Reply.ok(null).then(() -> rooms.pushSwitch(room, user, 1, music.on));
            case 4016: {
                // a sound effect of the host's panel, played for everyone
                JsonObject sound = obj("rid", room.rid, "sound_id", number(body, "sound_id"));
                return host ? StubCommandSocket.Reply.ok(null).then(() -> rooms.pushRoom(room, 3012, sound))
                        : StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
            }
            case 4017:
                return StubCommandSocket.Reply.ok(queue(rooms.state, music));
            case 4015:
                return number(body, "type") == 1 ? pick(room, music, body, user) : pauseOrRemove(room, music, body, user);
            default:
                return play(room, music, body, user);
        }
    }

    private StubCommandSocket.Reply pick(StubState.Room room, RoomMusic music, JsonObject body, StubState.User user) {
        Song song = song((int) number(body, "song_id"));
        if (!music.on) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "房主未开启点歌");
        }
        if (song == null || StubVoiceRooms.seatOf(room, user.uid) < 0) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "麦上玩家才能点歌");
        }
        Pick pick = new Pick(user.uid, song, music.nextOrderId++);
        music.queue.add(pick);
        return StubCommandSocket.Reply.ok(null).then(() -> rooms.pushRoom(room, 3014,
                obj("rid", room.rid, "type", 2, "song_id", song.id, "order_id", pick.orderId)));
    }

    /** 4015 type 2: the head of the queue pauses or resumes, any other song leaves the queue. */
    private StubCommandSocket.Reply pauseOrRemove(StubState.Room room, RoomMusic music, JsonObject body,
                                                  StubState.User user) {
        int index = indexOf(music, (int) number(body, "song_id"), (int) number(body, "order_id"));
        if (index < 0) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "歌曲不在列表中");
        }
        Pick pick = music.queue.get(index);
        if (room.owner != user.uid && pick.uid != user.uid) {
            return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
        }
        if (index == 0) {
            music.paused = !music.paused;
            return StubCommandSocket.Reply.ok(null).then(() -> socket().pushRoom(room, 3013, state(room, music), user.uid));
        }
        music.queue.remove(index);
        return StubCommandSocket.Reply.ok(null).then(() -> removed(room, pick));
    }

    /** 4018: the host's player reports progress (1), a start (2), the end (3), or moves a song up next (4). */
    private StubCommandSocket.Reply play(StubState.Room room, RoomMusic music, JsonObject body, StubState.User user) {
        if (room.owner != user.uid) {
            return StubCommandSocket.Reply.error(E_NOT_OWNER, "你不是房主");
        }
        int type = (int) number(body, "type");
        if (type == 3) {
            if (music.queue.isEmpty()) {
                return StubCommandSocket.Reply.ok(null);
            }
            Pick done = music.queue.remove(0);
            music.paused = true;
            return StubCommandSocket.Reply.ok(null).then(() -> removed(room, done));
        }
        int index = indexOf(music, (int) number(body, "song_id"), (int) number(body, "order_id"));
        if (index < 0) {
            return StubCommandSocket.Reply.error(E_ILLEGAL, "歌曲不在列表中");
        }
        if (type == 1) {
            JsonElement process = body.get("process");
            return StubCommandSocket.Reply.ok(null).then(() -> socket().pushRoom(room, 3016, obj("rid", room.rid,
                    "song_id", music.queue.get(index).song.id, "order_id", music.queue.get(index).orderId,
                    "process", process == null ? new JsonArray() : process), user.uid));
        }
        if (type == 2 && index == 0) {
            music.paused = false;
            String url = music.queue.get(0).song.url();
            return StubCommandSocket.Reply.ok(null).then(() -> {
                socket().pushRoom(room, 3013, state(room, music), user.uid);
                socket().pushRoom(room, 3039, obj("rid", room.rid, "song_url", url), user.uid);
            });
        }
        if (type == 4 && index > 1) {
            music.queue.add(1, music.queue.remove(index));
            return StubCommandSocket.Reply.ok(null).then(() -> rooms.pushRoom(room, 3014, obj("rid", room.rid, "type", 3)));
        }
        return StubCommandSocket.Reply.ok(null);
    }

    private StubCommandSocket socket() {
        return rooms.socket;
    }

    private void removed(StubState.Room room, Pick pick) {
        rooms.pushRoom(room, 3014, obj("rid", room.rid, "type", 1, "song_id", pick.song.id, "order_id", pick.orderId));
    }

    static int indexOf(RoomMusic music, int songId, int orderId) {
        for (int i = 0; i < music.queue.size(); i++) {
            Pick pick = music.queue.get(i);
            if (pick.song.id == songId && pick.orderId == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** The queue as 4017 (and a blood tower room's 1059) lists it (PickSongBean). */
    static JsonArray queue(StubState state, RoomMusic music) {
        JsonArray list = new JsonArray();
        StubState.User uploader = StubVoiceRooms.uploader(state);
        for (Pick pick : music.queue) {
            StubState.User picker = state.user(pick.uid);
            list.add(obj("uid", pick.uid, "avatar", picker.avatar, "song", obj("id", pick.song.id,
                    "uploader_name", uploader.nickname, "lyric_url", "", "song_name", pick.song.name, "order_id", pick.orderId,
                    "singer_name", pick.song.singer, "song_url", pick.song.url(), "song_time_sec", pick.song.seconds)));
        }
        return list;
    }

    /** The head of the queue as the room's song (3013, a blood tower room's 2021, and song in the room info). */
    private JsonObject state(StubState.Room room, RoomMusic music) {
        return playing(rooms.state, room, music);
    }

    static JsonObject playing(StubState state, StubState.Room room, RoomMusic music) {
        Pick pick = music.queue.get(0);
        StubState.User picker = state.user(pick.uid);
        return obj("rid", room.rid, "song_name", pick.song.name, "singer_name", pick.song.singer,
                "song_url", pick.song.url(), "lyric_url", "", "song_avatar", picker.avatar, "song_id", pick.song.id,
                "order_id", pick.orderId, "song_pause", music.paused, "song_process", new JsonArray());
    }

    @Override
    public void addRoomInfo(JsonObject info, StubState.Room room) {
        RoomMusic music = music(room);
        info.addProperty("music", music.on);
        if (!music.queue.isEmpty()) {
            info.add("song", state(room, music));
        }
    }

    // ==================== HTTP ====================

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        Set<Integer> collected = music().collected.computeIfAbsent(user.uid, uid -> new LinkedHashSet<>());
        String key = form.getOrDefault("search_key", "").trim().toLowerCase(Locale.ROOT);
        switch (path) {
            case "/song/get_songs_v2":
                return StubApi.ok(obj("songs", page(SONGS, StubApi.intOf(form, "page"), collected)));
            case "/song/search_songs":
                return StubApi.ok(obj("list", page(matching(SONGS, key), StubApi.intOf(form, "page"), collected)));
            case "/song/get_collect_songs": {
                List<Song> songs = collectedSongs(collected);
                int offset = Math.max(0, StubApi.intOf(form, "offset"));
                int limit = StubApi.intOf(form, "limit") > 0 ? StubApi.intOf(form, "limit") : PAGE;
                return StubApi.ok(obj("collect_num", songs.size(), "collect_songs",
                        items(songs.subList(Math.min(offset, songs.size()), Math.min(offset + limit, songs.size())), collected)));
            }
            case "/song/search_collect_songs":
                return StubApi.ok(items(matching(collectedSongs(collected), key), collected));
            case "/song/collect_song": {
                Song song = song(StubApi.intOf(form, "song_id"));
                if (song == null) {
                    return StubApi.fail(404, "歌曲不存在");
                }
                // type 0 collects, 1 takes the song out of the collection
                if (StubApi.intOf(form, "type") == 0) {
                    collected.add(song.id);
                } else {
                    collected.remove(song.id);
                }
                return StubApi.ok(null);
            }
            default:
                return null;
        }
    }

    private static List<Song> collectedSongs(Set<Integer> collected) {
        List<Song> songs = new ArrayList<>();
        for (int id : collected) {
            songs.add(song(id));
        }
        return songs;
    }

    private static List<Song> matching(List<Song> songs, String key) {
        List<Song> found = new ArrayList<>();
        for (Song song : songs) {
            if (song.name.toLowerCase(Locale.ROOT).contains(key) || song.singer.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(song);
            }
        }
        return found;
    }

    /** Page 1, 2, ... of 20 songs. */
    private JsonArray page(List<Song> songs, int page, Set<Integer> collected) {
        int from = Math.max(0, page - 1) * PAGE;
        return items(songs.subList(Math.min(from, songs.size()), Math.min(from + PAGE, songs.size())), collected);
    }

    /** SongRepoItem of each song. */
    private JsonArray items(List<Song> songs, Set<Integer> collected) {
        JsonArray list = new JsonArray();
        StubState.User uploader = rooms.uploader();
        for (Song song : songs) {
            list.add(obj("id", song.id, "music_name", song.name, "singer_name", song.singer, "lyric_url", "",
                    "music_url", song.url(), "uploader_uid", uploader.uid, "uploader_name", uploader.nickname, "upload_time", 0,
                    "music_time_sec", song.seconds, "play_count", 0, "collected", collected.contains(song.id),
                    "state", 1, "reason", ""));
        }
        return list;
    }
}
