/*
 * Runs the knight's duel choice during the day. On trigger it finds the knight in the command's
 * player list and shows the knight panel. Audience members and other players see a wait message
 * naming the knight's seat. The local knight is instead barred from speaking, shown the choice
 * panel, and given a duel marker plus a click listener on every living seat except their own; a
 * click sends a duel request. Leaving the state hides the center layouts, refreshes seat states
 * and then asks the presenter to restore seat click listeners.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperKnight;

/**
 * 骑士选择决斗
 */
@GameHandlerAnnotation
public class GameStateHandler140  extends BaseGameStateHandler {

    public GameStateHandler140(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    /**
     * Sends one duel request for the chosen player's uid in this room; a null lookup sends
     * nothing.
     */
    private void clickBattleTargetPlayer(Player deadPlayer) {
        if (deadPlayer != null) {
            CommandOut command = CmdGenerator.requestBattle(grp.getRoomId(), deadPlayer.uid);
            SocketInstance.getInstance().sendCommand(command);
        }
    }

    /**
     * Listeners are registered only while the local role is Knight; otherwise the loop breaks on
     * its first pass without touching any seat.
     */
    private void initKnightBattleSelectListener() {
        int mySeatIndex = grp.getSelfSeatIndex();

        for(int i=0; i<grp.activeSeatBindings.length; i++) {
            if (grp.myRole == GameRole.Knight) {

                //非自己&&没死亡
                if (i != mySeatIndex && grp.isSeatAlive(i)) {

                    //获取 选中的 座位
                    final int seatIndex = i;
                    // Each listener captures its own final index. The seat looked up is the index
                    // plus one, so the binding at index 2 asks for seat 3.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int selectSeat = seatIndex + 1;
                            Player deadPlayer = grp.getPlayerBySeat(selectSeat);

                            //点击后发送决斗请求
                            clickBattleTargetPlayer(deadPlayer);
                        }
                    };

                    // The same listener is kept under the key_click_listener tag on the avatar
                    // view and is also set as its click handler.
                    grp.activeSeatBindings[i].avatarView.setTag(R.id.key_click_listener, listener);
                    grp.activeSeatBindings[i].avatarView.setOnClickListener(listener);
                }

            } else {
                break;
            }
        }
    }

    /**
     * Shows the Battle action on every seat that is alive and not the local player's, and hides
     * the action on the rest. These are the same tests the listener setup uses, so markers and
     * listeners land on the same seats.
     */
    private void showKnightBattleSelectUI() {
        int selfSeat = grp.getSelfSeatIndex();
        for (int i=0; i< grp.activeSeatBindings.length; i++) {

            // Example: with the local player at index 0 and the seat at index 3 dead, indexes 0
            // and 3 lose their action while every other index shows Battle.
            if (i == selfSeat) {
                //隐藏自己所在座位的 弹窗
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);

            } else if (!grp.isSeatAlive(i)) {
                //隐藏阵亡座位的 弹窗
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);

            } else {
                //显示决斗弹窗
                UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Battle);
            }
        }
    }

    @Override
    public void onStop(GameState nextState, GameState currentState) {
        super.onStop(nextState, currentState);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);

        //去除头像的 btn状态
        grp.updateSeatStates();
        grp.restoreSeatClickListeners();
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState currentState, GameState lastState) {
        super.onTrigger(gameStateCmd, currentState, lastState);

        //显示骑士身份, 选择决斗状态
        Player knight = CollectionUtil.findMatch(gameStateCmd.player_list, GameRole.Knight, new Comparator2<Player, GameRole>() {
            @Override
            public int compare(Player player, GameRole entity) {
                return player.role - entity.server_value;
            }
        });
        // The knight is the player whose role value minus the Knight server value is zero; its uid
        // gives the seat shown in the wait message.
        int knightSeat = grp.getSeatOfUid(knight.uid);
        CenterUIHelper.showKnight(grp.gameCenterBinding);

        // Audience members and non-knight players get the same wait message; only the local knight
        // gets the choice UI.
        if (grp.isAudience()) {
            CenterUIHelperKnight.showWaitKnightChoose(grp.gameCenterBinding.layoutActionKnight, knightSeat);

        } else if (grp.isKnightRole()) {
            //确保自己不能发言
            gra.binding.layoutBottom.btnSpeak.forbidSpeak();

            // The seat markers are drawn before the listeners are attached.
            CenterUIHelperKnight.showKnightChoose(grp.gameCenterBinding.layoutActionKnight);

            //刷新 座位操作图标
            showKnightBattleSelectUI();

            //初始化选择监听
            initKnightBattleSelectListener();

        } else {
            CenterUIHelperKnight.showWaitKnightChoose(grp.gameCenterBinding.layoutActionKnight, knightSeat);
        }
    }
}
