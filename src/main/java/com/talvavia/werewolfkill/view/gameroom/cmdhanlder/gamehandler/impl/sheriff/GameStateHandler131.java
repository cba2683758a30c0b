/*
 * Drives the client through the sheriff-campaign speaking turn, rebuilding the centre panel for
 * whoever currently holds the floor. onTrigger plays a tip sound, registers an observer on
 * grp.spritesLiveData that reruns processGameStateUI, and then runs it once straight away, so the
 * same build can run many times within one state. processGameStateUI picks one of three views
 * (audience, self speaking, someone else speaking), toggles the bong and exit-water buttons,
 * clears the speaker's old seat background and rewires the pass-mic button. The pass button sends
 * a one-way command and disables itself, and a speak timeout hands that same button to
 * passOnSpeakTimeOut. onStop hides everything the build may have shown.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSheriff;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSpeaker;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;

/**
 * 状态名: 竞选状态
 */
@GameHandlerAnnotation
public class GameStateHandler131 extends BaseGameStateHandler {

    public GameStateHandler131(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    /**
     * One-way send through sendCommand with the room id and the SheriffPK pass type; no listener
     * is attached, so a rejected pass gives no feedback here.
     */
    private void clickPassMic() {
        CommandOut commandOut = CmdGenerator.sendRidType(grp.getRoomId(), PassMicType.SheriffPK.server_value);
        SocketInstance.getInstance().sendCommand(commandOut);
    }

    /**
     * 初始化按钮
     */
    private void initBtnListener() {
        // The button is re-enabled on every rebuild because the click handler disables it. Any
        // later sprite change therefore makes it tappable again within the same turn.
        grp.gameCenterBinding.layoutActionSheriff.imgPassButton.setEnabled(true);
        grp.gameCenterBinding.layoutActionSheriff.imgPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPassMic();
                // Disabling right after sending stops repeated taps from sending more pass
                // commands until initBtnListener runs again.
                grp.gameCenterBinding.layoutActionSheriff.imgPassButton.setEnabled(false);
            }
        });
    }

    @Override
    protected void onSpeakTimeOut() {
        super.onSpeakTimeOut();
        //时间到的时候，自动点击免麦
        passOnSpeakTimeOut(grp.gameCenterBinding.layoutActionSheriff.imgPassButton);
    }

    private void processGameStateUI(final CMD_2003_GameState params, final GameState preState, final GameState curState) {
        // Guards the observer path: the sprites observer holds this trigger's curState, so once
        // grp.currentState has moved to another state, a late data change does nothing instead of
        // redrawing a finished turn.
        if (curState.server_value != grp.currentState.server_value) return;
        grp.updateSeatIcons();
        CenterUIHelper.showSheriff(grp.gameCenterBinding);

        // The same speaker uid is resolved twice. speakerSeat is the number passed to the display
        // helpers, while registPosition is used below as an index into grp.activeSeatBindings.
        final int speakerSeat = grp.getSeatOfUid(params.speaker);
        final int registPosition = grp.getSeatIndexOfUid(params.speaker);
        final int speakerFightBase = grp.getDressId(params.speaker);

        if (grp.isMixMicGameType()) {
            CenterUIHelperSpeaker.updateMixMicState(grp.gameCenterBinding.layoutActionSpeaker,
                    UserInfoProvider.getInstance().isCurrentUser(params.speaker));
        } else {
            CenterUIHelperSpeaker.hideMixMicText(grp.gameCenterBinding.layoutActionSpeaker);
        }

        // All four role and game-type checks must hold. Both branches are needed because this
        // method reruns, and a button shown by an earlier run must be hidden when the condition no
        // longer holds.
        boolean isBong = grp.isBongGameType() && grp.isWolfSideRole()
                && grp.isWolfRole() && !grp.isWolfBeautyRole();
        if (isBong) {
            CenterUIHelper.showBongButton(gra.binding.gameCenter);
        } else {
            CenterUIHelper.hideBongButton(gra.binding.gameCenter);
        }

        int selfSeatIndex = grp.getSelfSeatIndex();

        // True when the own seat is in the candidate set but not in the voter set. Nothing in this
        // method hides the exit-water button; onStop does that.
        boolean isExitWater = grp.isSheriffCandidateSeat(selfSeatIndex)
                && !grp.isSheriffVoterSeat(selfSeatIndex);
        if (isExitWater) {
            CenterUIHelper.showExitWater(gra.binding.gameCenter);
        }

        // The quick-gift group is treated as visible only when neither the bong nor the exit-water
        // button occupies the panel.
        boolean isActionGroupVisible = !isBong && !isExitWater;

        // The audience and the other-speaker branches differ only in call order. Both unmute the
        // speaker's remote stream and show the speaker with a seat number, whereas the self branch
        // shows no number and starts the local speak button.
        if (grp.isAudience()) {
            TrtcInstGame.getInstance().unmuteRemoteUser(params.speaker);
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, isActionGroupVisible);
            CenterUIHelperSheriff.showSpeakerStateWithNumber(grp.gameCenterBinding.layoutActionSheriff, speakerSeat, speakerFightBase);
        }
        // speaker is self
        else if (UserInfoProvider.getInstance().isCurrentUser(params.speaker)) {
            // The add-time control appears only when grp reports the add-time as expired;
            // otherwise it is left as it is.
            if (grp.isAddTimeExpired()) {
                CenterUIHelperTimer.showAddSpeakTime(gra.binding.gameCenter);
            }
            //高级语音模式
            if (grp.isMixMicGameType()) {
                CenterUIHelper.showMixMic(grp.gameCenterBinding);
            } else {
                CenterUIHelper.hideMixMic(grp.gameCenterBinding);
            }
            CenterUIHelperSheriff.showSpeakerState(grp.gameCenterBinding.layoutActionSheriff, speakerFightBase);
            // Called on each rebuild while the local user is the speaker, not just the first time.
            gra.binding.layoutBottom.btnSpeak.startSpeaking();
        }
        // speaker is other
        else {
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, isActionGroupVisible);
            TrtcInstGame.getInstance().unmuteRemoteUser(params.speaker);
            CenterUIHelperSheriff.showSpeakerStateWithNumber(grp.gameCenterBinding.layoutActionSheriff, speakerSeat, speakerFightBase);
        }
        //竞选发言之后
        RoomSeatItemBinding oldSeatBd = CollectionUtil.getElement(grp.activeSeatBindings, registPosition);
        if (oldSeatBd != null) {
            UIHelperSeat.resetSeatBackground(oldSeatBd);
        }
        // Runs last so that each rebuild leaves the pass button enabled and wired to this
        // handler's click logic.
        initBtnListener();
    }

    @Override
    public void onTrigger(final CMD_2003_GameState params, final GameState preState, final GameState curState) {
        super.onTrigger(params, preState, curState);
        //音频：竞选发言开始
        AudioPlayerInst.getInstance().playSpeechSwitchTips();
        //精灵数据变化时刷新UI
        grp.spritesLiveData.setObserver(new Observer<UserSprite[]>() {
            @Override
            public void onChanged(UserSprite[] userSprites) {
                processGameStateUI(params, preState, curState);
            }
        });
        // The immediate call draws the panel without waiting for the first sprite change.
        processGameStateUI(params, preState, curState);
    }

    @Override
    public void onStop(GameState currentState, GameState nextState) {
        super.onStop(currentState, nextState);

        //UI
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        // Seat icons are refreshed again on exit, and the bong and exit-water buttons are hidden
        // explicitly because the rebuild may have shown them.
        grp.updateSeatIcons();
        CenterUIHelper.hideBongButton(gra.binding.gameCenter);
        CenterUIHelper.hideExitWater(gra.binding.gameCenter);
    }

    /**
     * 处理连麦发言时间变更
     */
    @Override
    public void onMixMicChange(CMD_2013_MixMic cmd) {
        // After the base handling, only the mix-mic text in the speaker layout is refreshed from
        // the command.
        super.onMixMicChange(cmd);
        CenterUIHelperSpeaker.updateMixMicText(grp.gameCenterBinding.layoutActionSpeaker, cmd);
    }
}
