/*
 * Static helpers that drive the vote panel of the game room center: the voting prompts in their
 * variants, the countdown, and the result view with its two message lines. Methods that start a
 * state call hideVoteStates and then reveal layoutStateVote or layoutStateVoteResult.
 * showVoteResultDraw, showVoteResultAbstain and showVotedPlayers only fill and show the two result
 * texts, leaving the state layouts as they are. showVoteResultActions hides those two texts, so a
 * result message must be set after it to stay visible.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionVoteBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

import java.util.List;

public class CenterUIHelperVote {

    /** 隐藏投票相关中间状态视图。 */
    private static void hideVoteStates(RoomGameCenterActionVoteBinding binding) {
        // Both state layouts are hidden first, so the calling method then reveals just one of
        // them.
        binding.layoutStateVote.setVisibility(View.GONE);
        binding.layoutStateVoteResult.setVisibility(View.GONE);
    }

    /** 显示平票投票结果文案。 */
    public static void showVoteResultDraw(RoomGameCenterActionVoteBinding binding) {
        // The first line reports the tie; the second is the same follow-up note that the abstain
        // case uses.
        binding.tvVoteResultMsg1.setVisibility(View.VISIBLE);
        binding.tvVoteResultMsg2.setVisibility(View.VISIBLE);
        binding.tvVoteResultMsg1.setText(R.string.same_vote);
        binding.tvVoteResultMsg2.setText(R.string.sign_can_go_lean);
    }

    /** 显示弃票投票结果文案。 */
    public static void showVoteResultAbstain(RoomGameCenterActionVoteBinding binding) {
        binding.tvVoteResultMsg1.setVisibility(View.VISIBLE);
        binding.tvVoteResultMsg2.setVisibility(View.VISIBLE);
        binding.tvVoteResultMsg1.setText(R.string.all_abstain);
        binding.tvVoteResultMsg2.setText(R.string.sign_can_go_lean);
    }

    /** 根据多个被投票者显示投票结果文案。 */
    public static void showVotedPlayers(RoomGameCenterActionVoteBinding binding, int... playerIds) {
        binding.tvVoteResultMsg1.setVisibility(View.VISIBLE);
        binding.tvVoteResultMsg2.setVisibility(View.VISIBLE);
        String msgFmt = "";
        // Player labels are joined with the separator string, with none after the last one. For
        // example, ids 3 and 7 give label(3) + separator + label(7) + the receive-vote suffix.
        // With no ids, the loop adds nothing and only the suffix is set.
        for(int i = 0; i < playerIds.length; i++) {
            msgFmt += ResUtil.getFormattedString(R.string.number_player, playerIds[i]);
            if(i != playerIds.length - 1) {
                msgFmt += ResUtil.getString(R.string.dun);
            }
        }
        msgFmt += ResUtil.getString(R.string.receive_vote);

        binding.tvVoteResultMsg1.setText(msgFmt);
        String tips = ResUtil.getString(R.string.vote_result_tips);
        binding.tvVoteResultMsg2.setText(tips);
    }

    /** 显示进行中的投票倒计时状态。 */
    public static void showVotingCountdown(RoomGameCenterActionVoteBinding binding, int remainSeconds) {
        hideVoteStates(binding);
        binding.layoutStateVote.setVisibility(View.VISIBLE);
        // Only the first voting line is updated. The finger, the second line and the give-up
        // button keep whatever the previous state left them as.
        binding.tvVotingMsg1.setText(ResUtil.getFormattedString(R.string.count_down_vote, remainSeconds));
    }

    /** 根据投票行为列表显示投票结果视图。 */
    public static void showVoteResultActions(
            RoomGameCenterActionVoteBinding binding,
            List<Action> voteActions,
            GameRoomPresenter presenter
    ){
        hideVoteStates(binding);
        binding.layoutStateVoteResult.setVisibility(View.VISIBLE);
        // The action list and presenter go straight to the result view, which draws the result
        // itself.
        binding.voteResultView.bindVoteResult(voteActions, presenter);

        // Both message lines are hidden here; one of the text methods above shows them again.
        binding.tvVoteResultMsg1.setVisibility(View.GONE);
        binding.tvVoteResultMsg2.setVisibility(View.GONE);
    }

    /** 显示带放弃按钮的投票状态，可附带放弃提示。 */
    public static void showVotingWithGiveUp(RoomGameCenterActionVoteBinding binding, boolean isVisibleMsg2) {
        hideVoteStates(binding);
        binding.layoutStateVote.setVisibility(View.VISIBLE);
        binding.imgVoteFinger.setVisibility(View.VISIBLE);
        binding.tvVotingMsg1.setVisibility(View.VISIBLE);
        binding.tvVotingMsg1.setText(R.string.put_vote_sign);
        // When isVisibleMsg2 is false, the second line is hidden with INVISIBLE, so its space
        // stays and the first line does not move.
        if(isVisibleMsg2){
            binding.tvVotingMsg2.setText(R.string.click_to_give_up);
            binding.tvVotingMsg2.setVisibility(View.VISIBLE);
        }else{
            binding.tvVotingMsg2.setVisibility(View.INVISIBLE);
        }
        binding.imgGiveUpButton.setVisibility(View.VISIBLE);
    }

    /** 显示带放弃按钮的投票状态。 */
    public static void showVotingPrompt(RoomGameCenterActionVoteBinding binding, boolean isVisibleMsg2) {
        // Differs from showVotingWithGiveUp only in the two texts it sets.
        hideVoteStates(binding);
        binding.layoutStateVote.setVisibility(View.VISIBLE);
        binding.imgVoteFinger.setVisibility(View.VISIBLE);
        binding.tvVotingMsg1.setVisibility(View.VISIBLE);
        binding.tvVotingMsg1.setText(R.string.voting_now);
        if(isVisibleMsg2){
            binding.tvVotingMsg2.setVisibility(View.VISIBLE);
            binding.tvVotingMsg2.setText(R.string.transfer_sign);
        }else{
            binding.tvVotingMsg2.setVisibility(View.INVISIBLE);
        }
        binding.imgGiveUpButton.setVisibility(View.VISIBLE);
    }

    /** 显示不带手指和放弃按钮的投票等待状态。 */
    public static void showVotingWithoutFinger(RoomGameCenterActionVoteBinding binding, boolean isVisibleMsg2) {
        hideVoteStates(binding);
        binding.layoutStateVote.setVisibility(View.VISIBLE);

        // Finger and give-up button are set to GONE rather than INVISIBLE, so the voting layout
        // closes up around the texts.
        binding.imgVoteFinger.setVisibility(View.GONE);
        binding.tvVotingMsg1.setVisibility(View.VISIBLE);
        binding.tvVotingMsg1.setText(ResUtil.getString(R.string.wait_for_touch_sign_vote));
        if(isVisibleMsg2){
            binding.tvVotingMsg2.setVisibility(View.VISIBLE);
            binding.tvVotingMsg2.setText(R.string.transfer_sign);
        }else{
            binding.tvVotingMsg2.setVisibility(View.INVISIBLE);
        }
        binding.imgGiveUpButton.setVisibility(View.GONE);
    }
}
