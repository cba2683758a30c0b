/*
 * Handles daybreak by announcing the night's deaths from dead_infos in the state command. A single
 * entry with the empty uid plays the silent-night sound and shows a no-death panel. Real deaths
 * show seat and avatar panels for one, two or three players, and more than three entries still
 * show only the first three. Afterwards it finds the current user's own death entry: a hunter who
 * died by anything but poison sees the hunter-state panel, every hunter-role user gets shoot and
 * give-up buttons that send a command over the socket, and a dead user loses the speak button.
 * onStop hides all center layouts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadReasonEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.HunterGunType;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperDeadResult;

/**
 * 白天
 */
@GameHandlerAnnotation
public class GameStateHandler110 extends BaseGameStateHandler {
    public GameStateHandler110(GameRoomActivity activity, GameRoomPresenter presenter) {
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

        //  这里在特殊情况下要展示定制流程；
        if (CollectionUtil.listSize(gameStateCmd.dead_infos) != 0) {
            if (CollectionUtil.listSize(gameStateCmd.dead_infos) == 1) {
                // Returning here on a null first entry exits the whole method, so the hunter
                // buttons and speak ban are skipped as well.
                DeadInfo deadInfo = CollectionUtil.getFirst(gameStateCmd.dead_infos);
                if (deadInfo == null) return;
                // A single entry carrying the empty uid stands for "nobody died tonight".
                if (deadInfo.dead_uid == GlobalConfig.EMPTY_UID) {

                    AudioPlayerInst.getInstance().playSilentNight();

                    CenterUIHelper.showDeadResult(presenter.gameCenterBinding);
                    CenterUIHelperDeadResult.showNoDie(presenter.gameCenterBinding.layoutActionDeadResult);

                } else {

                    int pos = presenter.getSeatOfUid(deadInfo.dead_uid);
                    String pos0AvatarUrl = presenter.getAvatarUrl(deadInfo.dead_uid);
                    // isHunterPoison is true only when the dead player is the current user, the
                    // death reason is Poison and the user holds the hunter role. It is passed so
                    // the panel can show the poisoned-hunter case.
                    boolean isSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo.dead_uid);
                    //current is hunter
                    boolean isHunterPoison = isSelf && deadInfo.dead_reason == DeadReasonEnum.Poison.server_value && presenter.isHunterRole();

                    // The night-to-day sound is queued before the player-killed sound.
                    AudioPlayerInst.getInstance().playNightToDaytime();
                    AudioPlayerInst.getInstance().playPlayerKilled();

                    CenterUIHelper.showDeadResult(presenter.gameCenterBinding);
                    CenterUIHelperDeadResult.showDeadOneSimple(presenter.gameCenterBinding.layoutActionDeadResult, pos, pos0AvatarUrl, isSelf, isHunterPoison);
                }


            } else if (CollectionUtil.listSize(gameStateCmd.dead_infos) == 2) {

                // Both entries are looked up the same way as the single case. Their two
                // hunter-poison flags are ORed into one, so if only the second entry is the
                // poisoned hunter, the panel still gets true.
                DeadInfo deadInfo0 = CollectionUtil.getFirst(gameStateCmd.dead_infos);
                DeadInfo deadInfo1 = CollectionUtil.getAt(gameStateCmd.dead_infos, 1);

                int pos0 = presenter.getSeatOfUid(deadInfo0.dead_uid);
                String pos0AvatarUrl = presenter.getAvatarUrl(deadInfo0.dead_uid);
                boolean pos0IsSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo0.dead_uid);
                boolean pos0IsHunterPoison = pos0IsSelf && deadInfo0.dead_reason == DeadReasonEnum.Poison.server_value && presenter.isHunterRole();

                int pos1 = presenter.getSeatOfUid(deadInfo1.dead_uid);
                String pos1AvatarUrl = presenter.getAvatarUrl(deadInfo1.dead_uid);
                boolean pos1IsSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo1.dead_uid);
                boolean pos1IsHunterPoison = pos1IsSelf && deadInfo1.dead_reason == DeadReasonEnum.Poison.server_value && presenter.isHunterRole();

                AudioPlayerInst.getInstance().playNightToDaytime();
                AudioPlayerInst.getInstance().playPlayerKilled();

                CenterUIHelper.showDeadResult(presenter.gameCenterBinding);
                CenterUIHelperDeadResult.showDeadTwo(presenter.gameCenterBinding.layoutActionDeadResult, pos0, pos0AvatarUrl, pos0IsSelf,
                        pos1, pos1AvatarUrl, pos1IsSelf, pos0IsHunterPoison || pos1IsHunterPoison);

            } else if (CollectionUtil.listSize(gameStateCmd.dead_infos) >= 3) {

                // Three or more entries use only indices 0 to 2; a fourth entry is never
                // displayed, and no hunter-poison flag is passed to this panel.
                DeadInfo deadInfo0 = CollectionUtil.getFirst(gameStateCmd.dead_infos);
                DeadInfo deadInfo1 = CollectionUtil.getAt(gameStateCmd.dead_infos, 1);
                DeadInfo deadInfo2 = CollectionUtil.getAt(gameStateCmd.dead_infos, 2);

                int pos0 = presenter.getSeatOfUid(deadInfo0.dead_uid);
                String pos0AvatarUrl = presenter.getAvatarUrl(deadInfo0.dead_uid);
                boolean pos0IsSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo0.dead_uid);

                int pos1 = presenter.getSeatOfUid(deadInfo1.dead_uid);
                String pos1AvatarUrl = presenter.getAvatarUrl(deadInfo1.dead_uid);
                boolean pos1IsSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo1.dead_uid);

                int pos2 = presenter.getSeatOfUid(deadInfo2.dead_uid);
                String pos2AvatarUrl = presenter.getAvatarUrl(deadInfo2.dead_uid);
                boolean pos2IsSelf = UserInfoProvider.getInstance().isCurrentUser(deadInfo2.dead_uid);

                AudioPlayerInst.getInstance().playNightToDaytime();
                AudioPlayerInst.getInstance().playPlayerKilled();

                CenterUIHelper.showDeadResult(presenter.gameCenterBinding);
                CenterUIHelperDeadResult.showDeadThree(presenter.gameCenterBinding.layoutActionDeadResult,
                        pos0, pos0AvatarUrl, pos0IsSelf,
                        pos1, pos1AvatarUrl, pos1IsSelf,
                        pos2, pos2AvatarUrl, pos2IsSelf);
            }
        }


        //  如果自己死了，发言按钮要灭
        final DeadInfo selfDeadInfo = CollectionUtil.findFirst(gameStateCmd.dead_infos, new Filter<DeadInfo>() {
            @Override
            public boolean accept(DeadInfo item) {
                // Matches the entry whose dead_uid is the current user; when no entry matches,
                // selfDeadInfo stays null.
                return UserInfoProvider.getInstance().isCurrentUser(item.dead_uid);
            }
        });
        // For hunter-role users, the hunter-state panel appears only on a non-poison death,
        // because a poisoned hunter was already flagged in the dead-result panel above. The two
        // button listeners are attached on every trigger, whether or not the hunter died.
        if (presenter.isHunterRole()) {
            if (selfDeadInfo != null && selfDeadInfo.dead_reason != DeadReasonEnum.Poison.server_value) {
                CenterUIHelper.showDeadResult(presenter.gameCenterBinding);
                CenterUIHelperDeadResult.showHunterState(presenter.gameCenterBinding.layoutActionDeadResult);
            }

            // setOnClickListener replaces any earlier listener, so repeated triggers do not stack
            // shots.
            presenter.gameCenterBinding.layoutActionDeadResult.imgHunterBtnWant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 开枪
                    hunterWantShoot();
                }
            });
            presenter.gameCenterBinding.layoutActionDeadResult.imgHunterBtnGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 放弃开枪
                    hunterGiveUp();
                }
            });

        }

        // This applies to any role: an entry for the current user in dead_infos disables the speak
        // button.
        if (selfDeadInfo != null) {
            activity.binding.layoutBottom.btnSpeak.forbidSpeak();
        }

    }

    /**
     * Sends the give-up command with true and the NightDeathDayGun type. The boolean is the only
     * difference from hunterWantShoot, which sends false.
     */
    private void hunterGiveUp() {
        CommandOut out = CmdGenerator.sendGiveUpRidUidType(presenter.getRoomId(), UserInfoProvider.getInstance().getUid(), true, HunterGunType.NightDeathDayGun.server_value);
        SocketInstance.getInstance().sendCommand(out);
    }

    /**
     * Same command as hunterGiveUp but with false, and with the same room, current uid and
     * NightDeathDayGun type.
     */
    private void hunterWantShoot() {
        CommandOut out = CmdGenerator.sendGiveUpRidUidType(presenter.getRoomId(), UserInfoProvider.getInstance().getUid(), false, HunterGunType.NightDeathDayGun.server_value);
        SocketInstance.getInstance().sendCommand(out);

    }
}
