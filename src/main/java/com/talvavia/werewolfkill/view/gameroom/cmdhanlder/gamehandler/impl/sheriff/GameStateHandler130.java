/*
 * Shows the result of the sheriff vote and detects a tie. On trigger it fills the vote result view
 * from msg.action_list. It then replaces any existing CompeteVote record in grp.voteRecords with a
 * new one built from the view's vote map. needPK groups the targets by vote count, skipping the
 * give-up entry, and takes the group with the highest count. If more than one target shares that
 * count, those targets are put into grp.players, shown in the vote panel and marked for PK on
 * their seats. grp.players is cleared in every outcome before any refill. On exit the center
 * layouts are hidden.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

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
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 游戏状态处理器
 * 1. 警下警上投票统计
 * 2. 开启PK警上玩家
 */
@GameHandlerAnnotation
public class GameStateHandler130 extends BaseGameStateHandler {

    public GameStateHandler130(GameRoomActivity gra, GameRoomPresenter grp) {
        super(gra, grp);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState oldState, GameState newState) {
        super.onStop(oldState, newState);
        //隐藏中控
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState msg, GameState oldState, GameState newState) {
        super.onTrigger(msg, oldState, newState);

        CenterUIHelper.showVote(grp.gameCenterBinding);
        //显示投票结果
        CenterUIHelperVote.showVoteResultActions(grp.gameCenterBinding.layoutActionVote, msg.action_list, grp);
        //存放投票记录
        CollectionUtil.removeMatch(grp.voteRecords, VoteRecord.RecordTypeEnum.CompeteVote, new Comparator2<VoteRecord, VoteRecord.RecordTypeEnum>() {
            @Override
            public int compare(VoteRecord voteRecord, VoteRecord.RecordTypeEnum recordTypeEnum) {
                return voteRecord.recordType == recordTypeEnum ? 0 : 1;
            }
        });
        VoteRecord voteRecord = new VoteRecord();
        // The vote map is read after showVoteResultActions has filled the view, so the record
        // reflects this state's votes.
        voteRecord.votesByTarget = grp.gameCenterBinding.layoutActionVote.voteResultView.getVoteHashMap();
        voteRecord.recordType = VoteRecord.RecordTypeEnum.CompeteVote;
        voteRecord.day = msg.turn;
        voteRecord.time = gameTime();
        // The title combines the turn name for msg.turn with the name of the day time.
        voteRecord.title = ResUtil.getFormattedString(R.string.vote_record_title, UIHelperTimer.getTurnName(msg.turn), voteRecord.time.name);
        voteRecord.content = ResUtil.getString(R.string.vote_record_compete);
        grp.voteRecords.add(voteRecord);

        //PK 开始
        needPK();
    }


    //平票判定PK
    private void needPK() {
        // Uses the same vote map the record was built from.
        Map<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> voteHashMap = grp.gameCenterBinding.layoutActionVote.voteResultView.getVoteHashMap();

        ArrayMap<Integer, List<VoteResultView.VoteItem>> itemsCountMap = new ArrayMap<>();
        for (Map.Entry<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> entry : voteHashMap.entrySet()) {
            //跳过弃票
            if (entry.getKey().voteEnum == VoteResultView.VoteEnum.GiveUp) {
                continue;
            }
            // Targets are bucketed by voter count. For example, A with 3 votes, B with 3 and C
            // with 1 give {3: [A, B], 1: [C]}.
            int count = CollectionUtil.listSize(entry.getValue());
            List<VoteResultView.VoteItem> items = itemsCountMap.get(count);
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(entry.getKey());
            itemsCountMap.put(count, items);
        }

        //找到最多的
        List<VoteResultView.VoteItem> pkItems = CollectionUtil.getValueOfMaxKey(itemsCountMap, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Ascending integer order makes the max key the highest vote count, so the example
                // above yields [A, B].
                return o1 - o2;
            }
        });

        //不出现PK 直接结束
        if (CollectionUtil.listSize(pkItems) <= 1) {
            // A single winner, or no votes, means no PK, and grp.players is left empty.
            grp.players.clear();
            return;
        }

        //出现PK
        grp.players.clear();
        // Writes use grp.players.size() as the index, so seats fill the array from the front in
        // the order players are added.
        int[] actions = new int[pkItems.size()];
        for (VoteResultView.VoteItem item : pkItems) {
            if (item.seat > 0) {
                actions[grp.players.size()] = item.seat;
                Player p = new Player();
                p.uid = item.uid;
                p.seat = item.seat;
                grp.players.add(p);
            }
        }

        // The vote panel is given the seats of the tied targets.
        CenterUIHelperVote.showVotedPlayers(grp.gameCenterBinding.layoutActionVote, actions);

        //显示PK号码
        showSeatPK();
    }

    //显示PK号码
    private void showSeatPK() {
        for (int i = 0; i < CollectionUtil.listSize(grp.players); i++) {
            Player p = grp.players.get(i);
            int seatIndex = grp.getSeatIndexOfUid(p.uid);
            // Each tied player's uid is mapped back to a seat index so the PK marker lands on that
            // player's seat.
            UIHelperSeat.setPkVisible(grp.activeSeatBindings[seatIndex], true);
        }
    }
}
