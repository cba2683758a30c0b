/*
 * Runs the day speaking turn for first-night last words. onTrigger plays the speech-switch sound,
 * registers an observer on grp.spritesLiveData that re-runs processGameStateUI whenever the
 * sprites change, and also runs it once right away. processGameStateUI does nothing once
 * grp.currentState has moved past this state. Otherwise it draws the speaker panel in one of three
 * ways: for the audience, for the current user as speaker, or for a player watching someone else
 * speak. The pass button sends a FirstNightLastWords pass-mic request, and onStop clears the
 * center layouts and refreshes the seats.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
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
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSpeaker;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;

/**
 *
 * 白天发言阶段(首夜遗言过麦)
 *
 */
@GameHandlerAnnotation
public class GameStateHandler113 extends BaseGameStateHandler 
{
    public GameStateHandler113(GameRoomActivity activity, GameRoomPresenter presenter)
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
            // The observer captures the final cmd, prevState and newState, so each later seat
            // change redraws for the command this trigger received.
            @Override
            public void onChanged(UserSprite[] sprites) {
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
        // The pass button is handed to the base timeout handling, so a speaking turn that times
        // out goes through the same button this handler wires up.
        passOnSpeakTimeOut(grp.gameCenterBinding.layoutActionSpeaker.imgPassButton);
    }

    @Override
    public void onStop(GameState nextState, GameState stopReason) {
        super.onStop(nextState, stopReason);
        // The center panels are hidden before the seats refresh, so no speaker prompt from this
        // phase remains when the next state begins.
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //更新Seat
        grp.updateSeatStates();
    }

    /**
     * 发言阶段UI更新
     */
    private void processGameStateUI(final CMD_2003_GameState cmd, final GameState prevState, GameState newState) {
        //当前状态无效
        if (newState.server_value != grp.currentState.server_value) {
            // Example: the handler was triggered for state A, but grp.currentState is now B. A
            // late sprite update still calls in here and returns at this line without touching the
            // UI.
            return;
        }
        //更新Seat
        grp.updateSeatStates();
        // The speaker panel is shown before the branch below chooses its contents.
        CenterUIHelper.showSpeaker(grp.gameCenterBinding);

        // The speaker uid is resolved three ways: the seat number and dress id for the panel text,
        // and the seat index for the seat-binding lookup further down.
        int currentSeat = grp.getSeatOfUid(cmd.speaker);
        int seatIdx = grp.getSeatIndexOfUid(cmd.speaker);
        int dressId = grp.getDressId(cmd.speaker);

        //观众
        if (grp.isAudience()) {
            // Audience members unmute the speaker's remote TRTC audio and keep quick gift sending
            // on while showing the idle speaker panel.
            TrtcInstGame.getInstance().unmuteRemoteUser(cmd.speaker);
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, true);
            CenterUIHelperSpeaker.showSpeakerIdle(grp.gameCenterBinding.layoutActionSpeaker, currentSeat, dressId);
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

            // When the current user is the speaker, nothing remote is unmuted. The pass prompt is
            // shown and the bottom speak button starts speaking.
            CenterUIHelperSpeaker.showSpeakerPassPrompt(grp.gameCenterBinding.layoutActionSpeaker, dressId);
            gra.binding.layoutBottom.btnSpeak.startSpeaking();
        } else {
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, true);
            TrtcInstGame.getInstance().unmuteRemoteUser(cmd.speaker);
            CenterUIHelperSpeaker.showSpeakerIdle(grp.gameCenterBinding.layoutActionSpeaker, currentSeat, dressId);
        }

        //更新混音（我发言时候，且开启混音）
        if(grp.isMixMicGameType()) {
            // The mix-mic state is told whether the current user is the speaker. If the game type
            // has no mix mic, its text is hidden instead.
            CenterUIHelperSpeaker.updateMixMicState(grp.gameCenterBinding.layoutActionSpeaker, UserInfoProvider.getInstance().isCurrentUser(cmd.speaker));
        } else {
            CenterUIHelperSpeaker.hideMixMicText(grp.gameCenterBinding.layoutActionSpeaker);
        }

        //重置Seat背景
        UIHelperSeat.resetSeatBackground(CollectionUtil.getElement(grp.activeSeatBindings, seatIdx));

        //过麦按钮状态
        grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setEnabled(true);
        // The button is re-enabled just above on every run because a click disables it.
        // setOnClickListener replaces any earlier listener, so redraws from the observer do not
        // stack handlers.
        grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPassMic();
                // The button is disabled after the request goes out, which blocks a second pass
                // until the next redraw enables it again.
                grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setEnabled(false);
            }
        });
    }

    /**
     * 点击过麦按钮
     */
    private void clickPassMic() {
        //发送过麦请求
        CommandOut cmd = CmdGenerator.sendRidType(grp.getRoomId(), PassMicType.FirstNightLastWords.server_value);
        // The pass request carries the room id and the FirstNightLastWords pass type. It is sent
        // without a response listener.
        SocketInstance.getInstance().sendCommand(cmd);
    }


}
