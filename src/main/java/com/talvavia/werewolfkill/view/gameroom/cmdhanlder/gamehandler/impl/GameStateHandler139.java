/*
 * Reports the result of the white wolf's strike during the day. On trigger it shows the
 * dead-result panel. When the first death in the command was caused by the white wolf's strike, it
 * fills that panel with the victim's seat and avatar, the attacker's seat, and whether the local
 * user is the victim or holds the white wolf role. It also appends one vote record pairing victim
 * and attacker to the presenter's history. Leaving the state hides all center layouts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperDeadResult;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 白狼王 出刀后 报告情况
 */
@GameHandlerAnnotation
public class GameStateHandler139 extends BaseGameStateHandler {

    public GameStateHandler139(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }


    /**
     * Builds a record whose vote map holds one key, the victim, mapped to a one-item list
     * containing the attacker; both items are tagged Carry.
     */
    private void createVoteRecord(long deadId, String deadUrl, int deadSeat, long killerId,
                                  String killerUrl, int killerSeat) {
        VoteRecord record = new VoteRecord();
        record.votesByTarget = VoteResultHelper.newVoteMap();

        VoteResultView.VoteItem deadItem = new VoteResultView.VoteItem();
        deadItem.uid = deadId;
        deadItem.avatarUrl = deadUrl;
        deadItem.seat = deadSeat;
        deadItem.voteEnum = VoteResultView.VoteEnum.Carry;

        VoteResultView.VoteItem killerItem = new VoteResultView.VoteItem();
        killerItem.uid = killerId;
        killerItem.avatarUrl = killerUrl;
        killerItem.seat = killerSeat;
        killerItem.voteEnum = VoteResultView.VoteEnum.Carry;
        List<VoteResultView.VoteItem> killers = new ArrayList<>();
        killers.add(killerItem);

        record.votesByTarget.put(deadItem, killers);
        record.recordType = VoteRecord.RecordTypeEnum.WhiteWolfCarry;
        // The day comes from this handler's cmd2003GameState turn, while the title uses the
        // presenter's gameStateCmd turn.
        record.day = cmd2003GameState.turn;
        record.time = gameTime();
        // The title joins the turn name with the name of this handler's period, which is Day.
        record.title = ResUtil.getFormattedString(R.string.error_day, UIHelperTimer.getTurnName(grp.gameStateCmd.turn), record.time.name);
        record.content = ResUtil.getString(R.string.dead_white_wolf_take_has_other_dead);
        // The record goes into the presenter's shared vote history, so each trigger that passes
        // the death check adds one more record.
        grp.voteRecords.add(record);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState nextState, GameState currentState) {
        super.onStop(nextState, currentState);
        // Clears the dead-result panel shown on trigger, along with any other center layout.
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState currentState, GameState lastState) {
        super.onTrigger(gameStateCmd, currentState, lastState);

        // The panel is shown even when the death check below fails, in which case it gets no
        // details.
        CenterUIHelper.showDeadResult(grp.gameCenterBinding);
        // Only the first dead entry is examined; when that entry is null, the report is skipped.
        DeadInfo dead = CollectionUtil.getFirst(gameStateCmd.dead_infos);
        if (dead != null && dead.dead_reason == DeadReasonEnum.WhiteWolfBong.server_value) {
            int deadSeat = grp.getSeatOfUid(dead.dead_uid);
            String deadUrl = grp.getAvatarUrl(dead.dead_uid);
            boolean isSelfDead = UserInfoProvider.getInstance().isCurrentUser(dead.dead_uid);
            // This comes from the local user's role, not from the attacker found below.
            boolean isSelfKiller = grp.isWhiteWolfRole();

            //获取击杀者
            Player killer = CollectionUtil.findMatch(gameStateCmd.player_list, GameRole.WhiteWolf, new Comparator2<Player, GameRole>() {
                @Override
                public int compare(Player player, GameRole entity) {
                    return player.role - entity.server_value;
                }
            });

            // The attacker's seat and avatar are looked up through the presenter by uid, the same
            // way as the victim's.
            int killerSeat = grp.getSeatOfUid(killer.uid);
            String killerUrl = grp.getAvatarUrl(killer.uid);
            CenterUIHelperDeadResult.showDeadOneDetailed(grp.gameCenterBinding.layoutActionDeadResult, deadSeat, deadUrl, isSelfDead, isSelfKiller, killerSeat);

            createVoteRecord(dead.dead_uid, deadUrl, deadSeat, killer.uid, killerUrl, killerSeat);
        }
    }
}
