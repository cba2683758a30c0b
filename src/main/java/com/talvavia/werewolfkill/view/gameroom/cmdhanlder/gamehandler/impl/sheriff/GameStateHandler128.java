/*
 * Drives the speech phase of the sheriff candidates. On trigger it plays a switch tip, registers
 * an observer on the presenter's sprite live data, and renders the UI once directly. The observer
 * re-runs the same render on later sprite changes. processGameStateUI ignores calls once the
 * presenter's current state differs from this trigger's new state. Each render chooses a view for
 * the audience, for the user who is speaking, or for a user watching someone else. It also sets
 * the mix-mic, bomb, exit and gift controls and re-arms the pass-mic button, which disables itself
 * after one pass request. On exit it refreshes seat icons and hides the center layouts plus the
 * bomb and exit buttons.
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;

/**
 * 游戏状态处理器
 * 上警发言
 */
@GameHandlerAnnotation
public class GameStateHandler128 extends BaseGameStateHandler {

    public GameStateHandler128(GameRoomActivity gra, GameRoomPresenter grp) {
        super(gra, grp);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onMixMicChange(CMD_2013_MixMic msg) {
        super.onMixMicChange(msg);
        // Mix-mic updates that arrive during this state are forwarded to the speaker area of the
        // sheriff panel.
        CenterUIHelperSheriff.setSpeakerMixMic(grp.gameCenterBinding.layoutActionSheriff, msg);
    }

    @Override
    protected void onSpeakTimeOut() {
        super.onSpeakTimeOut();
        // The sheriff panel's own pass button is handed to the base timeout routine.
        passOnSpeakTimeOut(grp.gameCenterBinding.layoutActionSheriff.imgPassButton);
    }

    @Override
    public void onStop(GameState oldState, GameState newState) {
        super.onStop(oldState, newState);
        // Seat icons are refreshed on exit as well as on every render.
        grp.updateSeatIcons();

        //隐藏中控
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        // These two buttons live on the activity binding rather than grp.gameCenterBinding, so
        // they are hidden by separate calls.
        CenterUIHelper.hideBongButton(gra.binding.gameCenter);
        CenterUIHelper.hideExitWater(gra.binding.gameCenter);
    }

    @Override
    public void onTrigger(final CMD_2003_GameState msg, final GameState oldState, final GameState newState) {
        super.onTrigger(msg, oldState, newState);
        AudioPlayerInst.getInstance().playSpeechSwitchTips();

        // The anonymous observer captures this trigger's msg and states, so every sprite-driven
        // re-render uses this trigger's speaker.
        grp.spritesLiveData.setObserver(new Observer<UserSprite[]>() {
            @Override
            public void onChanged(UserSprite[] userSprites) {
                processGameStateUI(msg, oldState, newState);
            }
        });

        // Renders immediately instead of waiting for the first live-data change.
        processGameStateUI(msg, oldState, newState);
    }


    /**
     * Builds the whole speech UI for msg.speaker. It can run many times per state, once per sprite
     * change, so each step sets state fully instead of toggling it.
     */
    private void processGameStateUI(CMD_2003_GameState msg, GameState oldState, GameState newState) {
        //当前状态不匹配 直接return
        if (newState.server_value != grp.currentState.server_value) {
            // Without this guard, a sprite change arriving after the game moved on would redraw
            // this state's panel over the next state.
            return;
        }

        grp.updateSeatIcons();
        //显示中控
        CenterUIHelper.showSheriff(grp.gameCenterBinding);
        /*
         * 播报当前发言者
         * 1.观众显示 发言标识
         * 2.自己显示 自由说话
         * 3.其他人显示 发言标识
         */
        int seatNumber = grp.getSeatOfUid(msg.speaker);
        //设置头像发言标识
        int activeSeatNo = grp.getSeatIndexOfUid(msg.speaker);
        //设置当前活跃玩家皮肤
        int dress = grp.getDressId(msg.speaker);
        // The mix-mic speaker area depends only on the game type, so it is set the same way for
        // every viewer.
        if (grp.isMixMicGameType()) {
            CenterUIHelperSheriff.showSpeakerMixMic(grp.gameCenterBinding.layoutActionSheriff);
        } else {
            CenterUIHelperSheriff.hideSpeakerMixMic(grp.gameCenterBinding.layoutActionSheriff);
        }

        //玩家能否自爆
        boolean bon1 = grp.isBongGameType() && grp.isWolfSideRole() && grp.isSelfAlive() && !grp.isWolfBeautyRole();

        // bon1 is true only when all four checks pass. For example, a living wolf-side player in a
        // bomb game who is not the wolf-beauty role sees the button, and the same player after
        // death does not.
        if (bon1) {
            CenterUIHelper.showBongButton(gra.binding.gameCenter);
        } else {
            CenterUIHelper.hideBongButton(gra.binding.gameCenter);
        }
        int pos = grp.getSelfSeatIndex();
        // A seat that is a candidate and not a voter gets the exit button. This branch never hides
        // it; the hiding happens in onStop.
        boolean isKickoutFriend = grp.isSheriffCandidateSeat(pos) && !grp.isSheriffVoterSeat(pos);
        if (isKickoutFriend) {
            CenterUIHelper.showExitWater(gra.binding.gameCenter);
        }

        // Quick-send gifts are offered only when neither button above applies. For example, bon1
        // false with isKickoutFriend true gives false.
        boolean isShowQueckSend = !(bon1 || isKickoutFriend);

        if (grp.isAudience()) {
            // Audience and other listeners unmute the speaker's remote audio; the speaker's own
            // branch does not.
            TrtcInstGame.getInstance().unmuteRemoteUser(msg.speaker);
            //更新道具界面
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, isShowQueckSend);
            //显示正在发言
            CenterUIHelperSheriff.showSpeakerStateWithNumber(grp.gameCenterBinding.layoutActionSheriff, seatNumber, dress);
        }
        //自己说话
        else if (UserInfoProvider.getInstance().isCurrentUser(msg.speaker)) {
            //显示发言加时
            if (grp.isAddTimeExpired()) {
                // The add-time control is shown only when isAddTimeExpired returns true.
                CenterUIHelperTimer.showAddSpeakTime(gra.binding.gameCenter);
            }
            if (grp.isMixMicGameType()) {
                CenterUIHelper.showMixMic(grp.gameCenterBinding);
            } else {
                CenterUIHelper.hideMixMic(grp.gameCenterBinding);
            }

            // The speaker's own view uses the dress without a seat number, while the other
            // branches pass seatNumber.
            CenterUIHelperSheriff.showSpeakerState(grp.gameCenterBinding.layoutActionSheriff, dress);

            //显示发言按钮
            gra.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
        }
        //他人说话
        else {
            //更新道具界面
            CenterUIHelper.updateQuickSendGift(grp.gameCenterBinding, isShowQueckSend);
            // Here the unmute happens after the gift update, while the audience branch unmutes
            // first.
            TrtcInstGame.getInstance().unmuteRemoteUser(msg.speaker);
            //显示正在发言
            CenterUIHelperSheriff.showSpeakerStateWithNumber(grp.gameCenterBinding.layoutActionSheriff, seatNumber, dress);
        }

        //清除座位的背景
        RoomSeatItemBinding binding = CollectionUtil.getElement(grp.activeSeatBindings, activeSeatNo);
        // The null check covers a speaker whose seat index has no element in activeSeatBindings.
        if (binding != null) {
            UIHelperSeat.resetSeatBackground(binding);
        }
        //按钮加事件
        initBtnListener();
    }

    /**
     * The pass button is re-enabled on every render, which undoes the disable applied by a
     * previous click.
     */
    private void initBtnListener() {
        //过麦按钮
        grp.gameCenterBinding.layoutActionSheriff.imgPassButton.setEnabled(true);
        grp.gameCenterBinding.layoutActionSheriff.imgPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPassMic();
                // Disabling after the send blocks repeated pass requests until the next render
                // re-enables the button.
                grp.gameCenterBinding.layoutActionSheriff.imgPassButton.setEnabled(false);
            }
        });
    }

    private void clickPassMic() {
        // The pass request carries the room id and the Sheriff pass type, and it is sent without a
        // response listener.
        CommandOut cmd2 = CmdGenerator.sendRidType(grp.getRoomId(), PassMicType.Sheriff.server_value);
        SocketInstance.getInstance().sendCommand(cmd2);
    }
}
