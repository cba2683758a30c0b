/*
 * Hosts one werewolf game room screen and allows only one at a time: onCreate finishes a new
 * instance when the static roomActive flag is set or a saved state exists. An instance that passes
 * this check fetches a voice token and enters the TRTC room, registers one command handler per
 * server command id, and listens on GameEventBus for ReceiveCmdEvent. It then sends command 1009,
 * splits the snapshot into sticky 2001/2003/2015 events, and routes every event by room id and
 * command id to its handler, which shares room state through the one presenter. Top-bar clicks
 * open the exit, convene, settings, visit and favorite flows. releaseFloat reports stats and calls
 * release(), which tears down voice, presenter, audio, handlers and bus listeners only for the
 * instance that entered; onStart and onStop tell the server whether the player is online or in the
 * background.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.trtc.TRTCCloudDef;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.MessageDialogNew;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.dto.TrtcToken;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.activity.OnAppStatusListener;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.stat.StatHelper;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.trtc.GameMuteManager;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.databinding.RoomActivityTopBinding;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.event.GameMicSwitchChangeEvent;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.event.SpeakerEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.GlobalDataProvider;
import com.talvavia.werewolfkill.provider.ServerConfigProvider;
import com.talvavia.werewolfkill.provider.TrtcTokenProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.bus.GameEventBus;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2015_AwardWidthNewer;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PrivateTypeEnum;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.handler.ICmdHandler;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.convene.ConveneDialog;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler1001;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler1002;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler1003;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler1009;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler1024;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2001;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2002;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2003;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2005;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2006;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2007;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2009;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2010;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2011;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2012;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2013;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2014;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2015;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2016;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2027;
import com.talvavia.werewolfkill.view.gameroom.dialog.GameRoomSettingDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.RoleSnatchDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.VisitDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRoomActivity extends BaseActivity {
    // 游戏房间是否活跃
    public static boolean roomActive = false;
    // 是否已进入过游戏房间
    public static boolean hasEntered = false;

    public RoomActivityBinding binding = null;
    public GameRoomPresenter presenter = null;
    public RoleSnatchDialog roleSnatchDialog;
    private VisitDialog visitDialog;
    // 本实例是否已通过重复检查并进入房间
    private boolean roomEntered = false;
    /**
     * Keyed by socket command id and filled once in registerCmdHandlers; read by the event
     * listener, getCmdHandler and notifyHandler2027. A command id with no entry is ignored by the
     * listener.
     */
    private ArrayMap<Integer, ICmdHandler> cmdHandlers = new ArrayMap<>();

    /**
     * Receives each ReceiveCmdEvent posted on GameEventBus, including the sticky ones built from
     * the 1009 reply in onCreate, and hands it to the handler registered for its command id.
     */
    private GameEventBus.OnEventListener eventListener = new GameEventBus.OnEventListener() {
        @Override
        public void onEvent(Object object) {
            ReceiveCmdEvent event = (ReceiveCmdEvent) object;
            // Drops an event only when it has a body, the presenter already has a positive room
            // id, and the body's rid differs. Example: room id 42 with body.rid 43 is dropped and
            // body.rid 42 is handled; while the room id is still 0, or when the body is null, the
            // event always passes.
            if (event.body != null && presenter.getRoomId() > 0 && event.body.rid != presenter.getRoomId()) {
                return;
            }
            // Command, body and error are passed through as they are, so each handler decides what
            // to do with an error result.
            ICmdHandler cmdHandler = cmdHandlers.get(event.command.header.command_id);
            if (cmdHandler != null) {
                cmdHandler.handle(event.command, event.body, event.error);
            }
        }
    };

    /**
     * One listener serves the five top-bar views wired in onCreate and tells them apart by
     * reference comparison against the binding's views.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RoomActivityTopBinding topBinding = binding.layoutTop;
            if (v == topBinding.layoutRoomInfo) {
                // 退出指令处理
                tryExit();
            } else if (v == topBinding.imgCall) {
                // 召集令
                showConveneDialog();
            } else if (v == topBinding.imgSetting) {
                // 房间设置
                showSettingDialog();
            } else if (v == topBinding.layoutVisit) {
                // 观战
                showVisitDialog();
            } else if (v == topBinding.iconFavor) {
                toggleFavorite();
            }
        }
    };

    private void toggleFavorite() {
        // Sends 2 when the room is currently followed and 1 when it is not. The local is_follower
        // flag and the icon are flipped only in onSuccess, so a failed request leaves both
        // unchanged and only shows a toast.
        ApiHelper.request(WKNetWorkApi.getRoomService().followCharteredRoom(presenter.getRoomId(), presenter.privateRoom.room_info.is_follower ? 2L : 1L),
                new BaseActivityObserver<BaseResponse<Void>>(this) {

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        presenter.privateRoom.room_info.is_follower = !presenter.privateRoom.room_info.is_follower;

                        binding.layoutTop.iconFavor.setImageResource(
                                presenter.privateRoom.room_info.is_follower ? R.drawable.icon_room_favor_enable : R.drawable.icon_room_favor_disable
                        );
                    }
                });
    }

    // 召集弹窗
    private void showConveneDialog() {
        final GameRoomActivity that = this;
        // Passes isPublicRoom as a callback instead of its current value, so the dialog reads
        // presenter.roomInfo whenever it calls it.
        new ConveneDialog(this, () -> that.isPublicRoom()).show();
    }

    // 请求退出房间
    private boolean tryExit() {
        // When isGameBlockingExit returns true, a cancellable confirm dialog is shown and the
        // screen closes only through finish() on confirm. Otherwise the leave notice from
        // showLeaveDialog is shown and the screen stays. The return value says whether the confirm
        // dialog appeared, and neither caller uses it.
        if (isGameBlockingExit()) {
            MessageDialogNew.Config config = new MessageDialogNew.Config();
            config.showCancel = true;
            config.confirmText = ResUtil.getString(R.string.explore_exit);
            config.cancelText = ResUtil.getString(R.string._continue);
            config.title = ResUtil.getString(R.string.wereWolf_exitTitle);
            config.message = ResUtil.getString(R.string.wereWolf_exitMessage);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            };

            MessageDialogNew dialog = new MessageDialogNew(this, config);
            dialog.show();
            return true;
        } else {
            showLeaveDialog();
        }
        return false;
    }

    // 房间设置弹窗
    private void showSettingDialog() {
        // Opens the dialog at once when roomInfo is not yet set or chartered_room_type is 0 or
        // less. Chartered rooms first fetch the room from the server and store it in
        // presenter.privateRoom, so the dialog is built only after that data is in place.
        if (presenter.roomInfo == null || presenter.roomInfo.chartered_room_type <= 0) {
            final GameRoomSettingDialog dialog  = new GameRoomSettingDialog(this, presenter);
            dialog.show();
            return;
        }

        ApiHelper.request(WKNetWorkApi.getRoomService().getCharteredRoomInfo(presenter.roomInfo.rid, presenter.roomInfo.getRoomOwnerId()),
                new BaseActivityObserver<BaseResponse<PrivateRoom>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PrivateRoom> response) {
                        presenter.privateRoom = response.data;
                        final GameRoomSettingDialog dialog = new GameRoomSettingDialog(GameRoomActivity.this, presenter);
                        dialog.show();
                    }
                });
    }

    // 观战弹窗
    private void showVisitDialog() {
        // A new dialog is built on each click and kept in visitDialog so that dismissVisitDialog
        // can close it from elsewhere; it is anchored to the visit button.
        visitDialog = new VisitDialog(this, presenter);
        visitDialog.show(binding.layoutTop.layoutVisit);
    }

    // 离开房间时上报统计
    private void reportWerewolfKillStat() {
        if (presenter != null) {
            // Ends the timer that reportEnterRoom started under the same room id, using the
            // presenter's duration type and value.
            StatInst.trackFuncDuration(presenter.getRoomId(), "狼人杀",
                    presenter.getDurationStatType(), presenter.getDurationStatValue());
        }
    }

    private boolean isPublicRoom() {
        // Requires presenter.roomInfo to be set when called; compares its private_type with the
        // server value for public rooms.
        return presenter.roomInfo.private_type == PrivateTypeEnum.TypePublic.server_value;
    }

    // 注册CMD处理器
    private void registerCmdHandlers(final GameRoomPresenter presenter) {
        // Every handler receives this activity and the same presenter, so they share room state
        // through it. A server command is dispatched only if its id is put here; ids 1001–1024 and
        // 2001–2027 are covered, with gaps such as 2004 and 2008.
        GameRoomActivity activity = GameRoomActivity.this;
        cmdHandlers.put(1001, new CmdHandler1001(activity, presenter));
        cmdHandlers.put(1002, new CmdHandler1002(activity, presenter));
        cmdHandlers.put(1003, new CmdHandler1003(activity, presenter));
        cmdHandlers.put(1009, new CmdHandler1009(activity, presenter));
        cmdHandlers.put(1024, new CmdHandler1024(activity, presenter));
        cmdHandlers.put(2001, new CmdHandler2001(activity, presenter));
        cmdHandlers.put(2002, new CmdHandler2002(activity, presenter));
        cmdHandlers.put(2003, new CmdHandler2003(activity, presenter));
        cmdHandlers.put(2005, new CmdHandler2005(activity, presenter));
        cmdHandlers.put(2006, new CmdHandler2006(activity, presenter));
        cmdHandlers.put(2007, new CmdHandler2007(activity, presenter));
        cmdHandlers.put(2009, new CmdHandler2009(activity, presenter));
        cmdHandlers.put(2010, new CmdHandler2010(activity, presenter));
        cmdHandlers.put(2011, new CmdHandler2011(activity, presenter));
        cmdHandlers.put(2012, new CmdHandler2012(activity, presenter));
        cmdHandlers.put(2013, new CmdHandler2013(activity, presenter));
        cmdHandlers.put(2014, new CmdHandler2014(activity, presenter));
        cmdHandlers.put(2015, new CmdHandler2015(activity, presenter));
        cmdHandlers.put(2016, new CmdHandler2016(activity, presenter));
        cmdHandlers.put(2027, new CmdHandler2027(activity, presenter));
    }

    // 进入房间时上报统计
    private void reportEnterRoom() {
        if (presenter != null) {
            // Starts the per-room duration timer that reportWerewolfKillStat later closes.
            StatInst.startDurationTimer(presenter.getRoomId());
        }
    }

    // 离开房间上报开局、准备状态及在线时长
    private void reportExitRoom() {
        if (presenter == null)
            return;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("isStart", presenter.isGameRunning() ? "true" : "false");
        // isReady is "true" while the ready button is enabled and "false" once it is disabled.
        paramsMap.put("isReady", !presenter.centerNormalBinding.imgReadyButton.isEnabled() ? "false" : "true");
        // Online time is whole seconds since StatHelper.startTime, truncated by integer division:
        // 125900 ms gives "125".
        paramsMap.put("onlineTime",
                String.valueOf((System.currentTimeMillis() - StatHelper.startTime) / 1000));
        StatInst.track("exitRoom", paramsMap);
    }

    // 为true时弹出退出确认框，否则弹出无法退出的提示
    public boolean isGameBlockingExit() {
        // Set to true only when the local player is dead, not speaking, and not a hunter in a
        // hunting phase. Example: a dead villager who is silent gives true; a dead hunter during
        // DayHunting gives false whatever the speaking state.
        boolean blockedHunter = false;
        if (presenter.isSelfDead()) {
            if (presenter.isHunterRole()) {
                GameState state = presenter.currentState;
                if (state == GameState.DayHunting || state == GameState.NightHunting) {
                    // A dead hunter in a day or night hunting phase does not add this condition,
                    // so the result then depends only on the game and audience checks.
                    blockedHunter = false;
                } else {
                    // Outside a hunting phase, a dead hunter is treated like any other dead
                    // player: the condition holds only while they are not speaking.
                    blockedHunter = !presenter.isSelfSpeaking();
                }
            } else {
                blockedHunter = !presenter.isSelfSpeaking();
            }
        }

        // 非游戏中，观战中，已死亡三种情况不阻碍退出
        return presenter.isNotInGame()
                || presenter.isAudience()
                || blockedHunter;
    }

    public void notifyHandler2027(int posIndex) {
        // Does nothing when 2027 has no handler. The cast relies on registerCmdHandlers storing a
        // CmdHandler2027 under that id.
        if (cmdHandlers.get(2027) != null) {
            CmdHandler2027 cmdHandler2027 = (CmdHandler2027) cmdHandlers.get(2027);
            cmdHandler2027.clearMagicEmoji(posIndex);
        }
    }

    public void dismissVisitDialog() {
        if (visitDialog != null) {
            visitDialog.dismiss();
            // Clearing the field makes a second call do nothing until showVisitDialog creates a
            // new dialog.
            visitDialog = null;
        }
    }

    // 请求进入房间的token
    public void requestTrtcToken(final long rid) {
        // The token request carries this user's uid, a 0, the numeric room id and TrtcInstGame's
        // string form of it. The voice room is entered only in onSuccess; on failure the user just
        // sees the error as a toast and no voice connection is made.
        long userId = UserInfoProvider.getInstance().getUid();
        ApiHelper.request(WKNetWorkApi.getAccountService()
                        .getTrtcToken(String.valueOf(userId), 0,
                                String.valueOf(rid), TrtcInstGame.getInstance().toRoomIdString(rid)),
                new BaseActivityObserver<BaseResponse<TrtcToken>>(this) {
                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResponse<TrtcToken> response) {
                        // save token
                        TrtcToken trtcToken = response.data;
                        TrtcTokenProvider.getInstance().setValue(trtcToken);

                        // enter room
                        String token = TrtcTokenProvider.getInstance().getToken();
                        TrtcInstGame.getInstance().enterRoom(rid, token, response.data.private_map_key);

                        // listen callback
                        TrtcInstGame.getInstance().setVoiceListener(new TrtcInstGame.CocosVoiceListener() {
                            @Override
                            public void onVolumeUpdate(ArrayList<TRTCCloudDef.TRTCVolumeInfo> infoList) {
                                // Empty or null lists, or a presenter that is gone, are ignored.
                                if (infoList == null || infoList.isEmpty() || presenter == null) {
                                    return;
                                }

                                // The threshold defaults to 10 and is replaced only when the
                                // config, its extra block and a positive volume_threshold all
                                // exist; a configured 0 or negative value keeps 10.
                                int threshold = 10;
                                if (ConfigProvider.getInstance().getValue() != null && ConfigProvider.getInstance().getValue().extra != null
                                        && ConfigProvider.getInstance().getValue().extra.volume_threshold > 0) {
                                    threshold = ConfigProvider.getInstance().getValue().extra.volume_threshold;
                                }

                                for (int i = 0; i < infoList.size(); i++) {
                                    TRTCCloudDef.TRTCVolumeInfo item = infoList.get(i);
                                    // Only a volume strictly above the threshold counts: with
                                    // threshold 10, volume 10 is ignored and 11 is passed to
                                    // GameMuteManager with the room id and the game's server type.
                                    if (item.volume > threshold && presenter.getGameType() != null) {
                                        String soundUserId = String.valueOf(item.userId);
                                        GameMuteManager.checkMute(soundUserId, rid, presenter.getGameType().server_type_value);
                                    }

                                    // A user id that fails to parse gives 0, which the next check
                                    // excludes from the unknown-speaker log.
                                    long speakerId = NumberUtil.parseLongOrDefault(item.userId, 0L);
                                    // 音量超过阈值但不在房间玩家中的说话者记录日志
                                    if (item.volume > threshold && speakerId > 0L && presenter.getRoomPlayer(speakerId) == null) {
                                        WSLogUtil.recordLog("GameRoomActivity", 10001, "onSpeakerStateChange, uid: " + speakerId);
                                    }
                                }
                            }

                            @Override
                            public void onError3(int errorCode, String errorMsg) {  }
                        });
                    }
                });
    }

    public ICmdHandler getCmdHandler(final int commandId) {
        // Returns null for a command id that registerCmdHandlers did not put in the map.
        return cmdHandlers.get(commandId);
    }

    // release room resource
    public void release() {
        WSLogUtil.logError("GameRoomActivity.onRelease, " + UUID.randomUUID().toString());
        // If this instance never passed the duplicate check in onCreate, it owns no room
        // resources, so there is nothing to release and roomActive stays untouched.
        if (binding == null || !roomEntered) {
            return;
        }
        // reset
        roomActive = false;

        // release speaker
        binding.layoutBottom.btnSpeak.release();

        // trtc
        TrtcInstGame.getInstance().setVoiceListener(null);
        // The voice listener is removed before exitRoom, so the callback that captures this
        // activity's presenter is detached first.
        TrtcInstGame.getInstance().exitRoom();

        // Command 1005 is built with no body and sent before the presenter and handlers are
        // released.
        CommandOut out = CmdGenerator.buildBareCommand(1005);
        SocketInstance.getInstance().sendCommand(out);

        // release presenter
        if (presenter != null) {
            presenter.release();
        }

        // 停止音频播放,释放播放资源
        AudioPlayerInst.getInstance().disablePlayback();
        AudioPlayerInst.getInstance().releaseIdlePlayers();

        // Sends the same tag that the 1009 request in onCreate was sent with.
        SocketInstance.getInstance().send("REQUEST_TAG_GAME");

        // timer and handler
        for (ICmdHandler item : cmdHandlers.values()) {
            // Every registered handler gets onDestroy after presenter.release(), so handler
            // clean-up runs against an already released presenter.
            item.onDestroy();
        }

        ActivityHelper.removeAppStatusListener(appStatusListener);
        // Bus listeners are removed last, so command events can still reach the handlers until
        // every other resource above has been released.
        GameEventBus.getInstance().unregister(ReceiveCmdEvent.class);
        GameEventBus.getInstance().clearListeners();
    }

    // 无法直接退出时的提示弹窗
    public void showLeaveDialog() {
        // A notice with only a confirm button, which closes it; the screen stays open.
        MessageDialog.Config config = new MessageDialog.Config();
        config.showCancel = false;
        config.confirmText = ResUtil.getString(R.string._ok);
        config.title = ResUtil.getString(R.string.host_offlineTitle);
        config.message = ResUtil.getString(R.string.host_offlineMessage);

        MessageDialog dialog = new MessageDialog(GameRoomActivity.this, config);
        dialog.show();
        onDialogShown(dialog);
    }

    public void showSendGiftDialog(long toUid, String toNickname, String toAvatarUrl) {
        // toNickname must not be null, since it is trimmed before being passed to the dialog; the
        // target is the current room and the given user.
        SendGiftDialog giftDialog = new SendGiftDialog(this, TargetType.GameRoom, presenter.getRoomId(), toUid, 0L,
                false, binding.getRoot(), toNickname.trim(), toAvatarUrl, SendGiftSense.GameRoom);
        giftDialog.show();
    }

    private void onDialogShown(MessageDialog dialog) {}

    // 应用进入后台，记录后台状态下的房间信息
    private OnAppStatusListener appStatusListener = new OnAppStatusListener() {
        @Override
        public void onAppBackground() {
            // 房间状态异常,不进行操作
            if (presenter.getGameType() == null) return;

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("gameType", String.valueOf(presenter.getGameType().server_type_value));
            paramsMap.put("isStart", presenter.isGameRunning() ? "true" : "false");
            paramsMap.put("isReady", !presenter.centerNormalBinding.imgReadyButton.isEnabled() ? "false" : "true");
            paramsMap.put("onlineTime",
                    String.valueOf((System.currentTimeMillis() - StatHelper.startTime) / 1000));
            StatInst.track("roomOnHide", paramsMap);
        }
    };

    @Override
    protected boolean shouldKeepStateOnSave() {
        // Returns true to the base class. Any recreated instance then receives a non-null bundle
        // and is finished in onCreate with the room-exists toast.
        return true;
    }

    @Override
    protected void releaseFloat() {
        // The duration stat is reported before release(), and the exitRoom event after it.
        super.releaseFloat();

        // 离开房间
        reportWerewolfKillStat();
        release();
        reportExitRoom();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the same checks and dialogs as
        // the room-info button.
        tryExit();
    }

    @Override
    //首次打开房间会在这里初始化并注册各个服务，获取各类数据，进行页面的初始化
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ServerConfigProvider.INSTANCE.isSceneSwitchOpen("wolf_room")) {
            // FLAG_SECURE blocks screenshots and screen recording of this window, applied only
            // when the server turns on the wolf_room scene switch.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = RoomActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The spacer takes the status bar height because the window is made translucent below, so
        // the top layout would otherwise sit under the status bar.
        ViewUtil.setSize(binding.layoutTop.spaceStatusBar, 0, DeviceUtil.getStatusBarHeight(binding.getRoot()));

        binding.layoutTop.layoutRoomInfo.setOnClickListener(viewClickListener);
        binding.layoutTop.imgCall.setOnClickListener(viewClickListener);
        binding.layoutTop.imgSetting.setOnClickListener(viewClickListener);
        binding.layoutTop.layoutVisit.setOnClickListener(viewClickListener);
        binding.layoutTop.iconFavor.setOnClickListener(viewClickListener);

        GameType gameType = (GameType) getIntent().getSerializableExtra("KEY_GAME_TYPE");
        // Game type and room id come from the launching intent; the room id is 0 when the extra is
        // missing.
        long rid = getIntent().getLongExtra("KEY_GAME_RID", 0);
        // The presenter is built before the duplicate check, so a rejected instance still has one.
        // release() returns early for such an instance because roomEntered stays false.
        presenter = new GameRoomPresenter(GameRoomActivity.this, binding, gameType, rid);
        // A second instance, or any restore from saved state, finishes at once and never touches
        // the room, the socket or the voice connection.
        if (savedInstanceState != null || roomActive) {
            ToastUtil.showById(R.string.room_exist);
            finish();
            return;
        }

        // All three flags are set only after the check passes. roomActive is cleared in release(),
        // while hasEntered is never reset in this class.
        roomActive = true;
        roomEntered = true;
        hasEntered = true;
        QMUIStatusBarHelper.translucent(this);
        WSLogUtil.logError("GameRoomActivity.onCreate, " + UUID.randomUUID().toString());

        // trtc
        requestTrtcToken(rid);

        // cmd handlers
        registerCmdHandlers(presenter);

        // activity
        ActivityHelper.addAppStatusListener(appStatusListener);

        // 初始化播放器
        AudioPlayerInst.getInstance().init(ConfigProvider.getInstance().getValue().base_url, ConfigProvider.getInstance().getValue().voice_config);

        // event
        GameEventBus.getInstance().register(ReceiveCmdEvent.class, eventListener);

        // 缓存房间ID
        GlobalDataProvider.INSTANCE.setRoomId(rid);
        // 缓存游戏房间类对象
        GlobalDataProvider.INSTANCE.setRoomClass(GameRoomActivity.class);

        // 调用1009拉取服务器房间数据
        CommandOut out = CmdGenerator.sendCommand1009();
        // By the time the reply arrives, the command handlers are registered and the bus listener
        // is in place, so the sticky events below reach a handler.
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME",
                new CmdListener<CMD_1009_SyncRoomInfo>() {

                    @Override
                    public boolean onCommand(CommandIn in, CMD_1009_SyncRoomInfo data, CmdInError error) {
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                            // Only error E_10037 closes the screen; other errors just show their
                            // text in a toast.
                            if (error.errCode == CmdErrorEnum.E_10037.code) {
                                finish();
                            }
                            return false;
                        }

                        if (data == null) {
                            return true;
                        }

                        // The 1009 snapshot is split into the same 2001, 2003 and 2015 payloads
                        // the live handlers already take, so the first sync reuses those paths.
                        CMD_2001_RoomInfo c2001 = data.clone2001From1009();
                        CMD_2003_GameState c2003 = data.clone2003From1009();
                        CMD_2015_AwardWidthNewer c2015 = data.clone2015From1009();

                        // 分发粘性事件
                        CommandIn in2001 = CommandIn.createCmdIn(2001);
                        GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(in2001, c2001, null));

                        // Game state is posted only when the room state is InGame; room info and
                        // the award payload are posted in every case.
                        if (c2001.state == GameState.InGame.server_value) {
                            CommandIn in2003 = CommandIn.createCmdIn(2003);
                            GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(in2003, c2003, null));
                        }

                        CommandIn in2015 = CommandIn.createCmdIn(2015);
                        GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(in2015, c2015, null));
                        return false;
                    }

                    @Override
                    public void onDone() {
                        // The listener registers itself with CmdListenerRegistry when the request
                        // completes.
                        CmdListenerRegistry.register(this);
                    }
                });

        // 上报进入房间
        reportEnterRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WSLogUtil.logError("GameRoomActivity.onDestroy, " + UUID.randomUUID().toString());
        // Only idle audio players and the gift dialog state are reset here; the room itself is
        // torn down through releaseFloat.
        AudioPlayerInst.getInstance().releaseIdlePlayers();
        SendGiftDialog.resetState();

    }

    // 区分说话方
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeakerEvent event) {
        WSLogUtil.recordLog("SpeakerEvent", 10001, "speakers: " + event.speakerId + ", isSpeaking: " + event.speaking);

        // The speaker id is parsed to a uid, which gives both the player's mic mode and their seat
        // index.
        long uid = NumberUtil.parseLong(event.speakerId);
        int micModel = presenter.getCurrentMic(uid);

        int posIdx = presenter.getSeatIndexOfUid(uid);
        RoomSeatItemBinding seatItem = CollectionUtil.getElement(presenter.activeSeatBindings, posIdx);
        // When no seat binding exists for that index, the event only produces the log line above.
        if (seatItem != null) {
            // 更新座位的说话状态
            UIHelperSeat.setSpeakingState(seatItem, event.speaking, micModel);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WSLogUtil.logError("GameRoomActivity.onNewIntent, " + UUID.randomUUID().toString());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the room id; onCreate does not read it back and only checks whether a bundle
        // exists.
        outState.putLong("rid", presenter.getRoomId());
    }

    // 麦克风模式变化时刷新说话按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakMicModelChange(GameMicSwitchChangeEvent event) {
        binding.layoutBottom.btnSpeak.updateButtonVisibility();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 设置游戏服上当前状态为在线
        CommandOut out = CmdGenerator.setPlayerState(PlayerState.OnLine);
        SocketInstance.getInstance().sendCommand(out);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // While not finishing, for example when the app is sent to the background, the server is
        // told the player is Live. When finishing, the room id and class that onCreate cached in
        // GlobalDataProvider are cleared instead.
        if (!isFinishing()) {
            // App切换到后台通知服务器
            CommandOut out = CmdGenerator.setPlayerState(PlayerState.Live);
            SocketInstance.getInstance().sendCommand(out);
        } else {
            // 退房时清除缓存的房间ID
            GlobalDataProvider.INSTANCE.setRoomId(0);
            // 清除活动页面引用
            GlobalDataProvider.INSTANCE.setRoomClass(null);
        }
    }
}
