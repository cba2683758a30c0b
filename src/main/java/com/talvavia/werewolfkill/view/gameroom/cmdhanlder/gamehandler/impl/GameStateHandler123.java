/*
 * Drives a player's speaking turn during the day. onTrigger plays a switch tip, registers an
 * observer on grp.spritesLiveData and builds the speaker UI once directly. processGameStateUI
 * rebuilds that UI each time sprite data changes, but only while this state is still current. The
 * UI differs for the audience, for the current user as speaker (pass prompt and the speak button
 * started) and for other players (the speaker's remote audio unmuted). The pass button sends a
 * pass-mic command and disables itself. A speak timeout hands that button to passOnSpeakTimeOut,
 * mix-mic updates refresh the panel text, and onStop refreshes seat icons and hides the center
 * layouts.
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
 * @description: 玩家发言权流程 状态123 游戏进行中事件
 */
@GameHandlerAnnotation
public class GameStateHandler123 extends BaseGameStateHandler {

    public GameStateHandler123(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // The Day time value is returned for this state.
        return GameTime.Day;
    }

    @Override
    protected void onSpeakTimeOut() {
        super.onSpeakTimeOut();        // 发言超时则模拟点击交麦
        passOnSpeakTimeOut(grp.gameCenterBinding.layoutActionSpeaker.imgPassButton);
    }

    @Override
    public void onTrigger(final CMD_2003_GameState cmd, final GameState stateFromCmd, final GameState currentState) {
        super.onTrigger(cmd, stateFromCmd, currentState);
        AudioPlayerInst.getInstance().playSpeechSwitchTips();

        // 头像数据变化时重新处理发言阶段UI
        grp.spritesLiveData.setObserver(new Observer<UserSprite[]>() {
            @Override
            public void onChanged(UserSprite[] userSprites) {
                // The observer keeps this trigger's cmd and states. Because processGameStateUI
                // compares them with grp.currentState, late sprite updates after a state change do
                // nothing.
                processGameStateUI(cmd, stateFromCmd, currentState);
            }
        });

        // The first build runs right away instead of waiting for a sprite change.
        processGameStateUI(cmd, stateFromCmd, currentState);

    }

    @Override
    public void onStop(GameState stateFromCmd, GameState currentState) {
        super.onStop(stateFromCmd, currentState);
        grp.updateSeatIcons();
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    /**
     * 刷新当前发言者的发言阶段UI
     */
    private void processGameStateUI(final CMD_2003_GameState cmd, final GameState stateFromCmd, final GameState currentState) {

        //仅处理当前所在的状态
        if (currentState.server_value != grp.currentState.server_value) return;

        // Seat icons are refreshed on every rebuild, so changed sprite data shows on the seats.
        grp.updateSeatIcons();

        CenterUIHelper.showSpeaker(grp.gameCenterBinding);
        // seat is the number shown to users, while seatIndex is the position used to pick the seat
        // binding below.
        final int seat = grp.getSeatOfUid(cmd.speaker);
        final int seatIndex = grp.getSeatIndexOfUid(cmd.speaker);
        final int dressId = grp.getDressId(cmd.speaker);
        if (grp.isAudience()) {//观众
            // The audience and other players both unmute the speaker's remote audio; the speaker's
            // own device does not.
            TrtcInstGame.getInstance().unmuteRemoteUser(cmd.speaker);
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, true);
            CenterUIHelperSpeaker.showSpeakerIdle(grp.gameCenterBinding.layoutActionSpeaker,
                    seat, dressId);
        } else if (UserInfoProvider.getInstance().isCurrentUser(cmd.speaker)) {
            // The add-time panel is shown only to the speaker, and only while
            // grp.isAddTimeExpired() holds.
            if(grp.isAddTimeExpired()){
                CenterUIHelperTimer.showAddSpeakTime(gra.binding.gameCenter);
            }
            //玩家
            if(grp.isMixMicGameType()){
                CenterUIHelper.showMixMic(grp.gameCenterBinding);
            }else{
                CenterUIHelper.hideMixMic(grp.gameCenterBinding);
            }
            CenterUIHelperSpeaker.showSpeakerPassPrompt(grp.gameCenterBinding.layoutActionSpeaker, dressId);
            // startSpeaking is called on every rebuild for the speaker, including the rebuilds
            // caused by sprite changes.
            gra.binding.layoutBottom.btnSpeak.startSpeaking();
        } else {//其他玩家
            TrtcInstGame.getInstance().unmuteRemoteUser(cmd.speaker);
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, true);
            CenterUIHelperSpeaker.showSpeakerIdle(grp.gameCenterBinding.layoutActionSpeaker,
                    seat, dressId);
        }

        if(grp.isMixMicGameType()){
            // The second argument tells the panel whether the current user is the speaker.
            CenterUIHelperSpeaker.updateMixMicState(grp.gameCenterBinding.layoutActionSpeaker,
                    UserInfoProvider.getInstance().isCurrentUser(cmd.speaker));
        }else{
            CenterUIHelperSpeaker.hideMixMicText(grp.gameCenterBinding.layoutActionSpeaker);
        }

        // getElement picks the speaker's binding from seatIndex, so the speaker's seat background
        // is reset on each rebuild.
        UIHelperSeat.resetSeatBackground(CollectionUtil.getElement(grp.activeSeatBindings, seatIndex));

        // The button is re-enabled on every rebuild, so a sprite change after a click makes it
        // clickable again.
        grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setEnabled(true);
        grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPassMic();
                // Disabling the button after sending blocks repeat pass commands until the next
                // rebuild.
                grp.gameCenterBinding.layoutActionSpeaker.imgPassButton.setEnabled(false);
            }
        });
    }

    /**
     * 点击 交麦给下一个玩家
     */
    private void clickPassMic() {
        // The pass type sent is VoteDieSpeak.
        CommandOut out = CmdGenerator.sendRidType(grp.getRoomId(), PassMicType.VoteDieSpeak.server_value);
        SocketInstance.getInstance().sendCommand(out);
    }

    @Override
    public void onMixMicChange(CMD_2013_MixMic cmd) {
        super.onMixMicChange(cmd);
        // The panel's mix-mic text is updated straight from the incoming command.
        CenterUIHelperSpeaker.updateMixMicText(grp.gameCenterBinding.layoutActionSpeaker, cmd);
    }
}
