/*
 * Runs the sheriff vote. On trigger it plays the vote-start audio. The audience sees a message and
 * returns before any listener is set. Users outside the race see a voting prompt, support marks on
 * candidate seats that are not also voter seats, and click listeners on those seats. A click
 * highlights the chosen seat and sends a sheriff vote request. Candidates see the voting view
 * without a finger and get no listeners. The give-up button sends an abstention and resets the
 * seats and the panel. On exit the presenter restores seat click listeners and seat states.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoteType;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperVote;

/**
 * 游戏状态处理器
 * 1. 警下警上投票
 */
@GameHandlerAnnotation
public class GameStateHandler129 extends BaseGameStateHandler {

    public GameStateHandler129(GameRoomActivity gra, GameRoomPresenter grp) {
        super(gra, grp);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState oldState, GameState newState) {
        super.onStop(oldState, newState);
        // Runs after the vote listeners installed by this state, on the same seat views.
        grp.restoreSeatClickListeners();
        grp.updateSeatStates();
    }

    @Override
    public void onTrigger(CMD_2003_GameState msg, GameState oldState, GameState newState) {
        super.onTrigger(msg, oldState, newState);

        AudioPlayerInst.getInstance().playVoteStart();
        //显示中控
        if (this.grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.other_doing_sheriff));
            // The early return keeps the audience away from initSheriffActionListener.
            return;
        } else {
            CenterUIHelper.showVote(grp.gameCenterBinding);
            int selfSeat = grp.getSelfSeatIndex();

            //自己在警下
            if (!grp.isSheriffCandidateSeat(selfSeat)) {
                // A seat counts as a vote target when it is a candidate and not also a voter. For
                // example, a seat that is in both sets gets its action hidden.
                CenterUIHelperVote.showVotingPrompt(grp.gameCenterBinding.layoutActionVote, false);
                //在上警者座位显示支持图标
                for (int i = 0; i < grp.activeSeatBindings.length; i++) {
                    if (grp.isSheriffCandidateSeat(i) && !grp.isSheriffVoterSeat(i)) {
                        UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Support);
                    } else {
                        UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                    }
                }
            }
            //自己在警上
            else {
                // Candidates get a view without the finger, and initSheriffActionListener returns
                // early for them, so they have no seat or give-up listeners.
                CenterUIHelperVote.showVotingWithoutFinger(grp.gameCenterBinding.layoutActionVote, false);
            }
        }

        // Only non-audience users reach this call.
        initSheriffActionListener();
    }

    private void initSheriffActionListener() {
        int selfSeat = grp.getSelfSeatIndex();
        // The candidate check is repeated here because this method decides the listeners on its
        // own.
        if (grp.isSheriffCandidateSeat(selfSeat)) {
            return;
        }

        //座位点击
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            if (grp.isSheriffCandidateSeat(i) && !grp.isSheriffVoterSeat(i)) {
                // seatNumber is 1-based and is used for getPlayerBySeat and the countdown, while
                // seatIndex is 0-based and is used for highlighting. For example, i = 0 gives seat
                // 1.
                final int seatNumber = i + 1;
                final int seatIndex = i;
                // The same listener object is stored under the seat_origin_click_listener tag and
                // also set as the click listener.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Player player = grp.getPlayerBySeat(seatNumber);
                        // Each click sends a new vote request, so changing the choice sends
                        // another request.
                        CenterUIHelperVote.showVotingCountdown(grp.gameCenterBinding.layoutActionVote, seatNumber);
                        //重置其他座位的选中状态
                        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
                            if (grp.isSheriffCandidateSeat(i) && !grp.isSheriffVoterSeat(i)) {
                                // All target seats are unhighlighted before the clicked one is
                                // highlighted, so at most one target stays highlighted.
                                grp.unhighlightSeat(i);
                            }
                        }
                        //显示当前座位为选中状态
                        grp.highlightSeat(seatIndex);
                        //发送投票命令
                        sendVote(player);
                    }
                };
                //保存为原始的监听器
                grp.activeSeatBindings[i].avatarView.setTag(R.id.seat_origin_click_listener, onClickListener);
                //设置为点击监听器
                grp.activeSeatBindings[i].avatarView.setOnClickListener(onClickListener);
            }
        }

        //弃票
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.VISIBLE);
        // The give-up button is made visible just above. Tapping it hides the button and the
        // finger, so it is used once per trigger.
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The abstention is sent before the local reset, and the reset does not wait for
                // the reply.
                sendVoteGiveUp();

                //恢复头像和座位事件
                grp.updateSeatStates();
                // Seat states and listeners are reset in the order opposite to onStop.
                grp.restoreSeatClickListeners();

                //恢复提示文本
                grp.gameCenterBinding.layoutActionVote.tvVotingMsg1.setText(R.string.voting_sheriff);
                grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.GONE);
                grp.gameCenterBinding.layoutActionVote.imgVoteFinger.setVisibility(View.GONE);
            }
        });
    }

    //投票
    private void sendVote(Player player) {
        long handleId = UserInfoProvider.getInstance().getUid();
        // The handle is the current user's uid and the target is the chosen player's uid. The
        // false flag separates a real vote from the abstention built by the same generator.
        CommandOut cmd = CmdGenerator.sendVoteGiveUp(handleId, player.uid, VoteType.Sheriff.server_value, false, grp.getRoomId());

        CmdListener<AbsCmdInBody> cmdListener = new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn command, AbsCmdInBody body, CmdInError error) {
                // A failed request shows the error string as a toast, and the local selection is
                // left unchanged.
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                }
                return false;
            }
        };
        SocketInstance.getInstance().sendRequest(cmd, null, cmdListener);
    }

    //弃票
    private void sendVoteGiveUp() {
        long handleId = UserInfoProvider.getInstance().getUid();
        // The abstention names the current user as both handle and target, with the flag set to
        // true.
        CommandOut cmd = CmdGenerator.sendVoteGiveUp(handleId, handleId, VoteType.Sheriff.server_value, true, grp.getRoomId());

        CmdListener<AbsCmdInBody> cmdListener = new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn command, AbsCmdInBody body, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                }
                return false;
            }
        };
        SocketInstance.getInstance().sendRequest(cmd, null, cmdListener);
    }

}
