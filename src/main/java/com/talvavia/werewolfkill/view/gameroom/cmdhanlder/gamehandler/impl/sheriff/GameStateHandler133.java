/*
 * Shows the result of the sheriff vote and records it in the game's vote history. onTrigger fills
 * the vote layout from params.action_list. It then removes any existing CompetePKVote entries from
 * grp.voteRecords and appends a new record that holds the per-target vote map read from the result
 * view, the turn, the Day time and a formatted title. onStop hides the centre layouts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperVote;

/**
 * 状态名: 竞选警长投票结果状态
 */
@GameHandlerAnnotation
public class GameStateHandler133 extends BaseGameStateHandler {

    public GameStateHandler133(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState params, final GameState preState, final GameState curState) {
        super.onTrigger(params, preState, curState);
        //布局
        CenterUIHelper.showVote(grp.gameCenterBinding);

        // grp is passed along with the action list, so seat and player lookups for the result are
        // done against the room's current data.
        CenterUIHelperVote.showVoteResultActions(
                grp.gameCenterBinding.layoutActionVote,
                params.action_list,
                grp
        );

        //加入日志，先删除之前的投票记录，在添加
        CollectionUtil.removeMatch(grp.voteRecords, VoteRecord.RecordTypeEnum.CompetePKVote,
                new Comparator2<VoteRecord, VoteRecord.RecordTypeEnum>() {
                    @Override
                    public int compare(VoteRecord o1, VoteRecord.RecordTypeEnum o2) {
                        return o1.recordType == o2 ? 0 : 1;
                    }
                });

        VoteRecord competeResRecord = new VoteRecord();
        // The vote map is read from the result view after showVoteResultActions has run, not
        // rebuilt from params.
        competeResRecord.votesByTarget = grp.gameCenterBinding.layoutActionVote.voteResultView.getVoteHashMap();
        competeResRecord.recordType = VoteRecord.RecordTypeEnum.CompetePKVote;
        competeResRecord.day = params.turn;
        // gameTime() always returns Day here, so the title is built from the turn name and the Day
        // time name.
        competeResRecord.time = gameTime();
        competeResRecord.title = ResUtil.getFormattedString(R.string.day_history_res,
                UIHelperTimer.getTurnName(params.turn), competeResRecord.time.name);
        competeResRecord.content =  ResUtil.getString(R.string.sheriff_res_cnt);

        grp.voteRecords.add(competeResRecord);
    }

    @Override
    public void onStop(GameState currentState, GameState nextState) {
        super.onStop(currentState, nextState);
        //UI
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }
}
