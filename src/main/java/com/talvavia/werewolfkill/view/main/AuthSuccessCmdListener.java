/*
 * Recovers rooms the user was in. Each time onCommand runs, it sends a 1009 game-room query and a
 * 4001 voice-room query over SocketInstance, each with its own tag and callback. A 1009 error with
 * code E_10037 tears down the game room screens and view models. A reply showing a bomb-cat room
 * relaunches Cocos. Otherwise the 1009 snapshot is converted into per-command bodies posted on
 * GameEventBus, and the game room is reopened unless an Avalon room activity already holds a
 * party-wolf game. The 4001 path either closes the voice room on E_10037 or relaunches it for
 * reconnection.
 */
package com.talvavia.werewolfkill.view.main;

import android.app.Activity;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.bus.GameEventBus;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2007_Speaker;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2015_AwardWidthNewer;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2024_BTNewBieXp;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4001_SyncVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7500_AvalonSyncGame;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionDay;
import com.talvavia.werewolfkill.socket.cmd.bean.model.CocosGameInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.cocos2dx.javascript.BombCatRoomManager;

public class AuthSuccessCmdListener implements CmdListener<AbsCmdInBody> {
    public MainActivity activity;

    public AuthSuccessCmdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCommand(CommandIn in, AbsCmdInBody body, CmdInError errorBody) {
        // Both queries go out back to back without waiting; their replies arrive independently
        // through the two callbacks, so neither depends on the other's result.
        requestRoomInfo();

        // 请求语音房间信息
        requestVoiceRoomInfo();
        return false;
    }

    @Override
    public void onDone() {
        // Passes this same instance back to CmdListenerRegistry.register once the command is done;
        // the nested request callbacks below do the same for themselves.
        CmdListenerRegistry.register(this);
    }

    /**
     * Copies the 1009 snapshot into a 2001 room-info body. Some fields change name on the way
     * (adult to adult_room, room_player_list to player_list), and state is collapsed to two
     * values.
     */
    private CMD_2001_RoomInfo toRoomInfo(CMD_1009_SyncRoomInfo syncRoomInfo) {
        CMD_2001_RoomInfo roomInfo = new CMD_2001_RoomInfo();
        roomInfo.rid = syncRoomInfo.rid;
        roomInfo.private_type = syncRoomInfo.private_type;
        roomInfo.mode = syncRoomInfo.mode;
        roomInfo.owner = syncRoomInfo.owner;
        roomInfo.name = syncRoomInfo.name;
        roomInfo.adult_room = syncRoomInfo.adult;
        roomInfo.game_type = syncRoomInfo.game_type;
        roomInfo.player_list = syncRoomInfo.room_player_list;
        roomInfo.ready_remain = syncRoomInfo.ready_remain;
        roomInfo.forbidden_mic_seat = syncRoomInfo.forbidden_mic_seat;
        roomInfo.setMagicEmojiInfo(syncRoomInfo.getMagicEmojiInfo());
        GameState state = GameState.fromServerValue(syncRoomInfo.state);
        // Example: a server state of Wait, or one that fromServerValue maps to Unknown, becomes
        // NotStart; any other state becomes InGame, which later decides whether 2003 and 7500 are
        // posted.
        if (state == GameState.Unknown || state == GameState.Wait) {
            roomInfo.state = GameState.NotStart.server_value;
        } else {
            roomInfo.state = GameState.InGame.server_value;
        }
        roomInfo.num_onlookers = syncRoomInfo.num_onlookers;
        roomInfo.setMusicOpen(syncRoomInfo.musicOpen);
        roomInfo.setMusicRoomSong(syncRoomInfo.musicInfo);
        roomInfo.setLockSeatList(syncRoomInfo.locked_seat);
        roomInfo.blood_num_mode = syncRoomInfo.blood_num_mode;
        return roomInfo;
    }

    /**
     * Builds the 2003 game-state body; only the last ActionDay's actions are carried, and
     * player_list ends up holding game_player_list.
     */
    private CMD_2003_GameState toGameState(CMD_1009_SyncRoomInfo syncRoomInfo) {
        CMD_2003_GameState gameState = new CMD_2003_GameState();
        gameState.rid = syncRoomInfo.rid;
        gameState.turn = syncRoomInfo.turn;
        gameState.player_list = syncRoomInfo.room_player_list;
        // This rewrites the state on syncRoomInfo itself, so the 1009 event already posted with
        // that same object now shows Wait too; toRoomInfo runs first and maps Unknown and Wait
        // alike, so the room-info state is unaffected.
        if (syncRoomInfo.state == GameState.Unknown.server_value) {
            syncRoomInfo.state = GameState.Wait.server_value;
        }
        gameState.state = syncRoomInfo.state;
        gameState.left_time = syncRoomInfo.left_time;
        gameState.action_time = syncRoomInfo.action_time;
        gameState.player_list = syncRoomInfo.game_player_list;
        gameState.speaker = syncRoomInfo.speaker;
        gameState.dead_infos = syncRoomInfo.dead_infos;
        // When getLast yields null, action_list keeps its default.
        ActionDay lastDay = CollectionUtil.getLast(syncRoomInfo.actions);
        if (lastDay != null) {
            gameState.action_list = lastDay.actions;
        }
        gameState.full_dead_uids = syncRoomInfo.full_dead_uids;
        gameState.sheriff = syncRoomInfo.sheriff;
        return gameState;
    }

    /**
     * Carries only the room id and extra_xp_time into a 2015 body.
     */
    private CMD_2015_AwardWidthNewer toAwardInfo(CMD_1009_SyncRoomInfo syncRoomInfo) {
        CMD_2015_AwardWidthNewer awardInfo = new CMD_2015_AwardWidthNewer();
        awardInfo.rid = syncRoomInfo.rid;
        awardInfo.extra_xp_time = syncRoomInfo.extra_xp_time;
        return awardInfo;
    }


    private void requestRoomInfo() {
        CommandOut commandOut = CmdGenerator.sendCommand1009();
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_GAME", new CmdListener<CMD_1009_SyncRoomInfo>() {
            @Override
            public boolean onCommand(CommandIn in, CMD_1009_SyncRoomInfo syncRoomInfo, CmdInError errorBody) {
                // Any error ends handling here with true; only E_10037 goes further than logging
                // and the debug-build toast.
                if (errorBody != null) {
                    WSLogUtil.logError("鉴权后未查询到对局房间信息，不需要断线重连");
                    if (GlobalConfig.isDebug()) {
                        ToastUtil.show2(errorBody.errStr + "，仅调试版显示此通知");
                    }
                    if (errorBody.errCode == CmdErrorEnum.E_10037.code) {
                        // Only the topmost activity is checked, so a game, Torvino or Avalon room
                        // lower in the stack is not finished here; the Torvino view model exits
                        // whenever it holds a room id above zero, whichever activity is on top.
                        Activity activity = ActivityHelper.getLatestActivity();
                        if (activity instanceof GameRoomActivity) {
                            // The static flag is cleared before finish, so it no longer marks the
                            // room as active.
                            GameRoomActivity.roomActive = false;
                            activity.finish();
                        }
                        if (activity instanceof TorviNoRoomActivity) {
                            ((TorviNoRoomActivity) activity).onRoundEnd();
                        }
                        if (TorviNoRoomViewModel.Companion.getInstance().getRid() > 0) {
                            TorviNoRoomViewModel.Companion.getInstance().exitRoom();
                        }
                        if (activity instanceof AvalonRoomActivity) {
                            AvalonRoomActivity.Companion.setRoomActive(false);
                            ((AvalonRoomActivity) activity).getViewModel().exitRoom();
                        }
                    }
                    return true;
                }
                // === 断线重连继续上次房间
                if (syncRoomInfo == null) {
                    return true;
                }

                int gameType = syncRoomInfo.game_type;
                CocosGameInfo info = syncRoomInfo.kittens_game_info;
                // A bomb-cat room takes priority: it returns before any event is posted or
                // reconnectActivity runs, and Cocos is launched only if BombCatRoomManager reports
                // it is not already running.
                if (info != null) {
                    if (info.at_room) {
                        if (!BombCatRoomManager.getInstance().isLaunchCocos()) {
                            GameRoomLauncher.launchBombCatSimple(WKApplication.getInstance(), "recovery_restart");
                        }
                        return true;
                    }
                }
                // 将1009数据转换为对应指令并分发
                CommandIn commandIn1009 = CommandIn.createCmdIn(1009);
                // The raw 1009 body goes first, then the derived bodies in the order 2001, 2003,
                // 7500, 2007, 2015, 2024, each wrapped with a freshly created CommandIn and a null
                // error.
                GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn1009, syncRoomInfo, null));
                CMD_2001_RoomInfo roomInfo = toRoomInfo(syncRoomInfo);
                CMD_2003_GameState gameState = toGameState(syncRoomInfo);
                CMD_2007_Speaker speaker = syncRoomInfo.clone2007From1009();
                CMD_2015_AwardWidthNewer awardInfo = toAwardInfo(syncRoomInfo);
                CommandIn commandIn2001 = CommandIn.createCmdIn(2001);
                GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn2001, roomInfo, null));
                // Example: a snapshot in Wait state gives roomInfo.state NotStart, so no 2003 is
                // posted and the 7500 check below fails as well.
                if (roomInfo.state == GameState.InGame.server_value) {
                    CommandIn commandIn2003 = CommandIn.createCmdIn(2003);
                    GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn2003, gameState, null));
                }
                // For a party-wolf room in game, a new, unfilled 7500 body is sent with post
                // rather than postSticky.
                if (RoomType.isPartyWolfType(roomInfo.game_type) && roomInfo.state == GameState.InGame.server_value) {
                    CommandIn commandIn7500 = CommandIn.createCmdIn(7500);
                    CMD_7500_AvalonSyncGame avalonSyncGame = new CMD_7500_AvalonSyncGame();
                    GameEventBus.getInstance().post(new ReceiveCmdEvent(commandIn7500, avalonSyncGame, null));
                }
                CommandIn commandIn2007 = CommandIn.createCmdIn(2007);
                GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn2007, speaker, null));
                CommandIn commandIn2015 = CommandIn.createCmdIn(2015);
                GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn2015, awardInfo, null));
                CommandIn commandIn2024 = CommandIn.createCmdIn(2024);
                // The 2024 body holds the blood-newbie flag and a single tip for the current user,
                // carrying today's count from the snapshot.
                CMD_2024_BTNewBieXp btNewBieXp = new CMD_2024_BTNewBieXp();
                btNewBieXp.setShowBloodNewbie(syncRoomInfo.showBloodNewbie);
                CMD_2024_BTNewBieXp.BTNewBieXpTip tip = new CMD_2024_BTNewBieXp.BTNewBieXpTip();
                tip.setUid(UserInfoProvider.getInstance().getUid());
                tip.setTodayCount(syncRoomInfo.bloodNewbieXpCount);
                btNewBieXp.getTips().add(tip);
                GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn2024, btNewBieXp, null));

                Activity avaActivity = ActivityHelper.getAvalonRoomActivity();
                // Example: a party-wolf room with an Avalon room activity already present skips
                // the relaunch; any other game type, or no such activity, reconnects to rid with
                // gameType.
                if (!RoomType.isPartyWolfType(gameType) || avaActivity == null) {
                    GameRoomLauncher.reconnectActivity(WKApplication.getInstance(), syncRoomInfo.rid, gameType);
                }
                return true;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    /**
     * 语音房间信息
     */
    private void requestVoiceRoomInfo() {
        // Same pattern as the game query, under REQUEST_TAG_VOICE, for the 4001 voice-room
        // snapshot.
        CommandOut commandOut = CmdGenerator.sendCommand4001();
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4001_SyncVoiceRoom>() {
            @Override
            public boolean onCommand(CommandIn in, CMD_4001_SyncVoiceRoom syncVoiceRoom, CmdInError errorBody) {
                if (errorBody != null) {
                    WSLogUtil.logError("鉴权后未查询到语音房间信息，不需要断线重连");
                    if (GlobalConfig.isDebug()) {
                        ToastUtil.show2(errorBody.errStr + "，仅调试版显示此通知.");
                    }
                    // On E_10037 the voice room screen is finished only if it is on top, while the
                    // engine leaves whenever its roomId is above zero.
                    if (errorBody.errCode == CmdErrorEnum.E_10037.code) {
                        Activity activity = ActivityHelper.getLatestActivity();
                        if (activity instanceof VoiceRoomActivity) {
                            VoiceRoomActivity.roomOpen = false;
                            activity.finish();
                        }
                        if (VoiceRoomEngine.instance().roomId > 0) {
                            VoiceRoomEngine.instance().leaveRoom();
                        }
                    }
                    return true;
                }
                // === 断线重连继续上次房间
                if (syncVoiceRoom == null) {
                    return true;
                }
                // A reply with a body relaunches the voice room for reconnection, and this path
                // returns false where every other handled path returns true.
                VoiceRoomLauncher.launchActivityReconnect(WKApplication.getInstance(), syncVoiceRoom);
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

}
