/*
 * Handles the tie-vote result state. It shows the PK vote result, keeps one PlayerPKVote record
 * per day, and tells the players when nobody is out. With no vote for any player it shows the
 * abstain text. With player votes but no single voted-out item it shows the draw text. onStop ends
 * the PK by hiding every seat's PK mark and clearing grp.players, which the day-vote result
 * handler filled.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperVote;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.List;
import java.util.Map;

/**
 *
 * 白天平票投票结果阶段
 * 展示PK投票结果并存放记录；再次平票或全部弃票时无人出局
 *
 */
@GameHandlerAnnotation
public class GameStateHandler119 extends BaseGameStateHandler
{
    public GameStateHandler119(GameRoomActivity activity, GameRoomPresenter presenter)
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

        CenterUIHelper.showVote(grp.gameCenterBinding);
        //显示投票结果，必须先于读取getVoteHashMap
        CenterUIHelperVote.showVoteResultActions(grp.gameCenterBinding.layoutActionVote, cmd.action_list, grp);

        //加入日志，先删除同一天的PK投票记录，再添加
        final int turn = cmd.turn;
        // The comparator returns 0 only for a PlayerPKVote record of this turn. That day's
        // PlayerVote record from the first vote stays, so a tied day keeps both records.
        CollectionUtil.removeMatch(grp.voteRecords, VoteRecord.RecordTypeEnum.PlayerPKVote, new Comparator2<VoteRecord, VoteRecord.RecordTypeEnum>() {
            @Override
            public int compare(VoteRecord voteRecord, VoteRecord.RecordTypeEnum recordTypeEnum) {
                return voteRecord.recordType == recordTypeEnum && voteRecord.day == turn ? 0 : 1;
            }
        });
        VoteRecord pkRecord = new VoteRecord();
        // Read after showVoteResultActions above, so the map holds this command's PK result.
        pkRecord.votesByTarget = grp.gameCenterBinding.layoutActionVote.voteResultView.getVoteHashMap();
        pkRecord.recordType = VoteRecord.RecordTypeEnum.PlayerPKVote;
        pkRecord.day = turn;
        pkRecord.time = gameTime();
        pkRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(turn), pkRecord.time.name);
        pkRecord.content = ResUtil.getString(R.string.war_history_tie_vote);
        grp.voteRecords.add(pkRecord);

        //无人出局时给出提示
        if (!hasPlayerVote(pkRecord.votesByTarget)) {
            CenterUIHelperVote.showVoteResultAbstain(grp.gameCenterBinding.layoutActionVote);
        } else if (VoteResultHelper.findVotedOutItem(pkRecord, 0) == null) {
            // Reached only when some player got votes, but findVotedOutItem found no single item.
            CenterUIHelperVote.showVoteResultDraw(grp.gameCenterBinding.layoutActionVote);
        }
    }

    @Override
    public void onStop(GameState currentState, GameState nextState) {
        super.onStop(currentState, nextState);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //PK结束，清除PK标识
        for (RoomSeatItemBinding seatBinding : grp.activeSeatBindings) {
            // Every active seat is cleared, not only those in grp.players.
            UIHelperSeat.setPkVisible(seatBinding, false);
        }
        // Clearing the list ends the PK, so nothing that reads grp.players later sees these
        // players.
        grp.players.clear();
    }

    /**
     * True when at least one vote went to a player rather than to give up.
     */
    private boolean hasPlayerVote(Map<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> votesByTarget) {
        // Example: {GiveUp:[a, b], seat 5:[]} gives false, and {seat 5:[c]} gives true. A player
        // target counts only when its voter list is not empty.
        for (Map.Entry<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> entry : votesByTarget.entrySet()) {
            if (entry.getKey().voteEnum != VoteResultView.VoteEnum.GiveUp && CollectionUtil.isNotEmpty(entry.getValue())) {
                return true;
            }
        }
        return false;
    }
}
