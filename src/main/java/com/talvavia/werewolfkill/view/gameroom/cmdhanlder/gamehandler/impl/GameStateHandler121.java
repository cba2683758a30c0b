/*
 * Runs the state in which the hunter picks a target. Audience members see a hunter-acting tip, and
 * other players see a waiting panel. The hunter sees a choose panel in which every other living
 * seat is marked Carry and made clickable. Clicking a seat sends a hunting command carrying that
 * player's uid. onStop hides the center layouts and, for the hunter, clears the seat markers and
 * calls grp.restoreSeatClickListeners to replace the shoot listeners installed here.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.HunterGunType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperHunter;

/**
 * @description: 猎人杀人信息 状态121 游戏进行中事件
 */
@GameHandlerAnnotation
public class GameStateHandler121 extends BaseGameStateHandler {

    public GameStateHandler121(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // The Day time value is returned for this state.
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState cmd, GameState stateFromCmd, GameState currentState) {
        super.onTrigger(cmd, stateFromCmd, currentState);
        // Audience members get only the tip and never the hunter panel.
        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.ID_PLAYER_ACTION_TIPS_HUNTER));
        } else {
            CenterUIHelper.showHunter(grp.gameCenterBinding);
            if (grp.isHunterRole()) {
                // The speak button is reset before the choose panel appears, so a running speech
                // is left alone.
                gra.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
                CenterUIHelperHunter.showHunterChoose(grp.gameCenterBinding.layoutActionHunter);
                // The seat markers are set before the click listeners are attached, and both loops
                // skip the same seats: the user's own seat and dead seats.
                showHunterShootSelectUI();
                initHunterShootSelectListener();
            } else {
                CenterUIHelperHunter.showHunterWaitChoose(grp.gameCenterBinding.layoutActionHunter);
            }
        }

    }

    @Override
    public void onStop(GameState stateFromCmd, GameState currentState) {
        super.onStop(stateFromCmd, currentState);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //清除带枪后的提示文案  重置座位状态
        if (grp.isHunterRole()) {
            // Every seat is cleared, not only the ones marked Carry, so no marker survives the
            // state change.
            for (int i = 0; i < grp.activeSeatBindings.length; i++) {
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
            }
            grp.restoreSeatClickListeners();
        }
    }

    /**
     * 显示猎人可开枪的座位
     */
    private void showHunterShootSelectUI() {
        // Seat bindings are indexed from 0, and the self index is compared against that same
        // index.
        int mySeatIndex = grp.getSelfSeatIndex();
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            if (i == mySeatIndex) {
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
            } else if (!grp.isSeatAlive(i)) {
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
            } else {
                UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Carry);
            }
        }
    }


    /**
     * 初始化用户交互时的选择监听
     */
    private void initHunterShootSelectListener() {

        int mySeatIndex = grp.getSelfSeatIndex();
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            // If myRole is not Hunter, the default case returns on the first seat, so no listeners
            // are attached at all.
            switch (grp.myRole) {
                case Hunter://猎人操作(杀人模式)
                    if (i == mySeatIndex) break;
                    if (!grp.isSeatAlive(i)) break;
                    // The loop index is copied to a final local so the anonymous listener can
                    // capture it.
                    final int seat = i;
                    View.OnClickListener hunterShootListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // seat + 1 turns the 0-based binding index into the seat number the
                            // lookup takes; for example, index 2 looks up seat 3.
                            Player target = grp.getPlayerBySeat(seat + 1);
                            clickHuntingTargetPlayer(target);
                        }
                    };
                    // The same listener object is stored as a tag under vote_on_click_listener and
                    // also set as the avatar's click listener.
                    grp.activeSeatBindings[i].avatarView.setTag(R.id.vote_on_click_listener, hunterShootListener);
                    grp.activeSeatBindings[i].avatarView.setOnClickListener(hunterShootListener);
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * 用户点击猎人那个的操作（只有猎人才有）
     */
    private void clickHuntingTargetPlayer(Player target) {
        // When no player sits at that seat, nothing is sent.
        if (target != null) {
            // The false flag and the DayTicketDayGun type go with the chosen target's uid.
            CommandOut out = CmdGenerator.sendHuntingUid(grp.getRoomId(), target.uid, false, HunterGunType.DayTicketDayGun.server_value);
            SocketInstance.getInstance().sendCommand(out);
        }
    }
}
