/*
 * Lets the elected sheriff choose the speaking direction. Only the sheriff's client builds a
 * seat-sorted copy of the player list, finds the sheriff's entry, and computes the nearest alive
 * seat after and before it (wrapping around the table). Those two seat numbers are shown on the
 * order buttons. Tapping a button updates the panel and sends an ascending or descending order
 * command; every other client only sees a waiting message. onStop hides the centre layouts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionSheriffBinding;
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
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSheriff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 状态名: 警长决定发言顺序状态
 */
@GameHandlerAnnotation
public class GameStateHandler135 extends BaseGameStateHandler {

    public GameStateHandler135(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    /**
     * Returns the 1-based seat number of the first alive player after sheriffPosition, or -1 if no
     * one else is alive. sheriffPosition is used directly as a list index, so the list must be
     * sorted with seat k at position k-1. With nine seats and the sheriff in seat 5 (position 4),
     * positions 5 to 8 (seats 6 to 9) are scanned first, then positions 0 to 3 (seats 1 to 4). The
     * sheriff's own position is never checked.
     */
    public int nextAliveSeatNo(List<Player> seats, int sheriffPosition) {
        //确定顺序发言的发起点sheriffSeatNo，假设为5，下一个活人应该是6，以此类推
        for (int i = sheriffPosition + 1; i < seats.size(); i++) {
            Player seat = seats.get(i);
            int p = seat.seat - 1;
            if (grp.isSeatAlive(p)) {
                return seat.seat;
            }
        }
        for (int i = 0; i < sheriffPosition; i++) {
            Player seat = seats.get(i);
            int p = seat.seat - 1;
            boolean isAlive = grp.isSeatAlive(p);
            if (grp.isSeatAlive(p)) {
                return seat.seat;
            }
        }
        return -1;
    }

    /**
     * Mirror of nextAliveSeatNo that walks backwards. With nine seats and the sheriff at position
     * 4, it checks positions 3 down to 0 (seats 4 to 1), then wraps to positions 8 down to 5
     * (seats 9 to 6). It returns -1 when no other seat is alive.
     */
    public int preAliveSeatNo(List<Player> seats, int sheriffPosition) {
        //同理
        for (int i = sheriffPosition - 1; i >= 0; i--) {
            Player seat = seats.get(i);
            int p = seat.seat - 1;
            if (grp.isSeatAlive(p)) {
                return seat.seat;
            }
        }

        for (int i = seats.size() - 1; i > sheriffPosition; i--) {
            Player seat = seats.get(i);
            int p = seat.seat - 1;
            boolean isAlive = grp.isSeatAlive(p);
            if (grp.isSeatAlive(p)) {
                return seat.seat;
            }
        }

        return -1;
    }


    @Override
    public void onTrigger(final CMD_2003_GameState params, final GameState preState, final GameState curState) {
        super.onTrigger(params, preState, curState);
        //布局
        CenterUIHelper.showSheriff(grp.gameCenterBinding);

        if (UserInfoProvider.getInstance().isCurrentUser(params.sheriff)) {
            //确定是警长占位，然后开始找两方向的活人座位
            List<Player> seats = new ArrayList<>();
            // The players are copied into a new list, so sorting below does not reorder
            // grp.roomInfo.player_list itself.
            for (int i = 0; i < CollectionUtil.listSize(grp.roomInfo.player_list); i++) {
                seats.add(grp.roomInfo.player_list.get(i));
            }
            //规范化从小到大的顺序
            Collections.sort(seats, new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    // Sorts by seat in ascending order, which the index arithmetic in
                    // nextAliveSeatNo and preAliveSeatNo relies on.
                    return o1.seat - o2.seat;
                }
            });
            Player sheriffSeat = CollectionUtil.findFirst(seats, new Filter<Player>() {
                @Override
                public boolean accept(Player player) {
                    return player.uid == params.sheriff;
                }
            });
            // Converts the sheriff's 1-based seat to the 0-based position used as a list index;
            // seat 5 becomes 4.
            int sheriffSeatNo = sheriffSeat.seat - 1;//内存从0开始

            int nextSeatNo = nextAliveSeatNo(seats, sheriffSeatNo);
            int preSeatNo = preAliveSeatNo(seats, sheriffSeatNo);

            //显示活人座位
            CenterUIHelperSheriff.showSpeakOrder(grp.gameCenterBinding.layoutActionSheriff, nextSeatNo, preSeatNo);
            //处理正负顺序器
            grp.gameCenterBinding.layoutActionSheriff.btnOrder.setOnClickListener(onClickListener);
            grp.gameCenterBinding.layoutActionSheriff.btnOrderReverse.setOnClickListener(onClickListener);

        } else {
            //不是警长，无发言
            CenterUIHelperSheriff.showOrderWaiting(grp.gameCenterBinding.layoutActionSheriff);
        }
    }

    /**
     * This field is created with the handler and reads grp only when a click happens, so it always
     * uses the current sheriff binding.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RoomGameCenterActionSheriffBinding sheriffBinding = grp.gameCenterBinding.layoutActionSheriff;
            //正向
            if (v == sheriffBinding.btnOrder) {
                // The direction is shown locally before the command is sent, and the result of the
                // send is not checked.
                CenterUIHelperSheriff.showOrderWithDirection(sheriffBinding, true);

                //发命令
                CommandOut commandOut = CmdGenerator.sendAscOrder(true);
                SocketInstance.getInstance().sendCommand(commandOut);
            } else if (v == sheriffBinding.btnOrderReverse) {
                //反向
                CenterUIHelperSheriff.showOrderWithDirection(sheriffBinding, false);

                //发命令
                CommandOut commandOut = CmdGenerator.sendAscOrder(false);
                SocketInstance.getInstance().sendCommand(commandOut);
            }
        }
    };
    @Override
    public void onStop(GameState currentState, GameState nextState) {
        // Only the centre layouts are hidden on exit; the order-button listeners set in onTrigger
        // are left in place.
        super.onStop(currentState, nextState);
        //UI
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

}
