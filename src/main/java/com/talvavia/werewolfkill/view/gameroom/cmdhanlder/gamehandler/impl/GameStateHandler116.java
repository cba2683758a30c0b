/*
 * Handles the day-vote result state. It shows the result in the center panel, saves the vote as a
 * record in grp.voteRecords, and marks a PK when several players tie for the most votes. onTrigger
 * keeps a fixed order because saveVoteRecord and needPK both read the vote map that
 * showVoteResultActions fills. needPK rebuilds grp.players, which the tie-speech and tie-vote
 * handlers in this package read. onStop only hides the center layouts, so the PK marks and that
 * list carry over into those states.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import androidx.collection.ArrayMap;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperVote;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 *
 * 白天投票结果阶段
 * 1. 展示投票结果，存放投票记录
 * 2. 平票时标出PK玩家
 *
 */
@GameHandlerAnnotation
public class GameStateHandler116 extends BaseGameStateHandler
{
    public GameStateHandler116(GameRoomActivity activity, GameRoomPresenter presenter)
    {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // The same value goes into each saved record's time field, and its name goes into the
        // record title.
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState cmd, final GameState prevState, final GameState newState) {
        super.onTrigger(cmd, prevState, newState);

        CenterUIHelper.showVote(grp.gameCenterBinding);
        //显示投票结果，必须先于读取getVoteHashMap
        CenterUIHelperVote.showVoteResultActions(grp.gameCenterBinding.layoutActionVote, cmd.action_list, grp);

        //存放投票记录(同一天的放逐投票只保留一条)
        saveVoteRecord(cmd.turn);

        //平票判定PK
        needPK();
    }

    @Override
    public void onStop(GameState nextState, GameState stopReason) {
        super.onStop(nextState, stopReason);
        // The PK marks and grp.players stay for the tie states that may follow.
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    private void saveVoteRecord(final int turn) {
        // The comparator returns 0 only for a PlayerVote record of this same turn. Records of
        // other days, and PK records of this day, return 1.
        CollectionUtil.removeMatch(grp.voteRecords, VoteRecord.RecordTypeEnum.PlayerVote, new Comparator2<VoteRecord, VoteRecord.RecordTypeEnum>() {
            @Override
            public int compare(VoteRecord voteRecord, VoteRecord.RecordTypeEnum recordTypeEnum) {
                return voteRecord.recordType == recordTypeEnum && voteRecord.day == turn ? 0 : 1;
            }
        });
        VoteRecord voteRecord = new VoteRecord();
        // Read after showVoteResultActions has run in onTrigger, so the map holds this command's
        // result.
        voteRecord.votesByTarget = grp.gameCenterBinding.layoutActionVote.voteResultView.getVoteHashMap();
        voteRecord.recordType = VoteRecord.RecordTypeEnum.PlayerVote;
        voteRecord.day = turn;
        voteRecord.time = gameTime();
        voteRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(turn), voteRecord.time.name);
        voteRecord.content = ResUtil.getString(R.string.war_history_vote);
        grp.voteRecords.add(voteRecord);
    }

    /**
     * Groups the player targets by vote count. Only several targets sharing the top count make a
     * PK; they go into grp.players and get the PK mark on their seats. With no player target at
     * all (everyone gave up) the abstain text is shown.
     */
    private void needPK() {
        // Cleared first so that a result without a tie leaves the list empty instead of keeping an
        // earlier PK.
        grp.players.clear();

        Map<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> voteHashMap = grp.gameCenterBinding.layoutActionVote.voteResultView.getVoteHashMap();
        // Maps a vote count to the targets that got that many. Example: A with 3 voters, B with 3
        // and C with 1 gives {3:[A,B], 1:[C]}.
        ArrayMap<Integer, List<VoteResultView.VoteItem>> itemsCountMap = new ArrayMap<>();
        for (Map.Entry<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> entry : voteHashMap.entrySet()) {
            //跳过弃票
            if (entry.getKey().voteEnum == VoteResultView.VoteEnum.GiveUp) {
                continue;
            }
            // count is the number of voters listed for this target.
            int count = CollectionUtil.listSize(entry.getValue());
            // Get or create the bucket for this count, then put it back so a new list is stored.
            List<VoteResultView.VoteItem> items = itemsCountMap.get(count);
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(entry.getKey());
            itemsCountMap.put(count, items);
        }

        //全部弃票
        if (itemsCountMap.isEmpty()) {
            CenterUIHelperVote.showVoteResultAbstain(grp.gameCenterBinding.layoutActionVote);
            return;
        }

        //找到最多的
        List<VoteResultView.VoteItem> pkItems = CollectionUtil.getValueOfMaxKey(itemsCountMap, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Ascending order of counts, so the list under the largest key is returned; for
                // {3:[A,B], 1:[C]} that is [A,B]. Counts are list sizes, so the subtraction cannot
                // overflow.
                return o1 - o2;
            }
        });

        //不出现PK
        if (CollectionUtil.listSize(pkItems) <= 1) {
            // A single top target is a clear result, so no seat gets a PK mark and grp.players
            // stays empty.
            return;
        }

        //出现PK
        int[] seats = new int[pkItems.size()];
        // seats is sized for every tied item, but only items with a positive seat are stored, each
        // at index grp.players.size(), so seats and players fill in step. Example: tied seats 5, 0
        // and 8 give seats [5, 8, 0] and two players.
        for (VoteResultView.VoteItem item : pkItems) {
            if (item.seat > 0) {
                seats[grp.players.size()] = item.seat;
                Player p = new Player();
                p.uid = item.uid;
                p.seat = item.seat;
                grp.players.add(p);
            }
        }
        // copyOf trims the unused tail, turning [5, 8, 0] into [5, 8].
        CenterUIHelperVote.showVotedPlayers(grp.gameCenterBinding.layoutActionVote, Arrays.copyOf(seats, grp.players.size()));

        //显示PK号码
        for (int i = 0; i < CollectionUtil.listSize(grp.players); i++) {
            // The seat index is looked up again by uid. A uid with no valid index in
            // activeSeatBindings gets no mark.
            int seatIndex = grp.getSeatIndexOfUid(grp.players.get(i).uid);
            if (CollectionUtil.isValidArrayIndex(grp.activeSeatBindings, seatIndex)) {
                UIHelperSeat.setPkVisible(grp.activeSeatBindings[seatIndex], true);
            }
        }
    }
}
