/*
 * Runs the day voting phase. onTrigger plays the vote-start sound, then shows one of four views.
 * The audience and dead players get a passive view, and so does the current user if they are the
 * exiled idiot; otherwise the user gets the vote panel. For a voter, every living, non-exiled seat
 * gets a vote action and a click listener. A click highlights that seat, un-highlights the other
 * eligible seats and sends a vote. The give-up button sends a give-up vote naming the user as
 * their own target and then resets the seats. onStop restores the original seat listeners and
 * refreshes the seat states.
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
 * 白天投票阶段
 *
 */
@GameHandlerAnnotation
public class GameStateHandler115 extends BaseGameStateHandler 
{
    public GameStateHandler115(GameRoomActivity activity, GameRoomPresenter presenter)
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
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            // Audience members only get the audience panel with the voting text and have no vote
            // controls.
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.audience_voting));
        }
        //比赛出局者
        else if (grp.isSelfDead()) {
            CenterUIHelper.showCitizen(grp.gameCenterBinding);
            // Dead players get the citizen panel showing that others are voting, and their seats
            // get no vote listeners.
            CenterUIHelperCitizen.showOtherVoting(grp.gameCenterBinding.layoutActionCitizen);
        }
        //我为白痴且被放逐
        else if (grp.isIdiotExiled(UserInfoProvider.getInstance().getUid())) {
            CenterUIHelper.showCitizen(grp.gameCenterBinding);
            // An exiled idiot uid gets the same passive citizen view as a dead player.
            CenterUIHelperCitizen.showOtherVoting(grp.gameCenterBinding.layoutActionCitizen);
        }
        else {
            CenterUIHelper.showVote(grp.gameCenterBinding);
            // The vote panel is opened with showVotingWithGiveUp set to false, and
            // initGameActionListener then makes the give-up button visible itself.
            CenterUIHelperVote.showVotingWithGiveUp(grp.gameCenterBinding.layoutActionVote, false);

            //更新座位动作状态(只显示未死，未放逐的座位UI)
            for (int i = 0; i < grp.activeSeatBindings.length; ++i) {
                // Only seats that are alive and not exiled show the vote action. All other seats
                // have their action hidden, and this matches the filter initGameActionListener
                // uses.
                if (grp.isSeatAlive(i) && !grp.isSeatExiled(i)) {
                    UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Vote);
                } else {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                }
            }

            //重新配置Seat的事件点击事件
            //1 点击座位切换选择（投票目标），更新投票提示文本
            //2 点击放弃投票，发送放弃投票
            initGameActionListener();
        }
    }

    @Override
    public void onStop(GameState nextState, GameState stopReason) {
        super.onStop(nextState, stopReason);
        // The center panels are hidden first. The next steps put back the seat click listeners
        // replaced by this phase and clear the highlights.
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //还原座位点击事件
        grp.restoreSeatClickListeners();
        //重置座位选择
        grp.updateSeatStates();
    }


    /**
     * 重新配置Seat的事件点击事件
     */
    private void initGameActionListener() {
        //注册seat点击事件
        for (int i = 0; i < grp.activeSeatBindings.length; ++i) {
            // Dead or exiled seats are skipped, so they keep whatever listener they already had
            // and cannot be chosen as a target.
            if (!grp.isSeatAlive(i) || grp.isSeatExiled(i)) {
                continue;
            }

            // A final copy of the loop index is needed so the listener can capture the seat it
            // belongs to.
            final int index = i;

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seat numbers are 1-based and indexes are 0-based. Example: the avatar at
                    // index 2 targets seat 3, looks up that player, and the prompt text is
                    // formatted with 3.
                    int targetSeat = (index + 1);
                    Player vote2Player = grp.getPlayerBySeat(targetSeat);

                    //更新投票提示文本
                    grp.gameCenterBinding.layoutActionVote.tvVotingMsg1.setText(ResUtil.getFormattedString(R.string.voting_msg_2, targetSeat));

                    //更新座位高亮，只高亮选中座位，其余全取消
                    grp.highlightSeat(index);
                    // Only the other eligible seats are un-highlighted, so dead and exiled seats
                    // keep their current look.
                    for (int i = 0; i < grp.activeSeatBindings.length; ++i) {
                        if (i != index && grp.isSeatAlive(i) && !grp.isSeatExiled(i)) {
                            grp.unhighlightSeat(i);
                        }
                    }
                    //发送投票
                    sendVote(vote2Player);
                }
            };
            // The listener is stored on the avatar view under the game-action tag key and is also
            // installed as its click listener.
            grp.activeSeatBindings[i].avatarView.setTag(R.id.id_tag_game_action_listener, onClickListener);
            grp.activeSeatBindings[i].avatarView.setOnClickListener(onClickListener);
        }

        //放弃投票
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.VISIBLE);
        // Giving up sends the request and then resets both seat highlights and seat listeners, so
        // no seat can be voted after giving up.
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放弃投票
                sendVoteGiveUp();

                //重置座位选择
                grp.updateSeatStates();
                //复原点击事件
                grp.restoreSeatClickListeners();

                //更新提示文本
                grp.gameCenterBinding.layoutActionVote.tvVotingMsg1.setText(R.string.voting_msg_1);
                // The give-up button and the vote finger are hidden, so giving up cannot be
                // pressed twice from this panel.
                grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.GONE);
                grp.gameCenterBinding.layoutActionVote.imgVoteFinger.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 发送投票
     */
    private void sendVote(Player player) {
        //投票
        CommandOut commandOut = CmdGenerator.sendVoteGiveUp(
                UserInfoProvider.getInstance().getUid(),
                player.uid,
                VoteType.Normal.server_value,
                false,
                grp.getRoomId()
        );
        // The vote goes through CmdGenerator.sendVoteGiveUp with the give-up flag false and the
        // chosen player's uid as the target. If the reply carries an error, its errStr is shown as
        // a toast.
        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmd, AbsCmdInBody body, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                }
                // onCommand always returns false, whether or not an error came back.
                return false;
            }

            @Override
            public void onDone() {
                // When the request is done, this same listener instance is registered with
                // CmdListenerRegistry.
                CmdListenerRegistry.register(this);
            }
        });
    }

    /**
     * 放弃
     */
    private void sendVoteGiveUp() {
        // The current user's uid is used as both the voter and the target. Together with the
        // give-up flag true, this is how the request marks an abstention rather than a vote.
        long uid = UserInfoProvider.getInstance().getUid();

        //投票
        CommandOut commandOut = CmdGenerator.sendVoteGiveUp(uid, uid, VoteType.Normal.server_value, true, grp.getRoomId());
        // The callback matches sendVote's: an error toast, a false return, and registration in
        // onDone.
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
