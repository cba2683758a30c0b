/*
 * Runs the sheriff-vote state, in which non-candidate players pick one eligible candidate seat or
 * give up their vote. Audience members only get a status message and leave early. For players,
 * onTrigger shows the vote layout, marks eligible seats with a Support action (for
 * non-candidates), and then calls initSheriffActionListener. That method returns at once for
 * candidates; otherwise it replaces the avatar click listeners of eligible seats and wires a
 * give-up button. A vote or give-up goes out through sendRequest, and only errors are reported
 * back as a toast. onStop restores the seat click listeners and seat states that this state
 * replaced.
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
 * 状态名: 竞选警长投票状态
 */
@GameHandlerAnnotation
public class GameStateHandler132 extends BaseGameStateHandler {

    public GameStateHandler132(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    /**
     * Eligibility is tested three ways (candidate seat, not a voter seat, seat present in
     * players), and the same test appears inside the click handler and in onTrigger. Changing one
     * copy without the others makes the highlights and the Support markers disagree.
     */
    private void initSheriffActionListener() {
        boolean isWaterSeat = grp.isSheriffCandidateSeat(grp.getSelfSeatIndex());
        // Candidates return here before the give-up button is set up, so they get neither seat
        // listeners nor a give-up option.
        if (isWaterSeat) {
            return;
        }
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            final int seat = i;
            if (grp.isSheriffCandidateSeat(seat) && !grp.isSheriffVoterSeat(seat) && grp.isSeatInPlayers(seat)) {
                //顶替当前voteActionListener并记录（更新坐标交互）
                //顶替当前voteActionListener的onclick方法
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Seat indexes are 0-based but the server counts from 1; tapping the
                        // avatar at index 4 votes for server seat 5.
                        int seatOfVote = seat + 1;//转成服务器座位号
                        Player playerOfVote = grp.getPlayerBySeat(seatOfVote);
                        //立即显示状态
                        CenterUIHelperVote.showVotingCountdown(grp.gameCenterBinding.layoutActionVote, seatOfVote);
                        //更新选择
                        for (int j = 0; j < grp.activeSeatBindings.length; j++) {
                            if (grp.isSheriffCandidateSeat(j) && !grp.isSheriffVoterSeat(j) && grp.isSeatInPlayers(j)) {
                                grp.unhighlightSeat(j);
                            }
                        }
                        // Converts back to the 0-based index: seat 5 gives index 4, the seat that
                        // was tapped.
                        grp.highlightSeat(seatOfVote - 1);//选中
                        //发送
                        sendVote(playerOfVote);
                    }
                };
                // The listener is also kept on the avatar view under the vote-click tag key, so it
                // can be read back from the view later.
                grp.activeSeatBindings[i].avatarView.setTag(R.id.tag_vote_click_listener, clickListener);
                grp.activeSeatBindings[i].avatarView.setOnClickListener(clickListener);
            }
        }
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.VISIBLE);
        grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The give-up request is sent and the local interaction is torn down at once,
                // without waiting for the server reply; the give-up button and the finger hint are
                // then hidden.
                sendVoteGiveUp();
                //还原交互
                grp.updateSeatStates();
                grp.restoreSeatClickListeners();
                grp.gameCenterBinding.layoutActionVote.tvVotingMsg1.setText(R.string.sheriff_action_vote_status2);
                grp.gameCenterBinding.layoutActionVote.imgGiveUpButton.setVisibility(View.GONE);
                grp.gameCenterBinding.layoutActionVote.imgVoteFinger.setVisibility(View.GONE);
            }
        });
    }

    private void sendVote(Player player) {
        // A normal vote is built with the same generator as a give-up: the voter is the local uid,
        // the target is the chosen player's uid, and the give-up flag is false.
        CommandOut commandOut = CmdGenerator.sendVoteGiveUp(
                UserInfoProvider.getInstance().getUid(),
                player.uid,
                VoteType.SheriffPK.server_value,
                false,
                grp.getRoomId()
        );
        // The listener only shows a toast when the reply carries an error; a success reply changes
        // nothing here.
        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<AbsCmdInBody>() {

            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody cmdBody, CmdInError e) {
                if (e != null) {
                    ToastUtil.show2(e.errStr);
                }
                return false;
            }
        });
    }

    private void sendVoteGiveUp() {
        // A give-up uses the local uid as both voter and target with the give-up flag true, so the
        // flag, not the target, marks the abstention.
        final long uid = UserInfoProvider.getInstance().getUid();
        //意味着放弃
        CommandOut commandOut = CmdGenerator.sendVoteGiveUp(
                uid,
                uid,
                VoteType.SheriffPK.server_value,
                true,
                grp.getRoomId()
        );
        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<AbsCmdInBody>() {

            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody cmdBody, CmdInError e) {
                if (e != null) {
                    ToastUtil.show2(e.errStr);
                }
                return false;
            }
        });
    }


    @Override
    public void onTrigger(final CMD_2003_GameState params, final GameState preState, final GameState curState) {
        // Base handling runs first, then the vote-start sound plays for everyone, audience
        // included.
        super.onTrigger(params, preState, curState);
        //音频：竞选投票开始
        AudioPlayerInst.getInstance().playVoteStart();

        //我是观众，显示他人操作,结束
        if (grp.isAudience()) {
            // 状态布局
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            //他人状态
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.sheriff_other_doing_vote));

            // Returning here skips the vote layout, the seat markers and
            // initSheriffActionListener, so audience seats keep their normal click behaviour.
            return;
        }

        CenterUIHelper.showVote(grp.gameCenterBinding);
        //游戏操作交互
        int selfSeat = grp.getSelfSeatIndex();
        // Candidates see the voting status without the finger hint and get no Support markers.
        boolean isCandidate = grp.isSheriffCandidateSeat(selfSeat);
        if (isCandidate) {
            //状态UI
            CenterUIHelperVote.showVotingWithoutFinger(grp.gameCenterBinding.layoutActionVote, true);
        }
        //我没参加竞选（支持交互）
        else {
            //状态UI
            CenterUIHelperVote.showVotingPrompt(grp.gameCenterBinding.layoutActionVote, true);
            //设置支持UI
            for (int i = 0; i < grp.activeSeatBindings.length; i++) {
                // Support is shown on eligible seats, and the action is hidden on every other seat
                // so that markers from earlier states are cleared.
                if (grp.isSheriffCandidateSeat(i) && !grp.isSheriffVoterSeat(i) && grp.isSeatInPlayers(i)) {
                    UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Support);
                } else {
                    UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i]);
                }
            }
        }
        //初始化交互
        initSheriffActionListener();
    }

    @Override
    public void onStop(GameState currentState, GameState nextState) {
        super.onStop(currentState, nextState);
        //UI
        grp.restoreSeatClickListeners();
        grp.updateSeatStates();
    }

}
