/*
 * Handles taps on seat avatars. init2 gives each active seat binding its own listener, and every
 * listener calls onSeatClicked. That method turns the tapped view into a 1-based seat number and
 * looks for the player in that seat in presenter.roomInfo. If the seat is empty, an audience
 * member in the Wait state sends a sit request, throttled against GlobalConfig.lastStandUpTime. If
 * a player sits there, GamePlayerDialog opens for that player's uid.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.GamePlayerDialog;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

public class UAHandlerSeat extends AbsBaseUAHandler{

    public UAHandlerSeat(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private void onSeatClicked(View view) {
        // The comparator returns 0 only when the binding's avatarView is the tapped view itself.
        // Adding 1 turns the 0-based array index into a seat number, so the first binding is seat
        // 1.
        int seatIndex = CollectionUtil.indexOfArrayMatch(
                presenter.activeSeatBindings, view,
                new Comparator2<RoomSeatItemBinding, View>() {
                    @Override
                    public int compare(RoomSeatItemBinding roomSeatItemBinding,
                                       View view) {
                        return roomSeatItemBinding.avatarView == view ? 0 : -1;
                    }
                }
        ) + 1;
        // Any negative index from the search leaves seatIndex below 1, and the tap is dropped.
        if (seatIndex < 1) return;

        // The comparator returns 0 when player.seat equals seatIndex. A null roomInfo makes every
        // seat count as empty.
        Player playerForSeat = presenter.roomInfo == null ? null:
                CollectionUtil.findMatch(presenter.roomInfo.player_list, seatIndex,
                        new Comparator2<Player, Integer>() {
                            @Override
                            public int compare(Player player, Integer seat) {
                                return player.seat - seat;
                            }
                        });
        if (playerForSeat == null) {
            // 没人的时候，观众点击可以上座位
            if ((presenter.currentState == GameState.Wait) && (presenter.isAudience())) {
                // GlobalConfig.lastStandUpTime 做了下节流
                if ((System.currentTimeMillis() - GlobalConfig.lastStandUpTime) < 3000L) {
                    // Example: if the last stand-up was 1200 ms ago, 1200 < 3000, so this toast
                    // shows and no request is sent.
                    ToastUtil.showById(R.string.action_too_fast);
                    return;
                }
                // The seat number sent is the 1-based value computed above.
                CommandOut commandOut = CmdGenerator.sendSeatUid(seatIndex);
                SocketInstance.getInstance().sendRequest(commandOut,
                        "REQUEST_TAG_GAME", new CmdListener() {
                            @Override
                            public boolean onCommand(CommandIn in, AbsCmdInBody bodyIn, CmdInError error) {
                                // Only an error is handled, by showing its text. On success
                                // nothing is changed here.
                                if (error != null) {
                                    ToastUtil.show2(error.errStr);
                                }
                                return false;
                            }
                        });
            } else {
                //回复默认样式
                if (presenter.currentState == GameState.Wait) {
                    // In any state other than Wait, a tap on an empty seat does nothing at all.
                    presenter.resetSeatsUi();
                }
            }

        } else {
            // 有人，弹出用户信息弹窗
            GamePlayerDialog playerDialog =
                    new GamePlayerDialog(activity, presenter, playerForSeat.uid);
            // An occupied seat opens the player dialog whatever the state and whether or not the
            // tapper is in the audience.
            playerDialog.show();
        }
    }

    @Override
    public void init2() {
        // Each seat gets its own listener instance.
        for (int i = 0; i < presenter.activeSeatBindings.length; i++) {
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeatClicked(v);
                }
            };
            // The listener is also stored on the view under R.id.tag_room_seat_listener, so it can
            // be read back from the avatar view.
            presenter.activeSeatBindings[i].avatarView.setTag(R.id.tag_room_seat_listener, onClickListener);
            presenter.activeSeatBindings[i].avatarView.setOnClickListener(onClickListener);
        }
    }
}
