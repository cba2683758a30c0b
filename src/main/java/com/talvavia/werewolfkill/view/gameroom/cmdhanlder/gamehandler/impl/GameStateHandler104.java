/*
 * Drives the client side of the night game state. On a night state command, onTrigger switches to
 * the night theme and plays night audio. It then shows a center panel and marks choosable seats,
 * chosen by whether the local user is an audience member, a wolf-side role or another role, and
 * whether they are alive or dead. initGameActionListener attaches seat click listeners that call
 * sendAction, which sends the kill, check or guard request and updates the UI from the reply.
 * Prophet and guard picks are kept as per-turn records on grp, which block a second pick in the
 * same turn and a repeat guard target. onActionTimeOut and onStop restore seat states and click
 * listeners, and onStop also clears pending actions and cancels the guard dismiss timer.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1012_ProphetResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperCitizen;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperGuard;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperHunter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperProphet;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWitch;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWolf;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Des: 夜
 */
@GameHandlerAnnotation
public class GameStateHandler104 extends BaseGameStateHandler {
    //预言家该晚查验结果
    public static class ProphetRecord {
        /**
         * Night number of the check; compared with gameStateCmd.turn to tell whether the prophet
         * has already checked tonight.
         */
        public int turn;
        public long targetUid;
    }

    //某一阶段的守护记录
    public static class GuardRecord {
        /**
         * Compared against the current turn (already guarded tonight) and the current turn minus
         * one (last night's target may not be chosen again). Example: uid X guarded on turn 3 is
         * hidden on turn 4 and choosable again on turn 5.
         */
        public int turn;
        public long targetUid;
    }


    /**
     * Set by guardResultDismissTimer and disposed then nulled in onStop. While it is non-null,
     * onActionTimeOut skips the guard reset because a dismiss is already scheduled.
     */
    public Disposable guardResultDisposable;//自动关闭守卫提示框的定时任务

    public GameStateHandler104(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // Reports Night as the time this handler covers.
        return GameTime.Night;
    }


    /**
     * 正常狼刀UI
     */
    public void handleWolfAction() {
        // Shows the wolf panel with its give-up option, then marks the seats a kill may target.
        CenterUIHelper.showWolf(grp.gameCenterBinding);
        CenterUIHelperWolf.showWolfKillChooseWithGiveUp(grp.gameCenterBinding.layoutActionWolf);

        //可亮刀玩家
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            //除了狼美人外，存活者可见刀口
            if (grp.isSeatAlive(i) && !grp.isSeatWolfBeauty(i)) {
                // Every living seat that is not a wolf beauty gets the kill marker. Dead and
                // wolf-beauty seats are explicitly cleared so no marker left from an earlier state
                // stays visible.
                UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Kill);
            } else {
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
            }
        }
        //放弃按钮监听
        grp.gameCenterBinding.layoutActionWolf.tvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up switches the panel to waiting for teammates and sends the give-up
                // command. It then resets seat states and click listeners so kill markers and kill
                // handlers stop applying.
                CenterUIHelperWolf.showWolfKillWaitTeammate(grp.gameCenterBinding.layoutActionWolf);
                //发送放弃技能
                CommandOut out = CmdGenerator.sendGiveUpRid(grp.getRoomId());
                SocketInstance.getInstance().sendCommand(out);

                //设置成正常状态
                grp.updateSeatStates();
                //取出座位监听器
                grp.restoreSeatClickListeners();
            }
        });
    }

    /**
     * 状态持续结束
     *
     * @param previous
     * @param current
     */
    @Override
    public void onStop(GameState previous, GameState current) {
        // The base class runs first; the rest tears down everything the night UI set up.
        super.onStop(previous, current);

        // Stops night audio and returns the background to the day theme.
        AudioPlayerInst.getInstance().stopAll();
        CenterUIHelperTimer.setDayRoomTheme(gra.binding.layoutBg, gra.binding);

        //清空待处理动作
        grp.pendingActions.clear();

        // Hides every center panel and clears the wolf kill number badges on each seat, so counts
        // from this night are not shown later.
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            grp.activeSeatBindings[i].wolfKillNumView.clearNumbers();
        }
        //取消守卫提示
        FreeUtil.dispose(guardResultDisposable);
        // Nulled after disposing so that next night's onActionTimeOut check on
        // guardResultDisposable does not see a finished timer as still pending.
        guardResultDisposable = null;
        // Restores the normal seat state and click listeners last, after all night markers are
        // gone.
        grp.updateSeatStates();
        grp.restoreSeatClickListeners();
    }

    /**
     * 夜开始
     *
     * @param cmd2003GameState
     * @param previous
     * @param current
     */
    @Override
    public void onTrigger(CMD_2003_GameState cmd2003GameState, GameState previous, GameState current) {
        super.onTrigger(cmd2003GameState, previous, current);

        // game_type stays 0 when roomInfo is null, so the GARGOYLE_12 comparison fails and the
        // close-eyes audio is used.
        CMD_2001_RoomInfo roomInfo = grp.roomInfo;
        int game_type = 0;
        if (roomInfo != null) {
            game_type = roomInfo.game_type;
        }
        CenterUIHelperTimer.setNightRoomTheme(gra.binding.layoutBg, gra.binding);

        //重置座位UI
        grp.resetSeatsUi();

        // Three branches: audience (returns early), wolf side or a gargoyle that may kill, and
        // every other role.
        if (grp.isAudience()) {
            //旁观者
            //音频
            if (GameType.GARGOYLE_12.server_type_value == game_type) {
                // In a GARGOYLE_12 game the audience hears the werewolf background music; in other
                // game types it hears the close-eyes audio.
                AudioPlayerInst.getInstance().playWerewolfBgm();
            } else {
                AudioPlayerInst.getInstance().playDarkCloseEyes();
            }

            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience,
                    ResUtil.getString(R.string.vote_role_audience));
            // The audience gets only an informational panel, with no seat markers and no click
            // listeners.
            return;
        } else if (grp.isWolfSideRole() || grp.canGargoyleKill()) {
            //狼人侧角色
            //audio
            AudioPlayerInst.getInstance().playDarkCloseEyes();
            //voice
            //自己已死亡,默认无控麦
            if (grp.isSelfDead()) {
                gra.binding.layoutBottom.btnSpeak.forbidSpeak();
            } else {
                //存活狼队友可有控麦
                if (grp.isGargoyleRole() && grp.canGargoyleKill()) {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                } else {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                }
            }
            //默认开启远端狼人音轨
            if (grp.isWolfSideRole()) {
                // Only wolf-side roles hear the other living wolves. A gargoyle that may kill but
                // is not wolf side does not get remote wolf audio.
                setVoiceRemoteWolf();
            }
        } else {
            //非狼人侧角色
            //audio
            if (GameType.GARGOYLE_12.server_type_value == game_type) {
                AudioPlayerInst.getInstance().playWerewolfBgm();
            } else {
                AudioPlayerInst.getInstance().playDarkCloseEyes();
            }
       }

        // A dead user gets only a waiting panel. initGameActionListener is reached only in the
        // alive branch, so a dead user gets no seat listeners.
        if (grp.isSelfDead()) {
            //自己死亡
            showDeadUIActionByRole();
        } else {
            //自己存活
            showAliveUIActionByRole();

            //非狼人侧角色
            if (!grp.isWolfSideRole() && grp.myRole != GameRole.Prophet && grp.myRole != GameRole.Guard) {
                // Living roles outside the wolf side, prophet and guard get listeners only as a
                // gargoyle that may kill. Wolf-side roles, the prophet and the guard always get
                // them in the else branch.
                if (grp.canGargoyleKill()) {
                    initGameActionListener();
                }
            } else {
                initGameActionListener();
            }
        }
    }

    /**
     * 自己存活，根据自身不同身份设置，显示各自角色UI
     */
    private void showAliveUIActionByRole() {
        //设置控麦状态
        if (grp.isWolfSideRole()) {
            if (grp.isSelfDead()) {
                gra.binding.layoutBottom.btnSpeak.forbidSpeak();
            } else {
                gra.binding.layoutBottom.btnSpeak.forbidSpeak();
            }
        } else {
            gra.binding.layoutBottom.btnSpeak.forbidSpeak();
        }

        // Picks the center panel for wolves and citizen-like roles. Prophet, guard, hunter and
        // witch panels are set by the if-chain after this switch.
        switch (grp.myRole) {
            case Wolf:
            case WhiteWolf:
            case WolfBeauty: {
                handleWolfAction();
            }
            break;
            case Citizen:
            case Good:
            case Knight:
            case GraveKeeper:
            case Idiot: {
                CenterUIHelper.showCitizen(grp.gameCenterBinding);
                CenterUIHelperCitizen.showOtherDoing(grp.gameCenterBinding.layoutActionCitizen);
            }
            break;
            case Prophet:
            case Guard: {
                // Nothing is done here; the prophet and guard panels are built below.
                break;
            }
            case Gargoyle: {
                //石像鬼能否参与狼刀
                if (grp.canGargoyleKill()) {
                    // A gargoyle allowed to join the kill gets the same kill UI as a wolf.
                    // Otherwise it sees the citizen waiting panel.
                    handleWolfAction();
                } else {
                    CenterUIHelper.showCitizen(grp.gameCenterBinding);
                    CenterUIHelperCitizen.showOtherDoing(grp.gameCenterBinding.layoutActionCitizen);
                }
            }
            break;
            default:
                break;
        }
        //预言家行为判断
        if (grp.myRole == GameRole.Prophet) {
            // The panel is shown before the record check, so a prophet who already checked tonight
            // still sees it but gets no targets.
            CenterUIHelper.showProphet(grp.gameCenterBinding);
            CenterUIHelperProphet.showProphetAction(grp.gameCenterBinding.layoutActionProphet);
            //该晚预言家已验过，不可再验
            if (grp.prophetRecord != null && grp.prophetRecord.turn == grp.gameStateCmd.turn) {
                // Already checked this turn: return before any seat is marked.
                // initGameActionListener applies the same test, so no check listeners are attached
                // either.
                return;
            }

            //可查验玩家
            int selfSeat = grp.getSelfSeatIndex();
            // Stays false when no seat qualifies in the loop below, which disables the prophet
            // action image.
            boolean hasTarget = false;
            // Hides the prophet's own seat, dead seats and seats for which hasSeatRole is true.
            // sendAction fills roleBySeat with check results, and the same three tests gate
            // listener setup in initGameActionListener.
            for (int i = 0; i < grp.activeSeatBindings.length; i++) {
                //不可查验已死、自己、已同边
                if (i == selfSeat) {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                } else if (!grp.isSeatAlive(i)) {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                } else if (grp.hasSeatRole(i)) {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                } else {
                    hasTarget = true;
                    UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Prophet);
                }
            }
            // With no valid target, the action image is disabled instead of being left clickable.
            if (!hasTarget) {
                grp.gameCenterBinding.layoutActionProphet.imgActionProphet.setEnabled(false);
            }

            //放弃按钮监听
            grp.gameCenterBinding.layoutActionGuard.tvGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏放弃布局
                    CenterUIHelperWolf.showWolfKillWaitTeammate(grp.gameCenterBinding.layoutActionWolf);
                    //发送放弃技能
                    CommandOut out = CmdGenerator.sendGiveUpRid(grp.getRoomId());
                    SocketInstance.getInstance().sendCommand(out);

                    //设置成正常状态
                    grp.updateSeatStates();
                    //取出座位监听器
                    grp.restoreSeatClickListeners();
                }
            });
        } else if (grp.myRole == GameRole.Guard) {
            //守卫逻辑判断
            CenterUIHelper.showGuard(grp.gameCenterBinding);

            //该晚守卫已守卫，提示
            if (grp.guardRecord != null && grp.guardRecord.turn == grp.gameStateCmd.turn) {
                // Already guarded this turn: reset the guard panel and return, so no seats are
                // marked.
                CenterUIHelperGuard.resetGuardAction(grp.gameCenterBinding.layoutActionGuard);
                return;
            }

            // Shows the guard choice panel before marking which seats can be guarded.
            CenterUIHelperGuard.showGuardChoose(grp.gameCenterBinding.layoutActionGuard);
            //可守卫玩家
            for (int i = 0; i < grp.activeSeatBindings.length; i++) {
                // Looks up the uid on each seat to compare it with last night's target.
                long uid = grp.getUidBySeat(i);
                //连续两晚不可守护同一人
                if (grp.guardRecord != null
                        && grp.guardRecord.turn == cmd2003GameState.turn - 1
                        && grp.guardRecord.targetUid == uid) {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                    continue;
                }
                // Among seats that pass the repeat rule, living ones get the guard marker and dead
                // ones are cleared.
                if (grp.isSeatAlive(i)) {
                    UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Guard);
                } else {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                }
            }
            //放弃按钮监听
            grp.gameCenterBinding.layoutActionGuard.tvGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Giving up as guard changes only local UI and starts the dismiss timer;
                    // unlike the wolf give-up, no command is sent here.
                    CenterUIHelperGuard.showGuardGiveUp(grp.gameCenterBinding.layoutActionGuard);
                    guardResultDismissTimer();

                    //设置成正常状态
                    grp.updateSeatStates();
                    //取出座位监听器
                    grp.restoreSeatClickListeners();
                }
            });
        } else if (grp.myRole == GameRole.Hunter) {
            //猎人UI处理
            CenterUIHelper.showHunter(grp.gameCenterBinding);
            // The hunter waiting panel also receives the game type.
            CenterUIHelperHunter.showHunterWait(grp.gameCenterBinding.layoutActionHunter, grp.getGameType());
        } else if (grp.myRole == GameRole.Witch) {
            CenterUIHelper.showWitch(grp.gameCenterBinding);
            CenterUIHelperWitch.showWitchWait(grp.gameCenterBinding.layoutActionWitch);
        }
    }

    /**
     * 玩家死亡后，判断是否亮刀，然后更改中央主进度条为公共提示
     */
    private void showDeadUIActionByRole() {
        // Wolves see the kill-waiting panel and a gargoyle sees it only when it may kill. Every
        // other role, including unlisted ones via default, sees the citizen waiting panel. Java
        // matches the Gargoyle label even though it follows default.
        switch (grp.myRole) {
            case Wolf:
            case WhiteWolf:
            case WolfBeauty: {
                CenterUIHelper.showWolf(grp.gameCenterBinding);
                CenterUIHelperWolf.showWolfKillWait(grp.gameCenterBinding.layoutActionWolf);
                break;
            }
            case Witch:
            case Citizen:
            case Prophet:
            case Hunter:
            case Guard:
            case Knight:
            case GraveKeeper:
            case Idiot:
            case Good:
            default: {
                CenterUIHelper.showCitizen(grp.gameCenterBinding);
                CenterUIHelperCitizen.showOtherDoing(grp.gameCenterBinding.layoutActionCitizen);
                break;
            }
            case Gargoyle: {
                //石像鬼能否参与狼刀
                if (grp.canGargoyleKill()) {
                    CenterUIHelper.showWolf(grp.gameCenterBinding);
                    CenterUIHelperWolf.showWolfKillWait(grp.gameCenterBinding.layoutActionWolf);
                } else {
                    CenterUIHelper.showCitizen(grp.gameCenterBinding);
                    CenterUIHelperCitizen.showOtherDoing(grp.gameCenterBinding.layoutActionCitizen);
                }
            }
        }
    }

    private void setVoiceRemoteWolf() {
        // The player list comes from cmd2003GameState. A null or empty list unmutes nobody.
        if (cmd2003GameState.player_list != null && cmd2003GameState.player_list.size() > 0) {
            for (int i = 0; i < cmd2003GameState.player_list.size(); i++) {
                Player info = CollectionUtil.getAt(cmd2003GameState.player_list, i);
                if (info != null) {
                    // Unmutes the remote audio of each player that GameRole.isWolf accepts and
                    // that is alive. Null entries are skipped.
                    if (GameRole.isWolf(info.role) && info.alive) {
                        //开启远端音轨
                        TrtcInstGame.getInstance().unmuteRemoteUser(info.uid);
                    }
                }
            }
        }
    }

    /**
     * 真人行动而超时，需要主动对某些参数进行复原处理
     */
    @Override
    protected void onActionTimeOut() {
        // After the base timeout handling, seats and listeners are reset so no stale markers or
        // handlers stay active.
        super.onActionTimeOut();
        grp.updateSeatStates();
        grp.restoreSeatClickListeners();
        //复位麦克风开关的状态
        switch (grp.myRole) {
            case Wolf:
            case WhiteWolf: {
                //重新播放狼人背景音
                AudioPlayerInst.getInstance().playWerewolfBgmAgain();

                //复位麦克风开关的状态
                if (grp.isSelfDead()) {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                } else {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                }
            }
            break;
            case WolfBeauty: {
                //复位麦克风开关的状态
                if (grp.isSelfDead()) {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                } else {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                }
            }
            break;
            case Prophet: {
                //关闭查验结果UI
                CenterUIHelperProphet.showProphetIdle(grp.gameCenterBinding.layoutActionProphet);
            }
            break;
            case Guard: {
                //该晚守卫已守卫，或关闭提示的定时任务已在进行，则不执行
                if (grp.guardRecord != null && grp.guardRecord.turn == grp.gameStateCmd.turn || guardResultDisposable != null) {
                    return;
                }
                //复位守卫UI
                CenterUIHelperGuard.showGuardGiveUp(grp.gameCenterBinding.layoutActionGuard);
                guardResultDismissTimer();
            }
            break;
            case Gargoyle: {
                //石像鬼能否参与狼刀
                if (grp.canGargoyleKill()) {
                    //重新播放狼人背景音
                    AudioPlayerInst.getInstance().playWerewolfBgmAgain();
                    //复位麦克风开关的状态
                    if (grp.isSelfDead()) {
                        gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                    } else {
                        gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                    }
                }
            }
            break;
            case Witch:
            case Citizen:
            case Hunter:
            case Knight:
            case GraveKeeper:
            case Idiot:
            case Good: {
                break;
            }
            default:
                break;
        }
    }

    /**
     * 可交互玩家整理
     */
    private void initGameActionListener() {
        // Visits every seat and attaches a click listener only where the local role may act on
        // that seat. The listener is also stored as the avatar view's R.id.remark tag, so it can
        // be read back from the view.
        int selfSeat = grp.getSelfSeatIndex();
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            final int seat = i;
            switch (grp.myRole) {
                case Wolf:
                case WhiteWolf:
                case WolfBeauty:
                case Gargoyle: {
                    if (grp.isSeatAlive(seat) && !grp.isSeatWolfBeauty(seat)) {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Seat indices here are 0-based, and getPlayerBySeat is given seat
                                // + 1. Example: index 0 looks up seat 1.
                                Player Player = grp.getPlayerBySeat(seat + 1);
                                if (Player != null) {
                                    sendAction(Player);
                                }
                            }
                        };
                        grp.activeSeatBindings[seat].avatarView.setTag(R.id.remark, clickListener);
                        grp.activeSeatBindings[seat].avatarView.setOnClickListener(clickListener);
                    }
                }
                break;
                case Prophet:
                    //预言家验过后不可再验
                    if ((grp.prophetRecord != null && grp.prophetRecord.turn == grp.gameStateCmd.turn)) {
                        // break leaves only the switch; the loop goes on to the next seat, where
                        // the same test breaks again.
                        break;
                    }
                    //不可查验自己、已死、已和自己同边
                    if (seat == selfSeat || !grp.isSeatAlive(seat) || grp.hasSeatRole(seat)) {
                        break;
                    }
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Player Player = grp.getPlayerBySeat(seat + 1);
                            if (Player != null) {
                                sendAction(Player);
                            }
                        }
                    };
                    grp.activeSeatBindings[seat].avatarView.setTag(R.id.remark, clickListener);
                    grp.activeSeatBindings[seat].avatarView.setOnClickListener(clickListener);
                    break;
                case Guard: {
                    //该晚守卫已守卫，不可重复守卫，以界面提示为主
                    if (grp.guardRecord != null && grp.guardRecord.turn == grp.gameStateCmd.turn) {
                        break;
                    }

                    //未连续守护同一人 未死亡
                    long uid = grp.getUidBySeat(seat);
                    GuardRecord guardRecord = grp.guardRecord;
                    // Last night's guard target has its marker hidden and gets no listener.
                    if (guardRecord != null && guardRecord.targetUid == uid && guardRecord.turn == cmd2003GameState.turn - 1) {
                        UIHelperSeat.hideSeatAction(grp.activeSeatBindings[seat]);
                        break;
                    }
                    // Dead seats get no guard listener.
                    if (!grp.isSeatAlive(seat)) {
                        break;
                    }

                    View.OnClickListener guardListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Player Player = grp.getPlayerBySeat(seat + 1);
                            if (Player != null) {
                                sendAction(Player);
                            }

                        }
                    };
                    grp.activeSeatBindings[seat].avatarView.setTag(R.id.remark, guardListener);
                    grp.activeSeatBindings[seat].avatarView.setOnClickListener(guardListener);

                    break;
                }
                default:
                    // Roles without a night action return on the first seat, so no seat gets a
                    // listener.
                    return;
            }
        }
    }

    /**
     * 发送动作
     */
    private void sendAction(final Player target) {
        // Wolf-side kills may be resent to change the target. The prophet check and the guard pick
        // are recorded so each is made once per turn.
        switch (grp.myRole) {
            case Wolf:
            case WhiteWolf:
            case WolfBeauty:
            case Gargoyle: {
                // getSeatOfUid returns a 1-based seat, and a value of 0 or less means no current
                // kill target. Example: a previous target in seat 3 unhighlights index 2 before
                // the new target is highlighted.
                int killSeat = grp.getSeatOfUid(grp.getKillTargetUid());
                if (killSeat > 0) {
                    grp.unhighlightSeat(killSeat - 1);
                }
                int seat = grp.getSeatOfUid(target.uid);
                grp.highlightSeat(seat - 1);
                //请求狼刀
                CommandOut out = CmdGenerator.sendKillGiveUp(target.uid, grp.getRoomId());
                SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", new CmdListener() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody out, CmdInError err) {
                        // A failed kill request is shown as a toast and logged; the highlight set
                        // above stays.
                        if (err != null) {
                            ToastUtil.show2(err.errStr);
                            WSLogUtil.logError(err.toString());
                        }
                        return true;
                    }

                    @Override
                    public void onDone() {
                        // When the request completes, this listener is registered with
                        // CmdListenerRegistry.
                        CmdListenerRegistry.register(this);
                    }
                });
            }
            break;
            case Prophet: {
                // A second check in the same turn is ignored.
                if (grp.prophetRecord != null && grp.prophetRecord.turn == cmd2003GameState.turn) {
                    break;
                }
                //发送查验
                long selfUid = UserInfoProvider.getInstance().getUid();
                // The record is written before the reply arrives. Further taps tonight are ignored
                // even while the request is pending, and also if it later fails.
                grp.prophetRecord = new ProphetRecord();
                grp.prophetRecord.turn = cmd2003GameState.turn;
                grp.prophetRecord.targetUid = target.uid;

                CommandOut out = CmdGenerator.sendCheckUid(selfUid, target.uid, grp.getRoomId());
                SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", new CmdListener<CMD_1012_ProphetResult>() {
                    @Override
                    public boolean onCommand(CommandIn in, CMD_1012_ProphetResult out, CmdInError err) {
                        if (out != null) {
                            //查验结果
                            GameRole role = GameRole.find(out.role);
                            int seatIndex = grp.getSeatIndexOfUid(target.uid);
                            int seatPos = grp.getSeatOfUid(target.uid);
                            String avatar = grp.getAvatarUrl(target.uid);
                            grp.roleBySeat.put(seatIndex, role);

                            switch (role) {
                                case Wolf:
                                    //声音
                                    AudioPlayerInst.getInstance().playSeerFindWerewolf();
                                    UIHelperSeat.showRoleFlag(grp.activeSeatBindings[seatIndex], GameRole.Wolf);
                                    //自动关闭预言家对话框
                                    CenterUIHelperProphet.showProphetWolfResult(grp.gameCenterBinding.layoutActionProphet, seatPos, avatar);
                                    // The result panel returns to idle after the timer below.
                                    prophetResultDismissTimer();
                                    break;
                                case Good:
                                    //声音
                                    AudioPlayerInst.getInstance().playSeerFindGood();
                                    UIHelperSeat.showRoleFlag(grp.activeSeatBindings[seatIndex], GameRole.Good);
                                    //自动关闭预言家对话框
                                    CenterUIHelperProphet.showProphetGoodResult(grp.gameCenterBinding.layoutActionProphet, seatPos, avatar);
                                    prophetResultDismissTimer();
                                    break;
                            }
                            // Seats and listeners are restored once a result arrives, ending
                            // target selection.
                            showGameActionFinish(target.uid);
                        }
                        // An error is shown as a toast. Since the record is already set, no
                        // further check is possible this turn.
                        if (err != null) {
                            ToastUtil.show2(err.errStr);
                        }
                        return true;
                    }

                    @Override
                    public void onDone() {
                        CmdListenerRegistry.register(this);
                    }
                });
                break;
            }
            case Guard: {//连续两晚守护同一人，返回
                GuardRecord guardRecord = grp.guardRecord;
                // Rejects last night's target again here, in addition to the hidden marker and
                // missing listener.
                if (guardRecord != null && guardRecord.turn == cmd2003GameState.turn - 1 && guardRecord.targetUid == target.uid) {
                    LogUtil.e("不允许连续两晚守护同一玩家");
                    return;
                }
                //发送守卫信息
                grp.guardRecord = new GuardRecord();
                grp.guardRecord.turn = cmd2003GameState.turn;
                grp.guardRecord.targetUid = target.uid;
                // Only the target uid is sent for the guard choice.
                CommandOut out = CmdGenerator.sendTargetUid1042(target.uid);
                SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", new CmdListener() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody out, CmdInError err) {
                        if (err == null) {
                            //守护目标UI反馈
                            int seatPos = grp.getSeatOfUid(target.uid);
                            String avatar = grp.getAvatarUrl(target.uid);
                            boolean isSelf = UserInfoProvider.getInstance().isCurrentUser(target.uid);
                            // isSelf tells the panel whether the guard protected themselves.
                            CenterUIHelperGuard.showGuardTarget(grp.gameCenterBinding.layoutActionGuard, seatPos, avatar, isSelf);
                            showGameActionFinish(target.uid);
                            // getSeatOfUid is 1-based, so one is subtracted for the highlight
                            // index.
                            grp.highlightSeat(seatPos - 1);
                            guardResultDismissTimer();
                        } else {
                            ToastUtil.show2(err.errStr);
                        }
                        return true;
                    }

                    @Override
                    public void onDone() {
                        CmdListenerRegistry.register(this);
                    }
                });
                break;
            }
        }
    }

    /**
     * 展示执行动作后的处理逻辑
     */
    public void showGameActionFinish(long targetUid) {
        //设置成正常状态
        grp.updateSeatStates();
        //取出座位监听器
        grp.restoreSeatClickListeners();
    }

    /**
     * 预言家查验结果自动关闭
     */
    private void prophetResultDismissTimer() {
        // Returns the prophet panel to idle after 5000 ms on the main thread. The disposable is
        // kept in grp.prophetResultDisposable.
        grp.prophetResultDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delayTime) throws Exception {
                        CenterUIHelperProphet.showProphetIdle(grp.gameCenterBinding.layoutActionProphet);
                    }
                });
    }

    /**
     * 守卫结果自动关闭
     */
    private void guardResultDismissTimer() {
        // Resets the guard panel after 5000 ms on the main thread. Each call replaces the stored
        // disposable, and onStop disposes whichever is current.
        guardResultDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delayTime) throws Exception {
                        CenterUIHelperGuard.resetGuardAction(grp.gameCenterBinding.layoutActionGuard);
                    }
                });
    }
}
