/*
 * Announces the knight's duel outcome during the day. On trigger it shows the knight panel. When
 * the first death in the command was caused by a knight duel, it takes the target and the knight
 * from the duel action in the command's action list. It compares the knight's uid with the dead
 * uid to tell which side died, plays a matching cue, and shows either the wolf result or the good
 * result. Every announced duel also appends one Battle record to the presenter's vote history, and
 * leaving the state hides the center layouts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadReasonEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperKnight;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑士 决斗 后 公布结果
 */
@GameHandlerAnnotation
public class GameStateHandler141  extends BaseGameStateHandler {

    public GameStateHandler141(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    /**
     * Builds a record whose single key, the duel target, maps to a one-item list holding the
     * knight; both items are tagged Battle.
     */
    private void createVoteRecord(long deadId, String deadUrl, int deadSeat, long killerId,
                                  String killerUrl, int killerSeat) {
        VoteRecord record = new VoteRecord();
        record.votesByTarget = VoteResultHelper.newVoteMap();

        VoteResultView.VoteItem deadItem = new VoteResultView.VoteItem();
        deadItem.uid = deadId;
        deadItem.avatarUrl = deadUrl;
        deadItem.seat = deadSeat;
        deadItem.voteEnum = VoteResultView.VoteEnum.Battle;

        VoteResultView.VoteItem killerItem = new VoteResultView.VoteItem();
        killerItem.uid = killerId;
        killerItem.avatarUrl = killerUrl;
        killerItem.seat = killerSeat;
        killerItem.voteEnum = VoteResultView.VoteEnum.Battle;
        List<VoteResultView.VoteItem> killers = new ArrayList<>();
        killers.add(killerItem);

        record.votesByTarget.put(deadItem, killers);
        record.recordType = VoteRecord.RecordTypeEnum.Battle;
        // The day comes from this handler's cmd2003GameState turn, while the title uses the
        // presenter's gameStateCmd turn.
        record.day = cmd2003GameState.turn;
        record.time = gameTime();
        record.title = ResUtil.getFormattedString(R.string.error_day, UIHelperTimer.getTurnName(grp.gameStateCmd.turn), record.time.name);
        // The same content string is used whichever side died.
        record.content = ResUtil.getString(R.string.dead_knight_solo_dead);
        // The record goes into the presenter's shared history, one record per announced duel.
        grp.voteRecords.add(record);
    }

    @Override
    public void onStop(GameState nextState, GameState currentState) {
        super.onStop(nextState, currentState);
        // Removes the knight panel shown on trigger, along with any other center layout.
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState currentState, GameState lastState) {
        super.onTrigger(gameStateCmd, currentState, lastState);

        //处理死亡
        DeadInfo dead = CollectionUtil.getFirst(gameStateCmd.dead_infos);

        //显示骑士区域
        CenterUIHelper.showKnight(grp.gameCenterBinding);

        // Only the first dead entry is checked. If it is null or its reason is not a knight duel,
        // the knight panel stays open with no result.
        if (dead != null && dead.dead_reason == DeadReasonEnum.KnightBattle.server_value) {

            //'死亡原因为 骑士决斗'
            Player knight = CollectionUtil.findMatch(gameStateCmd.player_list, GameRole.Knight, new Comparator2<Player, GameRole>() {
                @Override
                public int compare(Player player, GameRole entity) {
                    // This is zero when the player's role value equals the knight's server value,
                    // which marks the knight's entry.
                    return player.role - entity.server_value;
                }
            });

            //获取决斗操作
            Action action = CollectionUtil.findFirst(gameStateCmd.action_list, new Filter<Action>() {
                @Override
                public boolean accept(Action data) {
                    // The first action whose type is the knight duel supplies both the target and
                    // the source.
                    return data.action_type == ActionType.KnightBattle.server_value;
                }
            });

            //公布决斗对象
            int battleSeat = grp.getSeatOfUid(action.target);
            // The target's seat and avatar are resolved by uid through the presenter, the same way
            // as the knight's below.
            String battleUrl = grp.getAvatarUrl(action.target);

            //骑士是否存活
            boolean isKnightAlive = (knight.uid != dead.dead_uid);

            //自己是否为骑士
            boolean isSelfKnight = grp.isKnightRole();

            //决斗来源
            int knightSeat = grp.getSeatOfUid(action.source);
            String knightUrl = grp.getAvatarUrl(action.source);

            // The knight survives exactly when the dead uid is not the knight's. Example: the
            // knight with uid 7 duels uid 12; if uid 12 is the dead entry, the wolf result plays.
            // If uid 7 is the dead entry instead, the good result plays and also receives the
            // knight's seat.
            if (isKnightAlive) {
                //骑士 决斗狼人成功
                AudioPlayerInst.getInstance().playSeerWerewolfCue();
                CenterUIHelperKnight.showWolfBattleResult(grp.gameCenterBinding.layoutActionKnight, battleSeat, battleUrl, isSelfKnight);

            } else {
                //骑士 决斗平民 失败(自己)
                AudioPlayerInst.getInstance().playSeerGoodIdentityCue();
                CenterUIHelperKnight.showGoodBattleResult(grp.gameCenterBinding.layoutActionKnight, battleSeat, battleUrl, isSelfKnight, knightSeat);
            }

            // In both outcomes the record uses the duel target as the key and the knight as its
            // source, whichever side died.
            createVoteRecord(action.target, battleUrl, battleSeat, action.source, knightUrl, knightSeat);
        }
    }
}
