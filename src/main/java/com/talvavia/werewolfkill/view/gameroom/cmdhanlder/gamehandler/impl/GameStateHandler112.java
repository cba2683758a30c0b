/*
 * Shows the outcome of the hunter's shot, proceeding only when the first dead_infos entry has the
 * Hunt reason. An empty dead uid means the shot hit no one, and the hunter panel says so.
 * Otherwise it plays the kill sound, finds the hunter in player_list, shows the victim's panel and
 * appends a VoteRecord pairing the victim with the hunter to presenter.voteRecords. onStop hides
 * all center layouts.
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
 * 猎人
 */
@GameHandlerAnnotation
public class GameStateHandler112 extends BaseGameStateHandler {
    public GameStateHandler112(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState lastState, GameState toState) {
        super.onStop(lastState, toState);
        // 中心布局模块；
        CenterUIHelper.hideAllCenterLayouts(presenter.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState lastState, GameState toState) {
        super.onTrigger(gameStateCmd, lastState, toState);

        // Only the first entry is examined. A missing entry or a reason other than Hunt leaves the
        // center area untouched.
        DeadInfo deadInfo = CollectionUtil.getFirst(gameStateCmd.dead_infos);
        if (deadInfo == null || deadInfo.dead_reason != DeadReasonEnum.Hunt.server_value) return;
        if (deadInfo.dead_uid == GlobalConfig.EMPTY_UID) {

            // isHunter is passed so the result panel can tell whether the viewer is the hunter.
            boolean isHunter = presenter.isHunterRole();
            CenterUIHelper.showHunter(presenter.gameCenterBinding);
            CenterUIHelperHunter.showHunterResultAlive(presenter.gameCenterBinding.layoutActionHunter, isHunter);

        } else {

            AudioPlayerInst.getInstance().playHunterKill();

            // Precondition: player_list must include a player with the hunter role, since
            // hunter.uid is read below.
            Player hunter = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
                @Override
                public boolean accept(Player item) {
                    return item.role == GameRole.Hunter.server_value;
                }
            });

            int deadIndex = presenter.getSeatOfUid(deadInfo.dead_uid);
            String deadAvatar = presenter.getAvatarUrl(deadInfo.dead_uid);
            boolean isHunter = presenter.isHunterRole();

            // Despite the "target" names, these hold the hunter's seat and avatar, while the
            // "dead" values hold the victim's.
            int targetIndex = presenter.getSeatOfUid(hunter.uid);
            String targetAvatar = presenter.getAvatarUrl(hunter.uid);


            CenterUIHelper.showHunter(presenter.gameCenterBinding);
            CenterUIHelperHunter.showHunterResultDead(presenter.gameCenterBinding.layoutActionHunter, deadIndex, deadAvatar, isHunter);


            //  加到投票窗口
            createVoteRecord(deadInfo.dead_uid, deadAvatar, deadIndex, hunter.uid, targetAvatar, targetIndex);
        }
    }

    /**
     * Builds a record whose vote map holds one entry: the dead player's item mapped to a
     * one-element list with the shooter's item, both tagged HuntNight. targedUid and its avatar
     * and seat are the hunter's, as passed by onTrigger.
     */
    private void createVoteRecord(long deadUid, String deadAvatarUrl, int deadIdx, long targedUid, String targetAvatarUrl, int targetIdx) {
        VoteRecord voteRecord = new VoteRecord();
        voteRecord.votesByTarget = VoteResultHelper.newVoteMap();

        VoteResultView.VoteItem deadVoteItem = new VoteResultView.VoteItem();
        deadVoteItem.uid = deadUid;
        deadVoteItem.avatarUrl = deadAvatarUrl;
        deadVoteItem.seat = deadIdx;
        deadVoteItem.voteEnum = VoteResultView.VoteEnum.HuntNight;

        List<VoteResultView.VoteItem> targetVoteItems = new ArrayList<>();

        VoteResultView.VoteItem targetVoteItem = new VoteResultView.VoteItem();
        targetVoteItem.uid = targedUid;
        targetVoteItem.avatarUrl = targetAvatarUrl;
        targetVoteItem.seat = targetIdx;
        targetVoteItem.voteEnum = VoteResultView.VoteEnum.HuntNight;

        targetVoteItems.add(targetVoteItem);

        // The key is the shot player and the value is who shot them, matching how the vote window
        // pairs a target with its voters.
        voteRecord.votesByTarget.put(deadVoteItem, targetVoteItems);

        // The day comes from the inherited cmd2003GameState.turn, while the title below formats
        // presenter.gameStateCmd.turn.
        voteRecord.day = cmd2003GameState.turn;
        // gameTime() is Day here, so the title uses the Day time's name.
        voteRecord.time = gameTime();
        voteRecord.recordType = VoteRecord.RecordTypeEnum.HuntNight;
        voteRecord.title = ResUtil.getFormattedString(R.string.vote_record_tips, UIHelperTimer.getTurnName(presenter.gameStateCmd.turn), voteRecord.time.name);
        voteRecord.content = ResUtil.getString(R.string.have_shoot_player);

        // Records are appended without any duplicate check, so each trigger with a victim adds one
        // more entry.
        presenter.voteRecords.add(voteRecord);

    }
}
