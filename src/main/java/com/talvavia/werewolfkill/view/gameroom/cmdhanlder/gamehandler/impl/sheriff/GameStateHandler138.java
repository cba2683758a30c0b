/*
 * Handles a day state whose first death entry may be a wolf self-destruct. It acts only when that
 * entry's reason equals the WolfBong server value. It stops all audio, shows the wolf center panel
 * with the dead player's seat and avatar, and appends a WolfBongRecord to the room's shared
 * wolfBongRecords list. If the local player is that wolf and holds the white wolf role, they can
 * pick a living seat or give up. Either choice sends a sendKillUid command. onStop hides the
 * panels and, for the white wolf role, clears seat markers and restores seat listeners.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadReasonEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.WolfBongRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWolf;

@GameHandlerAnnotation
public class GameStateHandler138 extends BaseGameStateHandler {
    public GameStateHandler138(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(CMD_2003_GameState msg, GameState lastState, GameState oldState) {
        super.onTrigger(msg, lastState, oldState);
        // Only the first death entry is examined. If getFirst yields null, the handler returns
        // without any UI change.
        final DeadInfo deadInfo = CollectionUtil.getFirst(msg.dead_infos);
        //技能触发
        if (deadInfo == null || deadInfo.dead_reason != DeadReasonEnum.WolfBong.server_value) {
            return;
        }

        //狼人自爆
        int seat = grp.getSeatOfUid(deadInfo.dead_uid);
        String url = grp.getAvatarUrl(deadInfo.dead_uid);
        // isSelf compares the dead uid with the current user. It sets how the announcement is
        // shown and gates the white wolf choice below.
        boolean isSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo.dead_uid);

        //狼人死亡  停止音乐
        AudioPlayerInst.getInstance().stopAll();
        //黑夜提示
        CenterUIHelper.showWolf(grp.gameCenterBinding);
        //触发提示
        CenterUIHelperWolf.showBongPlayer(grp.gameCenterBinding.layoutActionWolf, seat, url, isSelf);
        //补充信息
        createBongRecord(deadInfo);

        // Both conditions are needed. A white wolf client watching a different wolf self-destruct
        // gets only the announcement and no target selection.
        if (grp.isWhiteWolfRole() && isSelf) {
            // 白狼王收伤   触发技能
            CenterUIHelperWolf.showWhiteWolfChoose(grp.gameCenterBinding.layoutActionWolf);
            showWhiteWolfSelectUI();
            initWhiteWolfSelectListener();
            // Giving up sends uid 0 with isGiveUp true, then refreshes the seats and removes the
            // seat listeners set up just above.
            grp.gameCenterBinding.layoutActionWolf.imgBtnGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickWhiteWolfTargetPlayer(null, true);
                    grp.updateSeatStates();
                    //清除任务
                    grp.restoreSeatClickListeners();
                }
            });
        }
    }

    @Override
    public void onStop(GameState newState, GameState oldState) {
        super.onStop(newState, oldState);
        //隐藏提示
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);

        // Only the role is checked, not isSelf, so every white wolf client clears markers and
        // listeners when the state ends, even if no choice was shown.
        if (!grp.isWhiteWolfRole()) {
            return;
        }

        //清除带走对象  解除监听器
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            UIHelperSeat.clearSeatAction(grp.activeSeatBindings[i]);
        }

        grp.restoreSeatClickListeners();
    }

    /**
     * Records the death entry together with the turn field of the current state message, not the
     * dead player's seat.
     */
    private void createBongRecord(DeadInfo deadInfo) {
        WolfBongRecord record = new WolfBongRecord();
        record.deadInfo = deadInfo;
        record.seatNo = cmd2003GameState.turn;
        grp.wolfBongRecords.add(record);
    }

    //白狼王选择
    private void initWhiteWolfSelectListener() {
        // The break inside the WhiteWolf case leaves only the switch, not the loop. The own seat
        // is skipped and the other seats are still processed. For any other role, no listener is
        // attached.
        int index = grp.getSelfSeatIndex();
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            switch (grp.myRole) {
                case WhiteWolf:
                    if (i == index) {
                        break;
                    }
                    if (grp.isSeatAlive(i)) {
                        final int seatIndex = i;
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For example, index 4 gives seat 5, which is turned into a player
                                // before the kill command is sent.
                                int chosenSeat = seatIndex + 1;
                                final Player user = grp.getPlayerBySeat(chosenSeat);
                                clickWhiteWolfTargetPlayer(user, false);
                            }
                        };
                        // The listener is also stored under tag_seat_wolfking on the avatar, next
                        // to being the click listener.
                        grp.activeSeatBindings[i].avatarView.setTag(R.id.tag_seat_wolfking, listener);
                        grp.activeSeatBindings[i].avatarView.setOnClickListener(listener);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the same rule as the listener loop: own seat and dead seats cleared, living others
     * marked Carry. This keeps the markers in line with the clickable seats.
     */
    private void showWhiteWolfSelectUI() {
        int index = grp.getSelfSeatIndex();
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            if (i == index) {
                UIHelperSeat.clearSeatAction(grp.activeSeatBindings[i]); //self
            } else {
                if (!grp.isSeatAlive(i)) {
                    UIHelperSeat.clearSeatAction(grp.activeSeatBindings[i]);  //dead
                } else {
                    UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Carry);
                }
            }
        }
    }

    private void clickWhiteWolfTargetPlayer(Player user, boolean isGiveUp) {
        // A null player, the give-up path, becomes uid 0 in the kill command.
        long uid = user != null ? user.uid : 0;
        CommandOut skill = CmdGenerator.sendKillUid(grp.getRoomId(), uid, isGiveUp);
        SocketInstance.getInstance().sendCommand(skill);

        //show
        if (isGiveUp) {
            CenterUIHelperWolf.showWhiteWolfGiveUp(grp.gameCenterBinding.layoutActionWolf);
        } else {
            // The seat shown is looked up again from the uid just sent. Picking seat 5 resolves to
            // its uid and back to seat 5.
            int seat = grp.getSeatOfUid(uid);
            CenterUIHelperWolf.showWhiteWolfChooseCount(grp.gameCenterBinding.layoutActionWolf, seat);
        }
    }
}
