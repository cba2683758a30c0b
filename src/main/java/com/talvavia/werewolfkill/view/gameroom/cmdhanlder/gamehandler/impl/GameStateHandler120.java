/*
 * Shows the deaths reported by a day game-state command and, for a dead hunter, offers the shot
 * choice. onTrigger reads cmd.dead_infos, plays the kill sound and fills the center dead-result
 * panel with one or two players. When the first dead uid passes grp.isWolfBeautyUid, it appends a
 * WolfBeautyVoted record to the shared grp.voteRecords list. It then looks for the current user
 * among the dead. A Hunter who did not die of poison gets a shoot/give-up panel whose buttons send
 * the same command with opposite flags. A dead current user also has the speak button reset, and
 * onStop hides every center layout.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadReasonEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.HunterGunType;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperDeadResult;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;

/**
 * @description: 昨夜信息 状态120 游戏进行中事件 猎人信息界面
 */
@GameHandlerAnnotation
public class GameStateHandler120 extends BaseGameStateHandler {

    public GameStateHandler120(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // Day is also stamped into the time field of any vote record built below.
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState cmd, GameState stateFromCmd, GameState currentState) {
        super.onTrigger(cmd, stateFromCmd, currentState);

        // With an empty death list this whole block is skipped, but the current-user search and
        // hunter steps below still run.
        if (CollectionUtil.listSize(cmd.dead_infos) != 0) {
            if (CollectionUtil.listSize(cmd.dead_infos) == 1) {

                final DeadInfo deadInfo = CollectionUtil.getFirst(cmd.dead_infos);
                // This returns from onTrigger itself, so the hunter panel, button listeners and
                // speak-button reset below are skipped too.
                if (deadInfo == null) return;
                long deadUid = deadInfo.dead_uid;
                // A single entry without a valid uid falls back to grp.getIdiotUid() and uses the
                // brief layout. If that uid is also invalid, nothing is shown or played.
                if (deadUid == GlobalConfig.INVALID_UID) {
                    long idiotUid = grp.getIdiotUid();
                    if(idiotUid != GlobalConfig.INVALID_UID){
                        int seat = grp.getSeatOfUid(idiotUid);
                        String avatar = grp.getAvatarUrl(idiotUid);
                        boolean isSelfDead = UserInfoProvider.getInstance().isCurrentUser(idiotUid);
                        AudioPlayerInst.getInstance().playPlayerKilled();
                        CenterUIHelper.showDeadResult(grp.gameCenterBinding);
                        CenterUIHelperDeadResult.showDeadOneBrief(grp.gameCenterBinding.layoutActionDeadResult,
                                seat, avatar, isSelfDead);
                    }
                } else {
                    int seat = grp.getSeatOfUid(deadUid);
                    String avatar = grp.getAvatarUrl(deadUid);
                    boolean isSelfDead = UserInfoProvider.getInstance().isCurrentUser(deadUid);
                    // The flag is passed both to the panel and to the check below that decides
                    // whether a record is added.
                    boolean isBeauty = grp.isWolfBeautyUid(deadUid);

                    //系统死亡播报
                    AudioPlayerInst.getInstance().playPlayerKilled();
                    CenterUIHelper.showDeadResult(grp.gameCenterBinding);
                    CenterUIHelperDeadResult.showDeadOne(grp.gameCenterBinding.layoutActionDeadResult,
                            seat, avatar, isSelfDead, false, isBeauty);

                    // The record carries an empty vote map; its operatorName is the protect_killed
                    // string formatted with the dead player's seat number.
                    if (isBeauty) {
                        final VoteRecord beauty = new VoteRecord();
                        beauty.votesByTarget = VoteResultHelper.newVoteMap();
                        beauty.recordType = VoteRecord.RecordTypeEnum.WolfBeautyVoted;
                        beauty.day = cmd.turn;
                        beauty.time = gameTime();
                        beauty.operatorName = ResUtil.getFormattedString(R.string.protect_killed, seat);
                        grp.voteRecords.add(beauty);
                    }
                }
            } else if (CollectionUtil.listSize(cmd.dead_infos) >= 2) {//两个人都死了
                long uid1 = CollectionUtil.getFirst(cmd.dead_infos).dead_uid;
                final int seat1 = grp.getSeatOfUid(uid1);
                String avatarUrl1 = grp.getAvatarUrl(uid1);
                boolean isSelfDead1 = UserInfoProvider.getInstance().isCurrentUser(uid1);
                // Only the first dead uid is checked for the record, yet the record text below
                // names both seats.
                boolean isBeauty = grp.isWolfBeautyUid(uid1);

                long uid2 = CollectionUtil.getSecond(cmd.dead_infos).dead_uid;
                final int seat2 = grp.getSeatOfUid(uid2);
                String avatarUrl2 = grp.getAvatarUrl(uid2);
                boolean isSelfDead2 = UserInfoProvider.getInstance().isCurrentUser(uid2);

                //系统死亡播报
                AudioPlayerInst.getInstance().playPlayerKilled();
                CenterUIHelper.showDeadResult(grp.gameCenterBinding);
                CenterUIHelperDeadResult.showDeadTwoSimple(grp.gameCenterBinding.layoutActionDeadResult,
                        seat1, avatarUrl1, isSelfDead1,
                        seat2, avatarUrl2, isSelfDead2);
                if(isBeauty){
                    final VoteRecord beauty = new VoteRecord();
                    beauty.votesByTarget = VoteResultHelper.newVoteMap();
                    beauty.recordType = VoteRecord.RecordTypeEnum.WolfBeautyVoted;
                    beauty.day = cmd.turn;
                    beauty.time = gameTime();
                    // protect_killed_2 is formatted with both seat numbers, first seat first.
                    beauty.operatorName = ResUtil.getFormattedString(R.string.protect_killed_2, seat1, seat2);
                    grp.voteRecords.add(beauty);
                }
            }
        }

        // The first entry whose uid is the current user's, or null when the user is not among the
        // dead.
        DeadInfo selfDeadInfo = CollectionUtil.findFirst(cmd.dead_infos, new Filter<DeadInfo>() {
            @Override
            public boolean accept(DeadInfo deadInfo) {
                return UserInfoProvider.getInstance().isCurrentUser(deadInfo.dead_uid);
            }
        });

        //猎人自己死亡且不是被毒时展示开枪选择界面
        if (grp.myRole == GameRole.Hunter) {
            // Poison is compared through its server_value because dead_reason holds the raw value
            // from the server.
            if (selfDeadInfo != null && selfDeadInfo.dead_reason != DeadReasonEnum.Poison.server_value) {
                CenterUIHelper.showDeadResult(grp.gameCenterBinding);
                CenterUIHelperDeadResult.showHunterState(grp.gameCenterBinding.layoutActionDeadResult );
            }
            // Both listeners are attached for every Hunter, even when the panel was not shown
            // above.
            grp.gameCenterBinding.layoutActionDeadResult.imgHunterBtnWant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hunterWantShoot();
                }
            });
            grp.gameCenterBinding.layoutActionDeadResult.imgHunterBtnGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hunterGiveUp();
                }
            });
        }

        //遗言发言
        if (selfDeadInfo != null) {
            // Putting the button back to its idle state, unless a speech is running, lets the dead
            // user start the final speech.
            gra.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
        }
    }

    @Override
    public void onStop(GameState stateFromCmd, GameState currentState) {
        super.onStop(stateFromCmd, currentState);
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    /**
     * 猎人选择不能带枪
     */
    private void hunterGiveUp() {
        // The third argument is true here and false in hunterWantShoot; both send the
        // DayTicketDayGun gun type.
        CommandOut out = CmdGenerator.sendGiveUpRidUidType(grp.getRoomId(), UserInfoProvider.getInstance().getUid(),
                true, HunterGunType.DayTicketDayGun.server_value);
        SocketInstance.getInstance().sendCommand(out);
    }

    /**
     * 猎人选择 带枪
     */
    private void hunterWantShoot() {
        // This is the same command as hunterGiveUp with the flag false, so the server receives a
        // choice to take the gun.
        CommandOut out = CmdGenerator.sendGiveUpRidUidType(grp.getRoomId(), UserInfoProvider.getInstance().getUid(),
                false, HunterGunType.DayTicketDayGun.server_value);
        SocketInstance.getInstance().sendCommand(out);
    }

}
