/*
 * Runs the hunter's shooting turn. Spectators see a generic "hunter is using skill" panel and the
 * method returns early. The hunter loses the speak button, gets a choose panel, and every other
 * living seat shows the Carry action and sends a hunting command when tapped. Other players see a
 * waiting panel. onStop hides the center layouts and, for the hunter only, refreshes seat states
 * and restores the normal seat click listeners.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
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
 * 猎人开枪
 */
@GameHandlerAnnotation
public class GameStateHandler111 extends BaseGameStateHandler {
    public GameStateHandler111(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState lastState, GameState toState) {
        super.onStop(lastState, toState);
        // 中心布局模块；
        CenterUIHelper.hideAllCenterLayouts(presenter.gameCenterBinding);

        // Only the hunter's seat listeners were replaced in onTrigger, so only the hunter needs
        // them restored here.
        if (presenter.myRole == GameRole.Hunter) {
            // UI 数据更新；
            presenter.updateSeatStates();

            //  设置主动行为
            presenter.restoreSeatClickListeners();
        }
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState lastState, GameState toState) {
        super.onTrigger(gameStateCmd, lastState, toState);

        //  判断特殊情况，观战；
        if (presenter.isAudience()) {
            CenterUIHelper.showAudience(presenter.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(presenter.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.hunter_is_use_skill));
            return;
        }

        // The hunter panel is shown to every non-spectator; the role check only decides between
        // the choose and wait contents.
        CenterUIHelper.showHunter(presenter.gameCenterBinding);
        if (presenter.isHunterRole()) {
            activity.binding.layoutBottom.btnSpeak.forbidSpeak();
            // The Carry markers are drawn before the click listeners are installed. Both use the
            // same rule of skipping the user's own seat and dead seats.
            CenterUIHelperHunter.showHunterChoose(presenter.gameCenterBinding.layoutActionHunter);
            // 开枪目标选择模式；
            showHunterShootSelectUI();
            // 座位点击选择目标；
            initHunterShootSelectListener();

        } else {
            CenterUIHelperHunter.showHunterWaitChoose(presenter.gameCenterBinding.layoutActionHunter);
        }

    }

    private void showHunterShootSelectUI() {
        // selfIndex is compared with the 0-based binding index. For example, with 9 seats and
        // selfIndex 2, living seats 0, 1 and 3 to 8 show Carry, while seat 2 and any dead seat are
        // hidden.
        int selfIndex = presenter.getSelfSeatIndex();
        for (int i = 0; i < presenter.activeSeatBindings.length; i++) {
            if (i == selfIndex) {
                UIHelperSeat.hideSeatAction(presenter.activeSeatBindings[i]);
            } else if (!presenter.isSeatAlive(i)) {
                UIHelperSeat.hideSeatAction(presenter.activeSeatBindings[i]);
            } else {
                UIHelperSeat.showSeatAction(presenter.activeSeatBindings[i], GameAction.Carry);
            }
        }
    }

    private void initHunterShootSelectListener() {
        int selfIndex = presenter.getSelfSeatIndex();
        for (int i = 0; i < presenter.activeSeatBindings.length; i++) {
            final int seat = i;
            // For any role other than Hunter, the switch returns on the first iteration, so no
            // listener is installed.
            switch (presenter.myRole) {
                case Hunter:
                    if (i != selfIndex && presenter.isSeatAlive(i)) {
                        View.OnClickListener seatClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The 0-based binding index is shifted by one for getPlayerBySeat,
                                // so tapping binding 0 asks for seat 1.
                                int targetIndex = seat + 1;
                                clickHuntingTargetPlayer(presenter.getPlayerBySeat(targetIndex));
                            }
                        };
                        presenter.activeSeatBindings[i].avatarView.setTag(R.id.tag_click_listener, seatClick);
                        presenter.activeSeatBindings[i].avatarView.setOnClickListener(seatClick);
                    }
                    break;
                default:
                    return;
            }
        }
    }

    private void clickHuntingTargetPlayer(Player clickTarget) {
        // A tap that resolves to no player sends nothing. Otherwise the hunting command carries
        // the target uid, false and the NightDeathDayGun type, and no local UI changes here.
        if (clickTarget != null) {
            CommandOut out = CmdGenerator.sendHuntingUid(presenter.getRoomId(), clickTarget.uid, false, HunterGunType.NightDeathDayGun.server_value);
            SocketInstance.getInstance().sendCommand(out);
        }
    }

}
