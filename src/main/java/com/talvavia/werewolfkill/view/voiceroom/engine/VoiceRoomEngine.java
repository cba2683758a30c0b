/*
 * Keeps the one shared state of a voice chat room and passes socket commands into handlers. Each
 * ReceiveCmdEvent from VoiceEventBus goes to commandListener, which drops commands for another
 * room and gives the body and error to the BaseConsumer registered under the command id. Room,
 * seat, music, chat and game state live in public BaseLiveData fields that observers read and that
 * setters here update. Outgoing work sends commands through SocketInstance and drives TRTC audio
 * through TrtcInstVoice. initCommandHandlers must run before any command is handled, resetLiveData
 * re-publishes state and announces the join, and leaveRoom or exitRoom end with resetRoomState,
 * which returns the fields to their empty defaults.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.lib.baseutil.lang.Mapper;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.DaemonService;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.floating.FloatRoomExitEvent;
import com.talvavia.werewolfkill.base.floating.FloatUpdateEvent;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.common.trtc.VoiceMuteManager;
import com.talvavia.werewolfkill.common.trtc.detector.UtilApi;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.GlobalDataProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.bus.VoiceEventBus;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3004_UserSitDown;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3005_ExitRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3010_SeatMute;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3011_Gift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3014_MusicListChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3016_Progress;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3017_Emoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3020_Packet;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3033_DrawResultInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3034_DrawGameResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3042_Turtle;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3043_TurtleResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4050_ForbiddenMic;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionCurrentBid;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionResult;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ChatTopic;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RedPacketInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.util.VoiceErrorHelper;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.BaseConsumer;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer2027;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3002;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3003;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3004;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3005;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3006;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3007;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3008;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3009;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3010;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3011;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3012;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3013;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3014;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3015;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3016;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3017;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3018;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3019;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3020;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3021;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3022;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3023;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3024;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3025;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3026;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3027;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3028;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3029;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3030;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3031;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3032;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3033;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3034;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3035;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3036;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3037;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3038;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3039;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3042;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3043;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3044;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3047;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer3048;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer4004;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer4017;
import com.talvavia.werewolfkill.view.voiceroom.engine.consumer.Consumer5101;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;
import com.talvavia.werewolfkill.view.voiceroom.model.AudioEffectEnum;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;
import com.talvavia.werewolfkill.view.voiceroom.model.UserEnterEvent;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2.BaseLiveData2;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.LineInfo;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton built eagerly; the constructor is private, so every caller shares this one object and
 * the room state it holds.
 */
public class VoiceRoomEngine {
    /**
     * Created when the class loads. instance() and getInstance() both return this same reference.
     */
    private static VoiceRoomEngine instance = new VoiceRoomEngine();

    public static VoiceRoomEngine instance() {
        return instance;
    }

    public static VoiceRoomEngine getInstance() {
        return instance;
    }

    /**
     * Observable fields whose starting values are set in the constructor. resetRoomState puts most
     * of them back to those values when the room is left.
     */
    public BaseLiveData1<Boolean> micEnabled;
    public BaseLiveData1<Boolean> speakerEnabled;
    public BaseLiveData1<AudioEffectEnum> audioEffect;
    public BaseLiveData1<List<AbsMsgVM>> messages;
    public BaseLiveData1<AbsMsgVM> latestMessage;
    public BaseLiveData1<PrivateRoom> privateRoom;
    public BaseLiveData1<List<PickSongBean>> pickedSongs;
    public BaseLiveData1<Integer> pendingSeat;
    public BaseLiveData1<PkStateInfo> pkState;
    public BaseLiveData1<Double> musicVolume;
    public BaseLiveData1<Boolean> noSongPicked;
    public BaseLiveData1<List<LrcBean>> lrcLines;
    public BaseLiveData1<Integer> songIndex;
    public BaseLiveData1<Boolean> interactionEnabled;
    public BaseLiveData1<AuctionInfo> auctionInfo;
    public BaseLiveData1<AuctionResult> auctionResult;
    public BaseLiveData1<AuctionCurrentBid> auctionCurrentBid;
    public BaseLiveData1<RedPacketInfo> redPacketInfo;
    public BaseLiveData1<Boolean> chatMuted;
    public BaseLiveData1<Boolean> chatEnabled;
    public BaseLiveData1<Boolean> recordingEnabled;
    public BaseLiveData1<DrawInfo> drawInfo;
    public BaseLiveData1<LineInfo> drawLine;
    public BaseLiveData1<CMD_3033_DrawResultInfo> drawResult;
    public BaseLiveData1<CMD_3034_DrawGameResult> drawGameResult;
    public BaseLiveData1<Boolean> tipShown;
    public BaseLiveData1<CMD_3042_Turtle> turtleInfo;
    public BaseLiveData1<CMD_3043_TurtleResult> turtleResult;
    public BaseLiveData1<Boolean> lyricVisible;
    public BaseLiveData1<ChatTopic> chatTopic;
    public BaseLiveData1<UserEnterEvent> userEnterEvent;
    /**
     * A copy-on-write list, so it can be iterated while another thread adds entries without a
     * ConcurrentModificationException.
     */
    public List<UserEnterEvent> userEnterEvents = new CopyOnWriteArrayList<>();
    public boolean started = false;
    public boolean hasJoined = false;
    public LyricDownloader lyricDownloader = new LyricDownloader();
    /**
     * Cache keyed by uid. resetRoomState empties it, so entries never outlive the room they were
     * filled in.
     */
    public Map<Long, UserInfoMini> userInfoCache = new HashMap<>();
    public BaseLiveData1<MusicState> musicState;
    /**
     * Lyric lines read by findLrcIndex. That method treats the first entry as the earliest start
     * time and the last entry as the latest.
     */
    public List<LrcBean> lrcList;
    /**
     * Local file player, separate from the TRTC background music. playMusicFile drives it, and
     * stopMusicPlayer and leaveRoom stop it.
     */
    private final VoiceMusicPlayer musicPlayer;
    /**
     * Picks which of two labels reportCharterState sends. onEnterBackground sets it to true and
     * resetLiveData sets it back to false.
     */
    private boolean inBackground = false;
    /**
     * Epoch milliseconds at which the mic ban ends. setForbiddenTime only ever raises it, so a
     * shorter ban that arrives later cannot cut an active one short.
     */
    private long forbiddenUntil = 0L;

    /**
     * Sets the default values that resetRoomState restores. For example, the speaker starts on,
     * the mic off, the effect CLOSE and music Off.
     */
    private VoiceRoomEngine() {
        micEnabled = new BaseLiveData1<>(false);
        speakerEnabled = new BaseLiveData1<>(true);
        audioEffect = new BaseLiveData1<>(AudioEffectEnum.CLOSE);
        messages = new BaseLiveData1<>(new ArrayList<>());
        latestMessage = new BaseLiveData1<>();
        privateRoom = new BaseLiveData1<>();
        pickedSongs = new BaseLiveData1<>(new ArrayList<>());
        pendingSeat = new BaseLiveData1<>();
        pkState = new BaseLiveData1<>(new PkStateInfo());
        musicVolume = new BaseLiveData1<>(0.0);
        noSongPicked = new BaseLiveData1<>(true);
        lrcLines = new BaseLiveData1<>();
        songIndex = new BaseLiveData1<>();
        interactionEnabled = new BaseLiveData1<>(false);
        auctionInfo = new BaseLiveData1<>();
        auctionResult = new BaseLiveData1<>();
        auctionCurrentBid = new BaseLiveData1<>();
        redPacketInfo = new BaseLiveData1<>();
        chatMuted = new BaseLiveData1<>(false);
        chatEnabled = new BaseLiveData1<>(false);
        recordingEnabled = new BaseLiveData1<>(true);
        drawInfo = new BaseLiveData1<>();
        drawLine = new BaseLiveData1<>();
        drawResult = new BaseLiveData1<>();
        drawGameResult = new BaseLiveData1<>();
        tipShown = new BaseLiveData1<>(false);
        turtleInfo = new BaseLiveData1<>();
        turtleResult = new BaseLiveData1<>();
        lyricVisible = new BaseLiveData1<>();
        chatTopic = new BaseLiveData1<>();
        userEnterEvent = new BaseLiveData1<>();
        musicPlayer = new VoiceMusicPlayer();
        musicState = new BaseLiveData1<>(MusicState.Off);
    }

    /**
     * Zero means no room. commandListener filters by room only while this is positive, and
     * setRoomId copies it into GlobalDataProvider.
     */
    public long roomId;
    public String roomKey;
    /**
     * Null until setRoomType runs and again after resetRoomState. The volume listener skips its
     * mic-status check while it is null.
     */
    @Nullable
    public VoiceRoomType roomType;
    public long lastSyncTime;
    public long lastReportTime;
    public long enterTime;
    /**
     * Each BaseLiveData2 holds a command body together with the CmdInError that came with it, so
     * observers can see a failure in place of a body.
     */
    public BaseLiveData2<CMD_3002_RoomInfo, CmdInError> roomInfo = new BaseLiveData2<>();
    public BaseLiveData2<CMD_3004_UserSitDown, CmdInError> userSitDown = new BaseLiveData2<>();
    public BaseLiveData2<CMD_3005_ExitRoom, CmdInError> exitRoom = new BaseLiveData2<>();
    public BaseLiveData1<RoomSong> roomSong = new BaseLiveData1<>();
    public BaseLiveData1<CMD_3010_SeatMute> seatMute = new BaseLiveData1<>();
    public BaseLiveData1<CMD_3011_Gift> gift = new BaseLiveData1<>();
    public BaseLiveData1<CMD_3014_MusicListChange> musicListChange = new BaseLiveData1<>();
    public BaseLiveData1<CMD_3016_Progress> progress = new BaseLiveData1<>();
    public BaseLiveData2<CMD_3017_Emoji, CmdInError> emoji = new BaseLiveData2<>();
    public BaseLiveData1<CMD_3020_Packet> packet = new BaseLiveData1<>();
    public BaseLiveData2<CMD_2027_MagicEmoji, CmdInError> magicEmoji = new BaseLiveData2<>();
    /**
     * Published by setForbiddenTime with the same value stored in forbiddenUntil.
     */
    public BaseLiveData1<Long> forbiddenEndTime = new BaseLiveData1<>();
    /**
     * A seat counts as locked when its index is a key in this map; the value is never read here.
     * resetRoomState empties the map in place.
     */
    public BaseLiveData1<HashMap<Integer, Object>> lockedSeats = new BaseLiveData1<>(new HashMap<>());
    /**
     * Locked mics, keyed by seat index the same way. Observers are notified again after every
     * volume update.
     */
    public BaseLiveData1<HashMap<Integer, Object>> lockedMics = new BaseLiveData1<>(new HashMap<>());
    /**
     * Zero means no host is known. isHost, isHostUid and getHostUid all compare against this
     * value.
     */
    public BaseLiveData1<Long> hostUid = new BaseLiveData1<>(0L);
    /**
     * Maps seat index to the Player sitting there. Lookups by uid scan the values, and lookups by
     * seat scan the keys.
     */
    public BaseLiveData1<Map<Integer, Player>> seatPlayers = new BaseLiveData1<>(new HashMap<>());
    public BaseLiveData1<Integer> seatCount = new BaseLiveData1<>(0);
    /**
     * Holds uid to uid for the users speaking above the threshold; only the key set matters. The
     * volume listener clears and refills this same map on each callback.
     */
    public BaseLiveData1<HashMap<Long, Long>> speakingVolumes = new BaseLiveData1<>(new HashMap<>());
    /**
     * Remote uids muted locally because they spoke while not seated. observeSeatMute unmutes any
     * of them who later appears in seatPlayers.
     */
    public List<Long> mutedUids = new ArrayList<>();
    public BaseLiveData1<MultiUserSimpleInfo> audienceInfo = new BaseLiveData1<>(new MultiUserSimpleInfo());
    /**
     * Stays null until the first mergeMemberInfo call. That merge adopts the incoming object
     * itself.
     */
    public BaseLiveData1<MultiUserSimpleInfo> memberInfo = new BaseLiveData1<>();

    /**
     * Reads engineState. Although that field is declared further down, its initializer runs before
     * the constructor body, so the value is set by the time any method can run.
     */
    public EngineState getEngineState() {
        return engineState.getValue();
    }

    /**
     * Reached only through dispatchForbiddenMic. It records a positive remaining ban through
     * setForbiddenTime and returns false whether or not a ban was recorded.
     */
    private boolean handleForbiddenMic(CommandIn commandIn, CMD_4050_ForbiddenMic body, CmdInError error) {
        if (body != null && body.getRemainForbiddenTime() > 0) {
            setForbiddenTime(body.getRemainForbiddenTime());
            return false;
        }
        return false;
    }

    /**
     * The comparison uses ==, so a null roomType just gives false.
     */
    public boolean isMarryRoom() {
        return this.roomType == VoiceRoomType.Marry;
    }

    /**
     * Starts the stat duration timer for the current roomId. It runs on every resetLiveData and
     * every onEnterBackground call.
     */
    private void reportRoomStat() {
        StatInst.startDurationTimer(roomId);
    }

    /**
     * Registers commandListener on VoiceEventBus and maps each handled command id to a new
     * consumer. Ids not in this map are ignored by the listener. Calling it again replaces the
     * consumers, because HashMap.put overwrites, and also adds one more seat observer.
     */
    public void initCommandHandlers() {
        VoiceEventBus.getInstance().register(ReceiveCmdEvent.class, commandListener);
        consumers.put(3002, new Consumer3002());
        consumers.put(3003, new Consumer3003());
        consumers.put(3004, new Consumer3004());
        consumers.put(3005, new Consumer3005());
        consumers.put(3006, new Consumer3006());
        consumers.put(3007, new Consumer3007());
        consumers.put(3008, new Consumer3008());
        consumers.put(3009, new Consumer3009());
        consumers.put(3010, new Consumer3010());
        consumers.put(3011, new Consumer3011());
        consumers.put(3012, new Consumer3012());
        consumers.put(3013, new Consumer3013());
        consumers.put(3014, new Consumer3014());
        consumers.put(3015, new Consumer3015());
        consumers.put(3016, new Consumer3016());
        consumers.put(3017, new Consumer3017());
        consumers.put(3018, new Consumer3018());
        consumers.put(3019, new Consumer3019());
        consumers.put(3020, new Consumer3020());
        consumers.put(3021, new Consumer3021());
        consumers.put(3022, new Consumer3022());
        consumers.put(3023, new Consumer3023());
        consumers.put(3024, new Consumer3024());
        consumers.put(3025, new Consumer3025());
        consumers.put(3026, new Consumer3026());
        consumers.put(3027, new Consumer3027());
        consumers.put(3028, new Consumer3028());
        consumers.put(3029, new Consumer3029());
        consumers.put(3030, new Consumer3030());
        consumers.put(3031, new Consumer3031());
        consumers.put(3032, new Consumer3032());
        consumers.put(3033, new Consumer3033());
        consumers.put(3034, new Consumer3034());
        consumers.put(3035, new Consumer3035());
        consumers.put(3036, new Consumer3036());
        consumers.put(3037, new Consumer3037());
        consumers.put(3038, new Consumer3038());
        consumers.put(3039, new Consumer3039());
        consumers.put(3042, new Consumer3042());
        consumers.put(3043, new Consumer3043());
        consumers.put(3044, new Consumer3044());
        consumers.put(3047, new Consumer3047());
        consumers.put(3048, new Consumer3048());
        consumers.put(4004, new Consumer4004());
        consumers.put(4017, new Consumer4017());
        consumers.put(5101, new Consumer5101());
        consumers.put(2027, new Consumer2027());
        // Installs the observer that lifts local mutes once a speaker takes a seat.
        observeSeatMute();
    }

    /**
     * Sends a duration stat that carries the room type and charter type from the last room info,
     * with a label chosen by inBackground. It does nothing when no room info is held, for example
     * after resetRoomState has cleared it.
     */
    private void reportCharterState() {
        CMD_3002_RoomInfo roomInfo = instance().roomInfo.getFirst();
        if (roomInfo != null) {
            StatInst.trackRoomDuration(roomId, inBackground ? "语音房挂起" : "语音房非挂起", roomInfo.room_type, roomInfo.chartered_room_type);
        }
    }

    public long getForbiddenUntil() {
        return forbiddenUntil;
    }

    /**
     * Entry point for every received command. The event is cast to ReceiveCmdEvent, so the bus
     * must deliver only that type to this listener.
     */
    private VoiceEventBus.OnEventListener commandListener = new VoiceEventBus.OnEventListener() {
        @Override
        public void onEvent(Object data) {
            ReceiveCmdEvent event = (ReceiveCmdEvent) data;
            AbsCmdInBody body = event.body;
            // Ignore commands that belong to a different room
            if (body != null) {
                long roomId = body.rid;
                // Drops the command only when both room ids are positive and differ. Example: the
                // engine is in room 100; a body with rid 200 is dropped, a body with rid 0 passes,
                // and while the engine's room is 0 every command passes. A null body always
                // passes.
                if (roomId > 0 && roomId != instance().getRoomId() && instance().getRoomId() > 0) return;
            }
            int cmdId = event.command.header.command_id;
            // A command id with no registered consumer is dropped silently.
            BaseConsumer consumer = consumers.get(cmdId);
            if (consumer != null) {
                consumer.consume(event.body, event.error);
            }
        }
    };

    /**
     * Sends command 4050 under the tag REQUEST_TAG_VOICE and gives its reply to a
     * ForbiddenMicCmdListener built around this engine. resetLiveData calls it on each (re)join.
     */
    private void requestVoiceInfo() {
        CommandOut out = CmdGenerator.sendCommand4050();
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new ForbiddenMicCmdListener(this));
    }

    /**
     * When the seat map changes, any uid in mutedUids that now holds a seat is unmuted in TRTC and
     * removed from the list. With nobody muted, the observer returns at once.
     */
    private void observeSeatMute() {
        instance().seatPlayers.addObserver(new BaseObserver1<Map<Integer, Player>>() {
            @Override
            public void onValueChanged(Map<Integer, Player> value) {
                if (mutedUids.isEmpty()) {
                    return;
                }
                for (Player seat : value.values()) {
                    Long uid = seat.uid;
                    if (mutedUids.contains(uid)) {
                        // uid is a boxed Long, so this calls remove(Object) and removes by value,
                        // not by index.
                        mutedUids.remove(uid);
                        TrtcInstVoice.getInstance().muteUserAudio(uid + "", false);
                        LogUtil.d("mute uid cancel: {}", uid);
                    }
                }
            }
        });
    }

    /**
     * Returns the engine to its no-room state. The exit event is posted first, because it reads
     * getRoomId() before the id is set to zero. The held collections are emptied in place rather
     * than replaced, so any code still holding those maps or lists sees them empty.
     */
    private void resetRoomState() {
        EventBus.getDefault().post(new FloatRoomExitEvent(String.valueOf(getRoomId())));
        // Setting the room to zero also turns off the room filter in commandListener.
        roomId = 0;
        roomKey = null;
        roomType = null;
        hasJoined = false;
        lastSyncTime = 0;
        userInfoCache.clear();
        GlobalDataProvider.INSTANCE.setRoomId(0);
        GlobalDataProvider.INSTANCE.setRoomClass(null);
        roomInfo.clear();
        userSitDown.clear();
        exitRoom.clear();
        roomSong.clear();
        gift.clear();
        lockedSeats.getValue().clear();
        lockedMics.getValue().clear();
        hostUid.setValue(0L);
        seatPlayers.getValue().clear();
        seatCount.setValue(0);
        speakingVolumes.getValue().clear();
        audienceInfo.setValue(new MultiUserSimpleInfo());
        micEnabled.setValue(false);
        speakerEnabled.setValue(true);
        audioEffect.setValue(AudioEffectEnum.CLOSE);
        messages.getValue().clear();
        latestMessage.clear();
        privateRoom.clear();
        pickedSongs.getValue().clear();
        memberInfo.clear();
        pendingSeat.clear();
        pkState.setValue(new PkStateInfo());
        musicVolume.setValue(0.0);
        musicState.setValue(MusicState.Off);
        songIndex.clear();
        interactionEnabled.setValue(false);
        auctionInfo.clear();
        auctionResult.clear();
        auctionCurrentBid.clear();
        chatMuted.clear();
        chatEnabled.clear();
        recordingEnabled.clear();
        drawInfo.clear();
        drawLine.clear();
        drawResult.clear();
        drawGameResult.clear();
        tipShown.clear();
        turtleInfo.clear();
        turtleResult.clear();
        lyricVisible.clear();
        chatTopic.clear();
        magicEmoji.clear();
        // Stops the room service that setRoomId started for a positive room id.
        DaemonService.Companion.stopRoomService(WKApplication.getInstance());
    }

    /**
     * Time of the last progress report, used to space the reports at least 1.5 seconds apart.
     */
    private long lastProgressReport = 0;
    /**
     * Given to playBgm only when this user is host, so these callbacks, and the progress and
     * completion commands they send, come from the host's device.
     */
    private TRTCCloud.BGMNotify bgmNotify = new TRTCCloud.BGMNotify() {
        @Override
        public void onBGMStart(int code) {
        }

        @Override
        public void onBGMProgress(long progressMs, long durationMs) {
            // Runs at most once per 1500 ms, however often TRTC reports progress.
            if (System.currentTimeMillis() - lastProgressReport > 1500) {
                RoomSong song = instance().roomSong.getValue();
                // Shifts the lyric index down by one, so the result ranges from -1 upward.
                // Example: findLrcIndex returns 5, so lrcIndex is 4 and scrollPosition is (4 - 1)
                // * 22 = 66. When it returns 0, lrcIndex is -1 and the scroll position is clamped
                // to 0.
                int lrcIndex = Math.max(0, findLrcIndex(progressMs)) - 1;
                int scrollPosition = Math.max(0, (lrcIndex - 1) * 22);
                if (song != null) {
                    CommandOut cmd = CmdGenerator.sendPlayProcessTypeOne(
                            song.song_id,
                            song.order_id,
                            durationMs,
                            progressMs,
                            lrcIndex,
                            scrollPosition
                    );
                    SocketInstance.getInstance().sendCommand(cmd);
                }
                // Updated even when no song is set, so the throttle keeps working without a
                // current song.
                lastProgressReport = System.currentTimeMillis();
            }
        }

        @Override
        public void onBGMComplete(int code) {
            // Every device that gets the callback marks the music complete. Only the host also
            // sends the type-three song command, the same command playNextSong sends.
            markMusicComplete();
            if (isHost()) {
                CommandOut cmd = CmdGenerator.sendSongTypeThree();
                SocketInstance.getInstance().sendCommand(cmd);
            }
        }
    };

    private int findLrcIndex(long positionMs) {
        int seconds = (int) positionMs;
        if (CollectionUtil.isEmpty(lrcList)) return 0;
        if (seconds < CollectionUtil.getFirst(lrcList).getStartTime()) return 0;
        if (seconds > CollectionUtil.getLast(lrcList).getStartTime()) return lrcList.size() - 1;
        for (int i = 0; i < lrcList.size(); i++) {
            if (seconds >= lrcList.get(i).getStartTime() && seconds <= lrcList.get(i).getEndTime()) return i;
        }
        return 0;
    }

    /**
     * Installs the TRTC volume callback. On each callback it rebuilds speakingVolumes from the
     * users above the threshold, checks the mic status of loud users, and reports loud users who
     * are not seated.
     */
    public void registerVolumeListener() {
        TrtcInstVoice.getInstance().setVoiceListener(new TrtcInstVoice.VoiceListener() {
            @Override
            public void onVolumeChanged(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes) {
                HashMap<Long, Long> speakingMap = speakingVolumes.getValue();
                speakingMap.clear();
                // The default of 10 applies unless the config holds a positive volume_threshold. A
                // volume equal to the threshold does not count as speaking.
                int threshold = 10;
                if (ConfigProvider.getInstance().getValue() != null &&
                        ConfigProvider.getInstance().getValue().extra != null &&
                        ConfigProvider.getInstance().getValue().extra.volume_threshold > 0) {
                    threshold = ConfigProvider.getInstance().getValue().extra.volume_threshold;
                }
                for (TRTCCloudDef.TRTCVolumeInfo info : volumes) {
                    if (info.volume > threshold) {
                        if (roomType != null) {
                            // Runs only when the room type is known, because the check needs
                            // roomType.id.
                            VoiceMuteManager.checkMicStatus(info.userId, roomId, roomType.id);
                        }
                    }
                }
                int finalThreshold = threshold;
                List<Long> speakers = CollectionUtil.filterList(
                        CollectionUtil.mapList(volumes, new Mapper<TRTCCloudDef.TRTCVolumeInfo, Long>() {
                            @Override
                            public Long transform(TRTCCloudDef.TRTCVolumeInfo item) {
                                // An empty userId is counted as the local user's own uid. Quiet
                                // entries map to 0, and the filter below removes every value that
                                // is not above zero. Example: with threshold 10 and volumes {"":
                                // 30, "42": 5, "77": 15}, the speakers are the local uid and 77.
                                return item.volume > finalThreshold
                                        ? (TextUtils.isEmpty(item.userId) ? UserInfoProvider.getInstance().getUid() : NumberUtil.toLong(item.userId))
                                        : 0L;
                            }
                        }),
                        new Filter<Long>() {
                            @Override
                            public boolean accept(Long item) {
                                return item > 0;
                            }
                        }
                );
                if (CollectionUtil.isNotEmpty(speakers)) {
                    ArrayList<String> offSeatSpeakers = new ArrayList<>();
                    for (int i = 0; i < CollectionUtil.listSize(speakers); i++) {
                        long uid = speakers.get(i);
                        speakingMap.put(uid, uid);
                        // An unseated user who is speaking is always logged, but is added to the
                        // error report only while the local user holds a seat.
                        if (!isOnSeat(uid)) {
                            WSLogUtil.recordLog("VoiceRoomEngine", 10001,
                                    "onSpeakerStateChange! uid: " + uid);
                            if (isSelfOnSeat()) {
                                offSeatSpeakers.add(String.valueOf(uid));
                            }
                        }
                    }
                    if (offSeatSpeakers.size() > 0) {
                        VoiceErrorHelper.INSTANCE.reportVoiceError(offSeatSpeakers, getRoomId());
                    }
                }
                // Sets back the same map object that was refilled in place, so its observers are
                // told of the new contents.
                speakingVolumes.setValue(speakingMap);
                lockedMics.notifyObservers();
            }
        });
    }

    /**
     * A null host value gives false. The default host value is 0.
     */
    public boolean isHost() {
        return hostUid.getValue() != null && hostUid.getValue() == UserInfoProvider.getInstance().getUid();
    }

    /**
     * Linear scan of seatPlayers by uid.
     */
    public boolean isSelfOnSeat() {
        return findPlayerByUid(UserInfoProvider.getInstance().getUid()) != null;
    }

    public long getHostUid() {
        return hostUid.getValue() == null ? 0L : hostUid.getValue();
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * Checks memberInfo, not audienceInfo, for an entry with this uid. The comparator subtracts
     * the uids and casts the result to int, and an entry without user_info returns -1, so it never
     * counts as a match. Null or empty info gives false.
     */
    public boolean isMember(long uid) {
        MultiUserSimpleInfo info = instance().memberInfo.getValue();
        if (info != null && !CollectionUtil.isEmpty(info.entries)) {
            return CollectionUtil.containsMatch(info.entries, uid, new Comparator2<MultiUserSimpleInfo.Entry, Long>() {
                @Override
                public int compare(MultiUserSimpleInfo.Entry entry, Long param) {
                    return entry.user_info == null ? -1 : (int) (entry.user_info.uid - param);
                }
            });
        }
        return false;
    }

    /**
     * Returns -1 when the uid holds no seat.
     */
    public int getSeatByUid(long uid) {
        Player player = findPlayerByUid(uid);
        return player != null ? player.seat : -1;
    }

    /**
     * Despite its name, this reads memberInfo. It returns null when no member info has been merged
     * yet.
     */
    public UserInfoMini getAudienceUserInfo(long uid) {
        return memberInfo.getValue() == null ? null : memberInfo.getValue().find(uid);
    }

    /**
     * Reads audienceInfo, which starts as an empty MultiUserSimpleInfo and is reset to one.
     */
    public UserInfoMini getUserInfo(long uid) {
        return audienceInfo.getValue() == null ? null : audienceInfo.getValue().find(uid);
    }

    /**
     * True only when the mic flag is set and the local user is the host. A null flag counts as
     * off.
     */
    public boolean isSelfHostMicOn() {
        Boolean micEnabled = this.micEnabled.getValue();
        return micEnabled != null && micEnabled && instance().isHost();
    }

    public boolean isHostUid(long uid) {
        return hostUid.getValue() != null && hostUid.getValue() == uid;
    }

    /**
     * A null map counts as all mics unlocked. A seat is locked as soon as its key is present,
     * whatever value is stored.
     */
    public boolean isMicUnlocked(int seat) {
        HashMap<Integer, Object> lockedMicMap = lockedMics.getValue();
        return lockedMicMap != null ? !lockedMicMap.containsKey(seat) : true;
    }

    public boolean hasPrivateRoom() {
        return instance().privateRoom.getValue() != null;
    }

    public boolean isMuted(long uid) {
        return mutedUids.contains(uid);
    }

    /**
     * Acts only when isLive is true. A speaking uid that holds a seat has any earlier local mute
     * lifted; one without a seat is muted in TRTC and through UtilApi, and added to mutedUids for
     * observeSeatMute to undo later. A uidStr that cannot be parsed is caught and only logged.
     */
    public void setUserMuted(String uidStr, boolean isLive) {
        if (isLive) {
            try {
                Long uid = Long.valueOf(uidStr);
                if (findPlayerByUid(uid) != null) {
                    if (mutedUids.contains(uid)) {
                        mutedUids.remove(uid);
                        TrtcInstVoice.getInstance().muteUserAudio(uid + "", false);
                        LogUtil.d("mute uid cancel: {}", uid);
                    }
                } else {
                    mutedUids.add(uid);
                    TrtcInstVoice.getInstance().muteUserAudio(uid + "", true);
                    UtilApi.setStreamMute(roomId, uidStr, true);
                    LogUtil.d("mute uid: {}", uid);
                }
            } catch (Exception e) {
                LogUtil.d("check mute error: {}", e);
            }
        }
    }

    /**
     * Same rule as isMicUnlocked, applied to lockedSeats.
     */
    public boolean isSeatUnlocked(int seat) {
        HashMap<Integer, Object> lockedSeatMap = lockedSeats.getValue();
        return lockedSeatMap != null ? !lockedSeatMap.containsKey(seat) : true;
    }

    /**
     * Same matching rule as isMember, applied to audienceInfo.
     */
    public boolean isAudience(long uid) {
        MultiUserSimpleInfo info = instance().audienceInfo.getValue();
        if (info != null && !CollectionUtil.isEmpty(info.entries)) {
            return CollectionUtil.containsMatch(info.entries, uid, new Comparator2<MultiUserSimpleInfo.Entry, Long>() {
                @Override
                public int compare(MultiUserSimpleInfo.Entry entry, Long param) {
                    return entry.user_info == null ? -1 : (int) (entry.user_info.uid - param);
                }
            });
        }
        return false;
    }

    /**
     * Does nothing, and notifies no one, when newInfo or its entries is null. The first merge
     * adopts newInfo as the held value. Later merges upsert by uid: a match replaces the entry at
     * its index and a new uid is appended. Example: [A(1), B(2)] merged with [B'(2), C(3)] gives
     * [A, B', C]. Every entry must have a non-null user_info, because the comparator reads it
     * without a check.
     */
    public void mergeMemberInfo(MultiUserSimpleInfo newInfo) {
        if (newInfo != null && newInfo.entries != null) {
            MultiUserSimpleInfo currentInfo = memberInfo.getValue();
            if (currentInfo == null) {
                memberInfo.setValue(newInfo);
            } else {
                if (currentInfo.entries == null) currentInfo.entries = new ArrayList<>();
                for (int i = 0; i < CollectionUtil.listSize(newInfo.entries); i++) {
                    MultiUserSimpleInfo.Entry entry = newInfo.entries.get(i);
                    int existIndex = CollectionUtil.indexOfMatch(
                            currentInfo.entries, entry,
                            new Comparator2<MultiUserSimpleInfo.Entry, MultiUserSimpleInfo.Entry>() {
                                @Override
                                public int compare(MultiUserSimpleInfo.Entry entry, MultiUserSimpleInfo.Entry param) {
                                    return (int) (entry.user_info.uid - param.user_info.uid);
                                }
                            });
                    if (existIndex == -1) {
                        currentInfo.entries.add(entry);
                    } else {
                        currentInfo.entries.set(existIndex, entry);
                    }
                }
            }
            // A single notification after all entries are merged, because changes made in place to
            // the held list are not announced on their own.
            memberInfo.notifyObservers();
        }
    }

    /**
     * Same upsert rules as mergeMemberInfo, applied to audienceInfo, including the need for a
     * non-null user_info on every entry.
     */
    public void mergeAudienceInfo(MultiUserSimpleInfo newInfo) {
        if (newInfo != null && newInfo.entries != null) {
            MultiUserSimpleInfo currentInfo = audienceInfo.getValue();
            if (currentInfo == null) {
                audienceInfo.setValue(newInfo);
            } else {
                if (currentInfo.entries == null) currentInfo.entries = new ArrayList<>();
                for (int i = 0; i < CollectionUtil.listSize(newInfo.entries); i++) {
                    MultiUserSimpleInfo.Entry entry = newInfo.entries.get(i);
                    int existIndex = CollectionUtil.indexOfMatch(
                            currentInfo.entries, entry,
                            new Comparator2<MultiUserSimpleInfo.Entry, MultiUserSimpleInfo.Entry>() {
                                @Override
                                public int compare(MultiUserSimpleInfo.Entry entry, MultiUserSimpleInfo.Entry param) {
                                    return (int) (entry.user_info.uid - param.user_info.uid);
                                }
                            });
                    if (existIndex == -1) {
                        currentInfo.entries.add(entry);
                    } else {
                        currentInfo.entries.set(existIndex, entry);
                    }
                }
            }
            audienceInfo.notifyObservers();
        }
    }

    public boolean isOnSeat(long uid) {
        return findPlayerByUid(uid) != null;
    }

    /**
     * Unboxes without a null check. This class only ever sets a non-null value here (true at
     * construction and on reset).
     */
    public boolean isSpeakerEnabled() {
        return speakerEnabled.getValue();
    }

    /**
     * musicState gets only non-null MusicState values in this class, so the isOpen call has a
     * value to work on.
     */
    public boolean isMusicOpen() {
        return musicState.getValue().isOpen();
    }

    /**
     * Returns -1 when the local user holds no seat.
     */
    public int getSelfSeat() {
        return getSeatByUid(UserInfoProvider.getInstance().getUid());
    }

    /**
     * Returns the player that the map's iteration yields first, which for a HashMap does not
     * follow seat order. Returns 0 when no one is seated.
     */
    public long getFirstSeatUid() {
        Player player = CollectionUtil.getFirstValue(seatPlayers.getValue());
        return player != null ? player.uid : 0L;
    }

    /**
     * Returns the first seated player with this uid, or null when there is none.
     */
    public Player findPlayerByUid(long uid) {
        return CollectionUtil.findFirstValue(seatPlayers.getValue(), new Filter<Player>() {
            @Override
            public boolean accept(Player item) {
                return item.uid == uid;
            }
        });
    }

    public Player findPlayerBySeat(int seat) {
        return CollectionUtil.getValueByFilter(seatPlayers.getValue(), new Filter<Integer>() {
            @Override
            public boolean accept(Integer key) {
                // The key is unboxed here, so seats are compared by value.
                return key == seat;
            }
        });
    }

    public void updateAudioSubscribe(List<String> uids) {
        // Passes the current roomId together with the uid list to TRTC.
        TrtcInstVoice.getInstance().updateSeatUsers(roomId, uids);
    }

    /**
     * Blocks leaving while the local user holds a seat and a draw game exists that is not in its
     * waiting state. In that case it shows a notice dialog on the current activity and returns
     * false; in every other case it returns true.
     */
    public boolean checkCanLeave() {
        DrawInfo drawInfo = instance().drawInfo.getValue();
        if (isSelfOnSeat() && null != drawInfo && !drawInfo.isWaiting()) {
            MessageDialog.Config dialogConfig = new MessageDialog.Config();
            dialogConfig.showCancel = false;
            dialogConfig.confirmText = ResUtil.getString(R.string.text_i_know);
            dialogConfig.title = ResUtil.getString(R.string.text_notice);
            dialogConfig.message = ResUtil.getString(R.string.kill_oper_loading);
            Activity activity = ActivityHelper.getCurrentActivity();
            new MessageDialog(activity, dialogConfig).show();
            return false;
        }
        return true;
    }

    public void playNextSong() {
        // currentBgmUrl is cleared before the stop, so TrtcInstVoice no longer holds the old
        // track's URL.
        TrtcInstVoice.getInstance().currentBgmUrl = null;
        TrtcInstVoice.getInstance().stopBgm();
        CommandOut cmd = CmdGenerator.sendSongTypeThree();
        SocketInstance.getInstance().sendCommand(cmd);
        // Uses the second picked song as the next one. When there is none, the queue is cleared in
        // place and observers are notified by hand. Otherwise the next song is converted and
        // played, which starts the BGM only on the host.
        PickSongBean queueSong = CollectionUtil.getSecond(instance().pickedSongs.getValue());
        if (queueSong == null) {
            noSongPicked.setValue(true);
            instance().roomSong.setValue(null);
            instance().pickedSongs.getValue().clear();
            instance().pickedSongs.notifyObservers();
            instance().markMusicOn();
        } else {
            RoomSong song = queueSong.convert();
            instance().playMusic(song);
        }
    }

    public void playMusicFile(String url) {
        musicPlayer.play(url);
    }

    /**
     * Appends to the message list in place, which notifies no one, and then publishes the new
     * message through latestMessage, which does.
     */
    public void addMessage(AbsMsgVM msg) {
        messages.getValue().add(msg);
        latestMessage.setValue(msg);
    }

    /**
     * Stores the effect and applies it as the TRTC reverb type.
     */
    public void setAudioEffect(AudioEffectEnum effect) {
        audioEffect.setValue(effect);
        TrtcInstVoice.getInstance().setReverbType(effect);
    }

    public void markMusicComplete() {
        musicState.setValue(MusicState.Complete);
    }

    /**
     * Also records the room id and VoiceRoomActivity in GlobalDataProvider. The room service
     * starts only for a positive id, and resetRoomState undoes all three.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
        GlobalDataProvider.INSTANCE.setRoomId(roomId);
        GlobalDataProvider.INSTANCE.setRoomClass(VoiceRoomActivity.class);
        if (roomId > 0) {
            DaemonService.Companion.startRoomService(WKApplication.getInstance());
        }
    }

    /**
     * Every device clears its song and sets music to Off, but only the host stops the TRTC
     * background music.
     */
    public void stopMusic() {
        instance().roomSong.setValue(null);
        instance().musicState.setValue(MusicState.Off);
        if (isHost()) {
            TrtcInstVoice.getInstance().stopBgm();
        }
    }

    /**
     * Stamps the start time on the enum constant itself, which is shared by every use of it.
     * Setting On_Created or On_Joined is at once followed by On_Start with a fresh time stamp, so
     * observers see two values in a row. Example: setEngineState(On_Joined) publishes On_Joined
     * and then On_Start.
     */
    public void setEngineState(EngineState state) {
        state.stateStartTime = System.currentTimeMillis();
        instance().engineState.setValue(state);
        if (state == EngineState.On_Created) {
            EngineState.On_Start.stateStartTime = System.currentTimeMillis();
            instance().engineState.setValue(EngineState.On_Start);
        }
        if (state == EngineState.On_Joined) {
            EngineState.On_Start.stateStartTime = System.currentTimeMillis();
            instance().engineState.setValue(EngineState.On_Start);
        }
    }

    public MusicState getMusicState() {
        return musicState.getValue();
    }

    public void markMusicOn() {
        instance().musicState.setValue(MusicState.On);
    }

    public void setRoomType(VoiceRoomType type) {
        instance().roomType = type;
    }

    /**
     * Only changes musicState; playback itself is not touched here.
     */
    public void pauseMusic(RoomSong song) {
        instance().musicState.setValue(MusicState.Pause);
    }

    public void setRoomKey(String key) {
        instance().roomKey = key;
    }

    /**
     * Every device sets the state to Playing, but only the host starts TRTC playback with
     * bgmNotify, which then sends progress reports and the completion command.
     */
    public void playMusic(RoomSong song) {
        instance().musicState.setValue(MusicState.Playing);
        if (isHost()) {
            TrtcInstVoice.getInstance().playBgm(song, bgmNotify);
        }
    }

    public void markMusicPlaying(RoomSong song) {
        instance().musicState.setValue(MusicState.Playing);
    }

    public void stopMusicPlayer() {
        musicPlayer.stop();
    }

    /**
     * Pushes the current value of many fields to their observers again, with gift and
     * latestMessage notified with the flag true. It then sends the bare command 4017, asks for the
     * mic-ban info and reports stats. reportCharterState runs before inBackground is cleared, so
     * its label describes the period that just ended.
     */
    public void resetLiveData() {
        instance().roomInfo.notifyObservers();
        instance().userSitDown.notifyObservers();
        instance().exitRoom.notifyObservers();
        instance().gift.notifyObserversWith(true);
        instance().lockedSeats.notifyObservers();
        instance().lockedMics.notifyObservers();
        instance().hostUid.notifyObservers();
        instance().seatPlayers.notifyObservers();
        instance().seatCount.notifyObservers();
        instance().speakingVolumes.notifyObservers();
        instance().audienceInfo.notifyObservers();
        instance().micEnabled.notifyObservers();
        instance().audioEffect.notifyObservers();
        instance().messages.notifyObservers();
        instance().latestMessage.notifyObserversWith(true);
        instance().privateRoom.notifyObservers();
        instance().memberInfo.notifyObservers();
        instance().pkState.notifyObservers();
        instance().musicVolume.notifyObservers();
        instance().musicState.notifyObservers();
        instance().interactionEnabled.notifyObservers();
        instance().auctionInfo.notifyObservers();
        instance().redPacketInfo.notifyObservers();
        instance().lyricVisible.notifyObservers();
        instance().chatTopic.notifyObservers();
        instance().chatMuted.notifyObservers();
        instance().chatEnabled.notifyObservers();
        instance().drawInfo.notifyObservers();
        instance().drawLine.notifyObservers();
        instance().tipShown.notifyObservers();
        instance().turtleInfo.notifyObservers();
        instance().userEnterEvent.notifyObservers();
        CommandOut joinCmd = CmdGenerator.buildBareCommand(4017);
        SocketInstance.getInstance().sendCommand(joinCmd);
        requestVoiceInfo();
        reportCharterState();
        reportRoomStat();
        inBackground = false;
    }

    /**
     * remainForbiddenTime is multiplied by 1000 and added to the current time. Example: at
     * 1,000,000 ms with 30 left, the new end is 1,030,000. If the stored end is already 1,050,000,
     * it is kept and published again.
     */
    public void setForbiddenTime(long remainForbiddenTime) {
        long newForbiddenUntil = TimeUtil.currentTimeMillis() + (remainForbiddenTime * 1000);
        forbiddenUntil = Math.max(forbiddenUntil, newForbiddenUntil);
        forbiddenEndTime.setValue(forbiddenUntil);
    }

    /**
     * Although declared below the constructor, it is set before the constructor body runs, as Java
     * runs all field initializers first.
     */
    public BaseLiveData1<EngineState> engineState = new BaseLiveData1<>(EngineState.On_Init);

    /**
     * Reports while inBackground still holds its old value, and only then marks the engine as
     * backgrounded. The report is skipped when no room is set.
     */
    public void onEnterBackground() {
        if (roomId > 0) {
            reportCharterState();
            reportRoomStat();
        }
        inBackground = true;
    }

    public void onHungUp() {
        engineState.setValue(EngineState.On_HungUp);
        // Tells the floating window, by room id, that the room was hung up.
        EventBus.getDefault().post(new FloatUpdateEvent(String.valueOf(getRoomId())));
    }

    /**
     * Leaves without the steps leaveRoom takes: no exit command, no stop-music command and no
     * consumer onFinish. State is reset first, then TRTC is left, and On_Exit is published last.
     */
    public void exitRoom() {
        resetRoomState();
        TrtcInstVoice.getInstance().exitRoom();
        engineState.setValue(EngineState.On_Exit);
    }

    /**
     * Full leave sequence. A host whose music is Playing sends a type-two song-order command for
     * the current song, or for the first picked song if none is set. Then it finishes every
     * consumer, leaves TRTC, sends the bare command 4004, publishes On_Exit and reports stats.
     * resetRoomState comes last because it clears the roomId and room info that reportCharterState
     * reads.
     */
    public void leaveRoom() {
        musicPlayer.stop();
        if (instance().isHost() && instance().getMusicState() == MusicState.Playing) {
            RoomSong song = instance().roomSong.getValue();
            if (song == null) {
                PickSongBean pickSongBean = CollectionUtil.getFirst(instance().pickedSongs.getValue());
                if (pickSongBean != null) {
                    song = pickSongBean.convert();
                }
            }
            if (song != null) {
                CommandOut stopMusicCmd = CmdGenerator.sendSongOrderTypeTwo(song.song_id, song.order_id);
                SocketInstance.getInstance().sendCommand(stopMusicCmd);
            }
        }
        CollectionUtil.forEachEntry(consumers,
                new Executor<Map.Entry<Integer, BaseConsumer<? extends AbsCmdInBody>>>() {
                    @Override
                    public void execute(Map.Entry<Integer, BaseConsumer<? extends AbsCmdInBody>> item) {
                        item.getValue().onFinish();
                    }
                });
        TrtcInstVoice.getInstance().exitRoom();
        CommandOut exitCmd = CmdGenerator.buildBareCommand(4004);
        SocketInstance.getInstance().sendCommand(exitCmd);
        instance().engineState.setValue(EngineState.On_Exit);
        reportCharterState();
        resetRoomState();
    }

    /**
     * Command id to consumer map, filled by initCommandHandlers. commandListener reads it, and
     * leaveRoom calls onFinish on every value.
     */
    public Map<Integer, BaseConsumer<? extends AbsCmdInBody>> consumers = new HashMap<>();

    // Static entry to the private forbidden-mic handler
    public static boolean dispatchForbiddenMic(VoiceRoomEngine engine, CommandIn commandIn, CMD_4050_ForbiddenMic body, CmdInError error) {
        // Returns handleForbiddenMic's result, which that method always gives as false.
        return engine.handleForbiddenMic(commandIn, body, error);
    }
}
