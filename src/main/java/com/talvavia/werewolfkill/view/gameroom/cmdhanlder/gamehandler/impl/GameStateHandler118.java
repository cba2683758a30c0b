/*
 * Handles the tie-vote state. Only the PK players that the previous result handler put into
 * grp.players can receive votes. onTrigger picks one view. Audience members, dead players and an
 * exiled idiot only watch, and a PK player waits without a voting finger. Everyone else gets vote
 * actions on the alive PK seats and a give-up button. Tapping a PK seat highlights it and sends a
 * PK vote for that seat's player. Give-up sends a vote with the user as both voter and target and
 * restores the seats. onStop puts back the seat click listeners that initGameActionListener
 * replaced.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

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
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperCitizen;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperVote;

/**
 *
 * 白天平票投票阶段
 * 只能投给PK玩家(grp.players)，PK玩家自己不投票
 *
 */
@GameHandlerAnnotation
public class GameStateHandler118 extends BaseGameStateHandler
{
    public GameStateHandler118(GameRoomActivity activity, GameRoomPresenter presenter)
    {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState cmd, final GameState prevState, final GameState newState) {
        super.onTrigger(cmd, prevState, newState);

        //投票提示音
        AudioPlayerInst.getInstance().playVoteStart();
        //观众
        if (grp.isAudience()) {
            // The branches are checked in order, so a dead audience member gets the audience view.
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.audience_voting));
        }
        //比赛出局者
        else if (grp.isSelfDead()) {
            CenterUIHelper.showCitizen(grp.gameCenterBinding);
            CenterUIHelperCitizen.showOtherVoting(grp.gameCenterBinding.layoutActionCitizen);
        }
        //我为白痴且被放逐
        else if (grp.isIdiotExiled(UserInfoProvider.getInstance().getUid())) {
            CenterUIHelper.showCitizen(grp.gameCenterBinding);
            CenterUIHelperCitizen.showOtherVoting(grp.gameCenterBinding.layoutActionCitizen);
        }
        //我在PK中，等待其他人投票
        else if (grp.isSelfInPlayers()) {
            CenterUIHelper.showVote(grp.gameCenterBinding);
            CenterUIHelperVote.showVotingWithoutFinger(grp.gameCenterBinding.layoutActionVote, false);
            // A PK player gets no seat actions or listeners, only refreshed seat states.
            grp.updateSeatStates();
        }
        else {
            CenterUIHelper.showVote(grp.gameCenterBinding);
            CenterUIHelperVote.showVotingWithGiveUp(grp.gameCenterBinding.layoutActionVote, false);

            //只有PK玩家的座位可投
            for (int i = 0; i < grp.activeSeatBindings.length; ++i) {
                // Every active seat is visited: alive PK seats get the vote action and all other
                // seats have theirs hidden.
                if (isPkSeat(i)) {
                    UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Vote);
                } else {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                }
            }

            // Listeners are only installed in this branch, so watchers and PK players never get
            // seat tap handlers from this state.
            initGameActionListener();
        }
    }

    @Override
    public void onStop(GameState nextState, GameState stopReason) {
        super.onStop(nextState, stopReason);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //还原座位点击事件
        grp.restoreSeatClickListeners();
        //重置座位选择
        grp.updateSeatStates();
    }

    /**
     * index is 0-based. A PK seat is one of grp.players that is still alive.
     */
    private boolean isPkSeat(int index) {
        // A PK player who has died is not a valid target; both checks take the 0-based seat index.
        return grp.isSeatInPlayers(index) && grp.isSeatAlive(index);
    }

    /**
     * 重新配置Seat的事件点击事件
     */
    private void initGameActionListener() {
        for (int i = 0; i < grp.activeSeatBindings.length; ++i) {
            if (!isPkSeat(i)) {
                continue;
            }

            // Copied into a final local so the anonymous listener can use this loop's index.
            final int index = i;

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seat numbers are 1-based, so index 2 is seat 3.
                    int targetSeat = (index + 1);
                    Player vote2Player = grp.getPlayerBySeat(targetSeat);

                    //更新投票提示文本
                    grp.gameCenterBinding.layoutActionVote.tvVotingMsg1.setText(ResUtil.getFormattedString(R.string.voting_msg_2, targetSeat));

                    //只高亮选中座位
                    grp.highlightSeat(index);
                    // Only the other PK seats are unhighlighted; non-PK seats keep their state.
                    // Each tap on a PK seat sends another vote request.
                    for (int i = 0; i < grp.activeSeatBindings.length; ++i) {
                        if (i != index && isPkSeat(i)) {
                            grp.unhighlightSeat(i);
                        }
                    }
                    //发送投票
                    sendVote(vote2Player);
                }
            };
            grp.activeSeatBindings[i].avatarView.setTag(R.id.id_tag_game_action_listener, onClickListener);
            grp.activeSeatBindings[i].avatarView.setOnClickListener(onClickListener);
        }

        //放弃投票
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.VISIBLE);
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After giving up, the seats go back to their normal states and listeners, the
                // message resets, and the give-up button and finger are hidden, so the button
                // works once per state.
                sendVoteGiveUp();

                grp.updateSeatStates();
                grp.restoreSeatClickListeners();

                grp.gameCenterBinding.layoutActionVote.tvVotingMsg1.setText(R.string.voting_msg_1);
                grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.GONE);
                grp.gameCenterBinding.layoutActionVote.imgVoteFinger.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 发送平票投票
     */
    private void sendVote(Player player) {
        // A real vote uses the same command builder as giving up, with the flag false, the chosen
        // player's uid as target and the PK vote type.
        CommandOut commandOut = CmdGenerator.sendVoteGiveUp(
                UserInfoProvider.getInstance().getUid(),
                player.uid,
                VoteType.PK.server_value,
                false,
                grp.getRoomId()
        );
        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmd, AbsCmdInBody body, CmdInError error) {
                if (error != null) {
                    // Errors are shown as a toast; nothing else in the UI changes on failure.
                    ToastUtil.show2(error.errStr);
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    /**
     * 放弃(投票者与目标都是自己)
     */
    private void sendVoteGiveUp() {
        long uid = UserInfoProvider.getInstance().getUid();

        // Give-up passes the user's uid as both voter and target, and sets the flag to true.
        CommandOut commandOut = CmdGenerator.sendVoteGiveUp(uid, uid, VoteType.PK.server_value, true, grp.getRoomId());
        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmd, AbsCmdInBody body, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

}
