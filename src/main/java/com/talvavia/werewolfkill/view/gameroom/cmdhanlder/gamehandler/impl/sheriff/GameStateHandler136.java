/*
 * Runs the step where the sheriff's badge is handed on. When it triggers, the sheriff center panel
 * opens. The player whose uid equals msg.sheriff gets the transfer prompt, and everyone else gets
 * a waiting message. Both yes/no buttons share one click listener. "Yes" marks every living seat
 * except one's own as a Transfer target and gives those avatars click handlers. "No" sends the
 * transfer command at once with uid 0. A seat click looks up the player, resets seat listeners and
 * states, then sends that player's uid. onStop hides the center panels and refreshes the seats.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionSheriffBinding;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSheriff;

/**
 * 竞选警长阶段，移交警徽 技能触发
 *
 */
@GameHandlerAnnotation
public class GameStateHandler136 extends BaseGameStateHandler {

    public GameStateHandler136(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(CMD_2003_GameState msg, GameState lastState, GameState oldState) {
        super.onTrigger(msg, lastState, oldState);
        CenterUIHelper.showSheriff(grp.gameCenterBinding);
        // msg.sheriff is a uid, so only the client whose current user matches it sees the transfer
        // prompt.
        if (UserInfoProvider.getInstance().isCurrentUser(msg.sheriff)) {
            CenterUIHelperSheriff.showTransferFromDeadSheriff(grp.gameCenterBinding.layoutActionSheriff);  //移交提示文本
        } else {
            CenterUIHelperSheriff.showTransferWaiting(grp.gameCenterBinding.layoutActionSheriff); //其他人等待警徽移交
        }
        //选择移交操作
        grp.gameCenterBinding.layoutActionSheriff.btnTransferYes.setOnClickListener(onClickListener);
        grp.gameCenterBinding.layoutActionSheriff.btnTransferNo.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves both buttons and tells them apart by reference. The clicked view must
     * therefore be the same instance the binding holds for btnTransferYes or btnTransferNo, or
     * nothing happens.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RoomGameCenterActionSheriffBinding layoutActionSheriff = grp.gameCenterBinding.layoutActionSheriff;
            if (v == layoutActionSheriff.btnTransferYes) {
                CenterUIHelperSheriff.showChooseTransferTarget(layoutActionSheriff);
                // Seat indices are 0-based. With 9 seats, indices 0 to 8 are checked: the own seat
                // and dead seats lose any action marker, and every other seat shows Transfer.
                for (int i = 0; i < CollectionUtil.arraySize(grp.activeSeatBindings); i++) {
                    RoomSeatItemBinding seat = grp.activeSeatBindings[i];
                    if (grp.isSeatAlive(i) && i != grp.getSelfSeatIndex()) {
                        //alive
                        UIHelperSeat.showSeatAction(seat, GameAction.Transfer);
                    } else {
                        UIHelperSeat.clearSeatAction(seat);
                    }
                }
                // The listener loop uses the same alive-and-not-self test as the marker loop
                // above, so clickable seats match the seats showing Transfer.
                initTransferListener();
            } else if (v == layoutActionSheriff.btnTransferNo) {
                //send
                CommandOut transfer = CmdGenerator.transferOwner(0, true);
                // Sends uid 0 with the flag true through the same transferOwner call a seat choice
                // uses, and leaves the seat UI unchanged.
                SocketInstance.getInstance().sendCommand(transfer);
            }
        }
    };

    /**
     * Attaches a click handler to each living seat other than the local player's, and clears the
     * action marker on all other seats.
     */
    private void initTransferListener() {
        for (int i = 0; i < CollectionUtil.arraySize(grp.activeSeatBindings); i++) {
            if (grp.isSeatAlive(i) && i != grp.getSelfSeatIndex()) {
                // seat index is 0-based, seat number is 1-based
                final int seatIndex = i;
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Converts the captured 0-based index into the 1-based seat number
                        // getPlayerBySeat takes. For example, index 2 becomes seat 3.
                        int chosenSeat = seatIndex + 1;
                        final Player user = grp.getPlayerBySeat(chosenSeat);
                        //清除tag，清除监听器
                        grp.restoreSeatClickListeners();
                        //隐藏操作按钮
                        grp.updateSeatStates();

                        // sendTransfer reads user.uid, so getPlayerBySeat must return a player for
                        // every seat that passed the alive check.
                        sendTransfer(user);
                    }
                };

                // The listener is stored under tag_seat_vote as well as set as the click listener.
                grp.activeSeatBindings[i].avatarView.setTag(R.id.tag_seat_vote, listener);
                grp.activeSeatBindings[i].avatarView.setOnClickListener(listener);
            } else {
                UIHelperSeat.clearSeatAction(grp.activeSeatBindings[i]);
            }
        }
    }

    /**
     * Builds a transfer command for the chosen player's uid with the flag false, the opposite of
     * the decline path.
     */
    private void sendTransfer(Player user) {
        CommandOut transfer = CmdGenerator.transferOwner(user.uid, false);
        SocketInstance.getInstance().sendCommand(transfer);
    }

    @Override
    public void onStop(GameState newState, GameState oldState) {
        super.onStop(newState, oldState);
        //hide action
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        // Refreshing seat states here removes any Transfer markers left over if the phase ends
        // before a choice is made.
        grp.updateSeatStates();
    }
}
