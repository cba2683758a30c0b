/*
 * Runs the day phase in which players take turns to speak, with the same speaker-panel flow as the
 * last-words handler plus two extra skill buttons. onTrigger plays the switch sound, observes
 * grp.spritesLiveData so that seat changes redraw the UI, and draws once right away. Each redraw
 * is skipped unless newState still matches grp.currentState. It then decides whether to show the
 * bong button and the battle button, and quick gift sending is switched on only when neither is
 * visible. Passing sends a TurnSpeak request. A confirmed battle sets grp.isDisabled, so later
 * redraws hide the battle button. onStop hides the center panels and both skill buttons.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2013_MixMic;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PassMicType;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.dialog.BattleConfirmDialog;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSpeaker;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;

/**
 *
 * 白天轮流发言阶段
 *
 */
@GameHandlerAnnotation
public class GameStateHandler114 extends BaseGameStateHandler 
{
    public GameStateHandler114(GameRoomActivity activity, GameRoomPresenter presenter)
    {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState cmd, final GameState prevState, final GameState newState) {
        super.onTrigger(cmd, prevState, newState);

        //发言切换提示音
        AudioPlayerInst.getInstance().playSpeechSwitchTips();

        //seat数据变化时重新进行UI更新(状态无效时放弃本次更新)
        grp.spritesLiveData.setObserver(new Observer<UserSprite[]>() {
            @Override
            public void onChanged(UserSprite[] sprites) {
                // Each sprite change re-runs the full redraw, so the skill-button checks are made
                // again against the current seat and role data.
                processGameStateUI(cmd, prevState, newState);
            }
        });

        //虽然可能UI没有更新完，但也预先开启
        processGameStateUI(cmd, prevState, newState);
    }

    @Override
    public void onMixMicChange(CMD_2013_MixMic mixMicCmd) {
        super.onMixMicChange(mixMicCmd);
        //混音状态变更提示
        CenterUIHelperSpeaker.updateMixMicText(grp.gameCenterBinding.layoutActionSpeaker, mixMicCmd);
    }

    @Override
    protected void onSpeakTimeOut() {
        super.onSpeakTimeOut();
        // The timeout goes through the base handling with this phase's pass button.
        passOnSpeakTimeOut(grp.gameCenterBinding.layoutActionSpeaker.imgPassButton);
    }

    @Override
    public void onStop(GameState nextState, GameState stopReason) {
        super.onStop(nextState, stopReason);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //更新Seat
        grp.updateSeatStates();
        // Both skill buttons are hidden on stop because processGameStateUI may have shown them.
        CenterUIHelper.hideBongButton(gra.binding.gameCenter);
        //隐藏技能按钮
        if(grp.isKnightGame() && grp.isKnightRole()) {
            CenterUIHelper.hideBattleButton(gra.binding.gameCenter);
        }

        CenterUIHelper.hideBattleButton(gra.binding.gameCenter);
    }

    /**
     * 发言阶段UI更新
     */
    private void processGameStateUI(final CMD_2003_GameState cmd, final GameState prevState, GameState newState) {
        //当前状态无效
        if (newState.server_value != grp.currentState.server_value) {
            // A redraw that arrives after the state has changed stops here, so the buttons of a
            // newer phase are left alone.
            return;
        }
        //更新Seat
        grp.updateSeatStates();
        CenterUIHelper.showSpeaker(grp.gameCenterBinding);

        int currentSeat = grp.getSeatOfUid(cmd.speaker);
        int seatIdx = grp.getSeatIndexOfUid(cmd.speaker);
        int dressId = grp.getDressId(cmd.speaker);

        //更新混音
        if(grp.isMixMicGameType()) {
            // The mix-mic state is set from whether the current user is the speaker, or its text
            // is hidden when the game type has no mix mic.
            CenterUIHelperSpeaker.updateMixMicState(grp.gameCenterBinding.layoutActionSpeaker, UserInfoProvider.getInstance().isCurrentUser(cmd.speaker));
        } else {
            CenterUIHelperSpeaker.hideMixMicText(grp.gameCenterBinding.layoutActionSpeaker);
        }

        //更新技能按钮
        boolean showBong = grp.isBongGameType() && grp.isWolfSideRole() && grp.isSelfAlive() && !grp.isWolfBeautyRole();
        //展示狼牌自爆
        if (showBong) {
            // The bong button needs all four conditions: a bong game type, a wolf-side role, being
            // alive, and not being the wolf-beauty role. Example: the wolf-beauty role in a bong
            // game fails the last check and gets the hide branch.
            CenterUIHelper.showBongButton(gra.binding.gameCenter);
        } else {
            CenterUIHelper.hideBongButton(gra.binding.gameCenter);
        }

        //骑士决斗判定
        boolean showBattle = (grp.isKnightGame() || grp.isWolfBeautyGame())
                && grp.isKnightRole() && grp.isSelfAlive() && !grp.isDisabled;

        // The battle button needs a knight or wolf-beauty game, the knight role, being alive, and
        // grp.isDisabled being false. Once presenterBattleSent sets that flag, every later redraw
        // takes the hide branch.
        if(showBattle) {
            CenterUIHelper.showBattleButton(gra.binding.gameCenter);
        } else {
            CenterUIHelper.hideBattleButton(gra.binding.gameCenter);
        }

        // 显示快速送礼判定
        boolean updateSendGift = !showBattle && !showBong;

        //观众
        if (grp.isAudience()) {
            TrtcInstGame.getInstance().unmuteRemoteUser(cmd.speaker);
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, updateSendGift);
            // The audience unmutes the speaker and sees the waiting-style speaker panel with the
            // speaker's seat and dress.
            CenterUIHelperSpeaker.showSpeakerWaiting(grp.gameCenterBinding.layoutActionSpeaker, currentSeat, dressId);
        }
        //发言者为我
        else if (UserInfoProvider.getInstance().isCurrentUser(cmd.speaker)) {
            //更新“增加发言时间”
            if (grp.isAddTimeExpired()) {
                CenterUIHelperTimer.showAddSpeakTime(gra.binding.gameCenter);
            }

            //显示或隐藏“混音”
            if (grp.isMixMicGameType()) {
                CenterUIHelper.showMixMic(grp.gameCenterBinding);
            } else {
                CenterUIHelper.hideMixMic(grp.gameCenterBinding);
            }

            // As speaker, the current user gets the pass-waiting panel, and the bottom speak
            // button starts speaking.
            CenterUIHelperSpeaker.showSpeakerPassWaiting(grp.gameCenterBinding.layoutActionSpeaker, dressId);
            gra.binding.layoutBottom.btnSpeak.startSpeaking();
        } else {
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, updateSendGift);
            TrtcInstGame.getInstance().unmuteRemoteUser(cmd.speaker);
            CenterUIHelperSpeaker.showSpeakerWaiting(grp.gameCenterBinding.layoutActionSpeaker, currentSeat, dressId);
        }

        //重置Seat背景
        UIHelperSeat.resetSeatBackground(CollectionUtil.getElement(grp.activeSeatBindings, seatIdx));

        //过麦按钮状态
        grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setEnabled(true);
        // The pass button is re-enabled on every redraw and its listener replaced, and a click
        // disables it after the request is sent.
        grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPassMic();
                grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setEnabled(false);
            }
        });

        //决斗按钮
        grp.gameCenterBinding.imgBattleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking battle only opens the confirm dialog. The request goes out only when
                // the dialog's confirm listener fires.
                showBattleConfirmDialog();
            }
        });

    }

    /**
     * The dialog allows cancelling and takes its title and message from string resources.
     * Confirming calls clickBattleTargetPlayer with grp.getRoomId() as its argument.
     */
    private void showBattleConfirmDialog() {

        BattleConfirmDialog.Config config = new BattleConfirmDialog.Config();
        config.cancelVisible = true;  //允许取消
        config.title = ResUtil.getString(R.string.common_tip);
        config.message = ResUtil.getString(R.string.idiot_question);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                clickBattleTargetPlayer(grp.getRoomId());
            }
        };

        BattleConfirmDialog confirmDialog = new BattleConfirmDialog(gra, config);
        confirmDialog.show();

    }

    /**
     * 决斗
     */
    private void clickBattleTargetPlayer(long targetUid) {
        // The flag is set before the command is sent, so the next redraw hides the battle button
        // whatever the server replies.
        presenterBattleSent();

        // The battle request is built from the given uid and a second argument of 0L, and sent
        // without a response listener.
        CommandOut cmd = CmdGenerator.requestBattle(targetUid, 0L);
        SocketInstance.getInstance().sendCommand(cmd);
    }

    /**
     * 标记已发起决斗
     */
    private void presenterBattleSent() {
        // isDisabled lives on grp, not on this handler, so processGameStateUI reads the value
        // written here.
        grp.isDisabled = true;
    }

    /**
     * 点击过麦按钮
     */
    private void clickPassMic() {
        //发送过麦请求
        CommandOut cmd = CmdGenerator.sendRidType(grp.getRoomId(), PassMicType.TurnSpeak.server_value);
        // Same pass flow as the last-words phase, but with the TurnSpeak pass type.
        SocketInstance.getInstance().sendCommand(cmd);
    }

}
