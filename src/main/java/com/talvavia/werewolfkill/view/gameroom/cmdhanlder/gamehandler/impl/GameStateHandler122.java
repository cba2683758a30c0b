/*
 * Shows the outcome of the hunter's shot, and only acts when the first death entry has reason
 * Hunt. A dead uid of INVALID_UID means nobody was taken, and the hunter panel shows the alive
 * result. Otherwise the code plays the hunter-kill sound and finds the hunter in cmd.player_list
 * by role. It shows the dead player in the hunter panel and appends a HuntDay record to
 * grp.voteRecords that maps the dead player to the hunter. onStop hides every center layout.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperHunter;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 猎人杀人信息 状态122 游戏进行中事件
 */
@GameHandlerAnnotation
public class GameStateHandler122 extends BaseGameStateHandler {

    public GameStateHandler122(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // The Day time value also becomes the time of the record built in createVoteRecord.
        return GameTime.Day;
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd, GameState stateFromCmd, GameState currentState) {
        super.onTrigger(cmd, stateFromCmd, currentState);
        // Only the first death entry is examined, and any later entries are ignored by this
        // handler.
        DeadInfo deadInfo = CollectionUtil.getFirst(cmd.dead_infos);
        if (deadInfo != null && deadInfo.dead_reason == DeadReasonEnum.Hunt.server_value) {
            if (deadInfo.dead_uid == GlobalConfig.INVALID_UID) {//猎人未带走任何人
                boolean isHunter = grp.isHunterRole();
                CenterUIHelper.showHunter(grp.gameCenterBinding);
                // isHunter tells the panel whether the viewer is the hunter, so the hunter and the
                // other players can be shown different results.
                CenterUIHelperHunter.showHunterResultAlive(grp.gameCenterBinding.layoutActionHunter, isHunter);
            } else {//有人被猎人带走
                //系统死亡播报
                AudioPlayerInst.getInstance().playHunterKill();
                // The first player whose raw role value equals Hunter's server_value is taken as
                // the shooter.
                Player hunter = CollectionUtil.findFirst(cmd.player_list, new Filter<Player>() {
                    @Override
                    public boolean accept(Player player) {
                        return player.role == GameRole.Hunter.server_value;
                    }
                });
                int deadSeat = grp.getSeatOfUid(deadInfo.dead_uid);
                String deadAvatar = grp.getAvatarUrl(deadInfo.dead_uid);
                // Here isSelf means the current user is the hunter, not the dead player.
                boolean isSelf = grp.isHunterRole();
                int hunterSeat = grp.getSeatOfUid(hunter.uid);
                String hunterAvatar = grp.getAvatarUrl(hunter.uid);

                CenterUIHelper.showHunter(grp.gameCenterBinding);
                CenterUIHelperHunter.showHunterResultDead(grp.gameCenterBinding.layoutActionHunter,
                        deadSeat,
                        deadAvatar,
                        isSelf);

                // The uid, avatar and seat of both players are passed, so the record does not need
                // to look them up again.
                createVoteRecord(deadInfo.dead_uid, deadAvatar, deadSeat, hunter.uid, hunterAvatar, hunterSeat);
            }
        }
    }

    @Override
    public void onStop(GameState stateFromCmd, GameState currentState) {
        super.onStop(stateFromCmd, currentState);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    private void createVoteRecord(long deadUid, String deadAvatar, int deadSeat,
                                  long hunterUid, String hunterAvatar, int hunterSeat) {
        final VoteRecord hunterRecord = new VoteRecord();
        // The map is keyed by target, and each value lists the players who acted on that target.
        // This record holds exactly one entry: dead player to a one-item list with the hunter.
        hunterRecord.votesByTarget = VoteResultHelper.newVoteMap();

        VoteResultView.VoteItem deadVoteItem = new VoteResultView.VoteItem();
        {
            deadVoteItem.uid = deadUid;
            deadVoteItem.avatarUrl = deadAvatar;
            deadVoteItem.seat = deadSeat;
            // Both items use HuntDay so the result view draws them as a daytime hunt.
            deadVoteItem.voteEnum = VoteResultView.VoteEnum.HuntDay;
        }

        List<VoteResultView.VoteItem> hunterVoteItems = new ArrayList<>();
        {
            VoteResultView.VoteItem item = new VoteResultView.VoteItem();
            item.uid = hunterUid;
            item.avatarUrl = hunterAvatar;
            item.seat = hunterSeat;
            item.voteEnum = VoteResultView.VoteEnum.HuntDay;
            hunterVoteItems.add(item);
        }

        hunterRecord.votesByTarget.put(deadVoteItem, hunterVoteItems);

        hunterRecord.recordType = VoteRecord.RecordTypeEnum.HuntDay;
        // The day comes from cmd2003GameState.turn, while the title below is built from
        // grp.gameStateCmd.turn.
        hunterRecord.day = cmd2003GameState.turn;
        hunterRecord.time = gameTime();

        // The title is formatted from the turn name and the name of the Day time value.
        hunterRecord.title = ResUtil.getFormattedString(R.string.phase_transition_hunter_day_hunt,
                UIHelperTimer.getTurnName(grp.gameStateCmd.turn), hunterRecord.time.name);

        hunterRecord.content = ResUtil.getString(R.string.hunter_killed_record);

        // The record is appended to the shared list, so each run of this path adds one more entry.
        grp.voteRecords.add(hunterRecord);
    }
}
