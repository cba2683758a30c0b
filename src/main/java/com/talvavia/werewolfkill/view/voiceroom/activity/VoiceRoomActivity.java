package com.talvavia.werewolfkill.view.voiceroom.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.databinding.VoiceRoomActivityBinding;
import com.talvavia.werewolfkill.event.DrawClearEvent;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IMulPlayerProvider;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayerUpdateProvider;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;
import com.talvavia.werewolfkill.view.voiceroom.dialog.AuctionUserBidPopup;
import com.talvavia.werewolfkill.view.voiceroom.dialog.VoicePKDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.MessageHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelperProvider;
import com.talvavia.werewolfkill.view.voiceroom.music.KTVHelperVoiceRoomImpl;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver2027;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3002;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3004;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3005;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3010;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3011;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3014;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver3017;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserver4050;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverAuctionBid;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverAuctionInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverAuctionResult;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverAuctionSwitch;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverCurrentSound;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawBottom;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawGameResult;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawOpen;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawResult;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawTips;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverDrawTraceInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverEngineState;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverGiftRank;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverInvitedSeatNo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverLookerCount;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverLyric;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverMsgList;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverMsgNew;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverMusicPlayerClearCache;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverMusicState;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverPacket;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverPkStateInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverPrivateRoom;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSeatLock;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSeatMute;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSeatUser;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSeatUserMap;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSongList;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSoundSwitch;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverSpeakers;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverTopicChatInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverTopicChatSwitch;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverTurtleInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverTurtleOpen;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverTurtleResult;
import com.talvavia.werewolfkill.view.voiceroom.observer.VoiceObserverUserEnter;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.IObserver;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2.BaseLiveData2;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2.BaseObserver2;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.BaseUAHandler;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerDraw;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerGiftRank;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerInvite;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerKTV;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerKeyboard;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerMoreIcon;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerNotice;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerOnlineCount;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerPrivateRoomHot;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerPromotion;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerRoomInfo;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerSeat;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerSendGift;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerSound;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice room screen. The room itself lives in VoiceRoomEngine, which keeps running while this
 * screen is closed (hang-up). The screen only binds its views to the engine: the user-action
 * handlers wire clicks, and the observers redraw the views from the engine's values.
 */
public class VoiceRoomActivity extends BaseActivity implements IKTVHelperProvider, IMulPlayerProvider {
    // 语音房页面是否打开
    public static boolean roomOpen = false;
    /**
     * Bid popups shown over the seats during an auction, keyed by seat index. Static because the
     * consumers, which outlive the screen, also close them.
     */
    public static HashMap<Integer, AuctionUserBidPopup> auctionBidPopups = new HashMap<>();

    public VoiceRoomActivityBinding binding;
    /**
     * Indexed by seat number. Null until the first room info picks the seat layout
     * (UAHandlerSeat.setupNormalSeats or setupWeddingSeats).
     */
    public VoiceSeatView[] seatViews;
    public VoicePKDialog pkDialog;
    public MessageHelper messageHelper;
    /**
     * Built with the activity, because the music player and lyric views ask for it while the
     * layout is inflated.
     */
    public KTVHelperVoiceRoomImpl ktvHelper = new KTVHelperVoiceRoomImpl(this);

    private IPlayerUpdateProvider playerUpdateProvider;
    private final List<BaseUAHandler> uaHandlers = new ArrayList<>();
    private final List<IObserver> observers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WSLogUtil.logError("VoiceRoomActivity.onCreate, rid=" + VoiceRoomEngine.instance().getRoomId());

        binding = VoiceRoomActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Pads the top bar by the status bar height so that content starts below it.
        ViewUtil.setSize(binding.voiceRoomTop.spaceStatusBar, 0, DeviceUtil.getStatusBarHeight(binding.getRoot()));

        messageHelper = new MessageHelper(binding.layoutVoiceRoomCenter.voiceRoomRecyclerView, binding.layoutGoToNewest);

        // Handlers first: the observers below look some of them up (seat, draw).
        initUAHandlers();
        registerObservers();

        roomOpen = true;

        // trtc: a hung-up room is still in TRTC, so only a room TRTC is not in is entered.
        long rid = VoiceRoomEngine.instance().getRoomId();
        if (TrtcInstVoice.getInstance().getRoomId() != rid) {
            VoiceRoomLauncher.fetchTrtcToken(rid, this);
        }
    }

    /**
     * The add order is the bind order. Calling this twice would bind every handler twice.
     */
    private void initUAHandlers() {
        uaHandlers.add(new UAHandlerSeat(this));
        uaHandlers.add(new UAHandlerRoomInfo(this));
        uaHandlers.add(new UAHandlerOnlineCount(this));
        uaHandlers.add(new UAHandlerGiftRank(this));
        uaHandlers.add(new UAHandlerNotice(this));
        uaHandlers.add(new UAHandlerPrivateRoomHot(this));
        uaHandlers.add(new UAHandlerSendGift(this));
        uaHandlers.add(new UAHandlerKeyboard(this));
        uaHandlers.add(new UAHandlerMoreIcon(this));
        uaHandlers.add(new UAHandlerSound(this));
        uaHandlers.add(new UAHandlerKTV(this));
        uaHandlers.add(new UAHandlerInvite(this));
        uaHandlers.add(new UAHandlerDraw(this));
        uaHandlers.add(new UAHandlerPromotion(this));
        for (BaseUAHandler handler : uaHandlers) {
            handler.bind();
        }
    }

    /**
     * Every observer is kept in observers, so release can detach them all from the engine, which
     * outlives this activity.
     */
    private void registerObservers() {
        VoiceRoomEngine engine = VoiceRoomEngine.instance();
        observe(engine.engineState, new VoiceObserverEngineState(this));
        observe(engine.roomInfo, new VoiceObserver3002(this));
        observe(engine.userSitDown, new VoiceObserver3004(this));
        observe(engine.exitRoom, new VoiceObserver3005(this));
        observe(engine.emoji, new VoiceObserver3017(this));
        observe(engine.magicEmoji, new VoiceObserver2027(this));
        observe(engine.seatMute, new VoiceObserver3010(this));
        observe(engine.gift, new VoiceObserver3011(this));
        observe(engine.musicListChange, new VoiceObserver3014(this));
        observe(engine.forbiddenEndTime, new VoiceObserver4050(this));
        observe(engine.seatPlayers, new VoiceObserverSeatUserMap(this));
        observe(engine.audienceInfo, new VoiceObserverSeatUser(this));
        observe(engine.memberInfo, new VoiceObserverGiftRank(this));
        observe(engine.seatCount, new VoiceObserverLookerCount(this));
        observe(engine.lockedSeats, new VoiceObserverSeatLock(this));
        observe(engine.lockedMics, new VoiceObserverSeatMute(this));
        observe(engine.speakingVolumes, new VoiceObserverSpeakers(this));
        observe(engine.micEnabled, new VoiceObserverSoundSwitch(this));
        observe(engine.pendingSeat, new VoiceObserverCurrentSound(this));
        observe(engine.songIndex, new VoiceObserverInvitedSeatNo(this));
        observe(engine.messages, new VoiceObserverMsgList(this));
        observe(engine.latestMessage, new VoiceObserverMsgNew(this));
        observe(engine.privateRoom, new VoiceObserverPrivateRoom(this));
        observe(engine.pkState, new VoiceObserverPkStateInfo(this));
        observe(engine.musicState, new VoiceObserverMusicState(this));
        observe(engine.noSongPicked, new VoiceObserverMusicPlayerClearCache(this));
        observe(engine.pickedSongs, new VoiceObserverSongList(this));
        observe(engine.lrcLines, new VoiceObserverLyric(this));
        observe(engine.interactionEnabled, new VoiceObserverAuctionSwitch(this));
        observe(engine.auctionInfo, new VoiceObserverAuctionInfo(this));
        observe(engine.auctionCurrentBid, new VoiceObserverAuctionBid(this));
        observe(engine.auctionResult, new VoiceObserverAuctionResult(this));
        observe(engine.redPacketInfo, new VoiceObserverPacket(this));
        observe(engine.chatMuted, new VoiceObserverDrawOpen(this));
        observe(engine.chatEnabled, new VoiceObserverDrawTips(this));
        observe(engine.recordingEnabled, new VoiceObserverDrawBottom(this));
        observe(engine.drawInfo, new VoiceObserverDrawInfo(this));
        observe(engine.drawLine, new VoiceObserverDrawTraceInfo(this));
        observe(engine.drawResult, new VoiceObserverDrawResult(this));
        observe(engine.drawGameResult, new VoiceObserverDrawGameResult(this));
        observe(engine.chatTopic, new VoiceObserverTopicChatInfo(this));
        observe(engine.lyricVisible, new VoiceObserverTopicChatSwitch(this));
        observe(engine.tipShown, new VoiceObserverTurtleOpen(this));
        observe(engine.turtleInfo, new VoiceObserverTurtleInfo(this));
        observe(engine.turtleResult, new VoiceObserverTurtleResult(this));
        observe(engine.userEnterEvent, new VoiceObserverUserEnter(this));
    }

    private <T> void observe(BaseLiveData1<T> liveData, BaseObserver1<T> observer) {
        liveData.addObserver(observer);
        observers.add(observer);
    }

    private <T1, T2> void observe(BaseLiveData2<T1, T2> liveData, BaseObserver2<T1, T2> observer) {
        liveData.addObserver(observer);
        observers.add(observer);
    }

    /**
     * Matches the exact class and returns the first match, or null when no such handler was added.
     */
    public <T extends BaseUAHandler> T findUAHandler(Class<T> cls) {
        for (BaseUAHandler handler : uaHandlers) {
            if (handler.getClass() == cls) {
                return cls.cast(handler);
            }
        }
        return null;
    }

    public ViewGroup getGiftAnimView() {
        return binding.giftAnimView;
    }

    /**
     * Closes this screen only. The engine decides whether the room goes on (hang-up) or was left;
     * it calls this through VoiceObserverEngineState in both cases. The observers are detached in
     * onDestroy, not here, because this runs while the engine is notifying them.
     */
    public void exitRoom() {
        roomOpen = false;
        finish();
    }

    /**
     * Detaches everything this screen attached to the engine.
     */
    private void release() {
        roomOpen = false;
        for (IObserver observer : observers) {
            observer.dispose();
        }
        observers.clear();
        ktvHelper.removeProgressObserver();

        // The popups and the PK dialog belong to this screen's window.
        for (AuctionUserBidPopup popup : auctionBidPopups.values()) {
            popup.dismiss();
        }
        auctionBidPopups.clear();
        if (pkDialog != null) {
            pkDialog.dismiss();
            pkDialog = null;
        }
    }

    /**
     * fromRoom is true for the bottom bar's gift button. A target who is not on a seat then still
     * gets the room's receiver list; from a player card such a target is sent to as a single
     * player.
     */
    public void showSendGiftDialog(IUser targetUser, boolean fromRoom) {
        TargetType targetType = TargetType.VoiceRoom;
        if (!VoiceRoomEngine.instance().isOnSeat(targetUser.getUid()) && !fromRoom) {
            targetType = TargetType.Player;
        }
        SendGiftDialog giftDialog = new SendGiftDialog(this, targetType, VoiceRoomEngine.instance().getRoomId(),
                targetUser.getUid(), 0L, false, binding.getRoot(), targetUser.getNickname(),
                targetUser.getAvatar(), SendGiftSense.VoiceRoom);
        giftDialog.setMultiPlayerProvider(this);
        giftDialog.show();
    }

    /**
     * Seat players' info first (audience info), then the gift-rank users' info (member info).
     */
    @Override
    public IUser getUser(long userId) {
        UserInfoMini user = VoiceRoomEngine.instance().getUserInfo(userId);
        if (user == null) {
            user = VoiceRoomEngine.instance().getAudienceUserInfo(userId);
        }
        return user;
    }

    /**
     * Seated players ordered by seat number.
     */
    @Override
    public List<IPlayer> getPlayers() {
        List<IPlayer> players = new ArrayList<>(VoiceRoomEngine.instance().seatPlayers.getValue().values());
        Collections.sort(players, (p1, p2) -> p1.getSeat() - p2.getSeat());
        return players;
    }

    /**
     * Same count as the online count in the top bar: seated players plus onlookers.
     */
    @Override
    public int getPlayerCount() {
        Integer onlookers = VoiceRoomEngine.instance().seatCount.getValue();
        return CollectionUtil.mapSize(VoiceRoomEngine.instance().seatPlayers.getValue()) + (onlookers == null ? 0 : onlookers);
    }

    /**
     * An empty result never reaches the callback. A failure reports code -1 with an empty message.
     */
    @Override
    public void loadUser(long userId, DataCallback<IUser> callback) {
        UserCacheManager.loadVoiceRoomUsers(disposables, Collections.singletonList(userId), new UserCacheManager.OnRequestDoneListener() {
            @Override
            public void onLoaded(List<UserInfoMini> list) {
                if (!list.isEmpty()) {
                    callback.onSuccess(list.get(0));
                }
            }

            @Override
            public void onFailed() {
                callback.onError(new RuntimeException(""), -1, "");
            }
        });
    }

    @Override
    public void setPlayerUpdateProvider(IPlayerUpdateProvider provider) {
        this.playerUpdateProvider = provider;
    }

    public IPlayerUpdateProvider getPlayerUpdateProvider() {
        return playerUpdateProvider;
    }

    @Override
    public IKTVHelper getKtvHelper() {
        return ktvHelper;
    }

    /**
     * Shows the given magic emoji again on every seat whose current magic emoji is this one, so a
     * seat shows the bean's latest image and times.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMagicEmoji(AppConfig.MagicEmojiBean bean) {
        CMD_3002_RoomInfo roomInfo = VoiceRoomEngine.instance().roomInfo.getFirst();
        if (bean == null || roomInfo == null || roomInfo.magic_emoji_info == null) {
            return;
        }
        for (Map.Entry<Integer, RoomMagicEmojiInfo> entry : roomInfo.magic_emoji_info.entrySet()) {
            RoomMagicEmojiInfo info = entry.getValue();
            VoiceSeatView seatView = CollectionUtil.getElement(seatViews, entry.getKey());
            if (seatView != null && info != null && info.getMagic_emoji_id() == bean.magic_emoji_id) {
                seatView.showMagicEmoji(bean, info.getEnd_time());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClearDraw(DrawClearEvent event) {
        UAHandlerDraw drawHandler = findUAHandler(UAHandlerDraw.class);
        if (drawHandler != null) {
            drawHandler.clearCanvas();
        }
    }

    /**
     * Back hangs up, like the top bar's hang-up button: the room goes on and this screen closes.
     */
    @Override
    public void onBackPressed() {
        VoiceRoomEngine.instance().onHungUp();
    }

    /**
     * Replays the engine's current values onto the views, since the room may have changed while
     * the screen was away (hang-up or app in background).
     */
    @Override
    protected void onStart() {
        super.onStart();
        VoiceRoomEngine.instance().resetLiveData();
    }

    @Override
    public boolean isNotStartOrLogin() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        VoiceRoomEngine.instance().onEnterBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WSLogUtil.logError("VoiceRoomActivity.onDestroy");
        release();
    }
}
