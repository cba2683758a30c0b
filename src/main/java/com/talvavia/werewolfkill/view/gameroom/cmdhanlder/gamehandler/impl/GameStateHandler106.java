/*
 * Shows the witch the outcome of the save step at night. If the previous state was not
 * WitchCureAsk, players see the empty-medicine prompt when the shared isLocked flag is set, or the
 * no-death view otherwise. After WitchCureAsk, the first dead entry and the first Cure action of
 * the incoming game state decide the view. Either the victim is shown as dying, or the cure target
 * is shown as revived. Audience members only see that the witch is acting, and onStop restores the
 * day theme and clears the center panels.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWitch;

@GameHandlerAnnotation
public class GameStateHandler106 extends BaseGameStateHandler {

    public GameStateHandler106(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Night;
    }

    @Override
    public void onStop(GameState nowState, GameState next) {
        super.onStop(nowState, next);
        RoomActivityBinding binding = gra.binding;
        CenterUIHelperTimer.setDayRoomTheme(binding.layoutBg, binding);

        // Hide body layouts
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd2003Gs, GameState lastGs, GameState nextGs) {
        super.onTrigger(cmd2003Gs, lastGs, nextGs);
        // Apply night theme background
        RoomActivityBinding binding = gra.binding;
        CenterUIHelperTimer.setNightRoomTheme(binding.layoutBg, binding);
        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.action_witch));
            return;
        }
        // Both lookups may yield null: dead_infos may be empty, and action_list may hold no Cure
        // action.
        DeadInfo firstDeadInfo = CollectionUtil.getFirst(cmd2003Gs.dead_infos);
        Action targetCureAction = CollectionUtil.findFirst(cmd2003Gs.action_list, new Filter<Action>() {
            @Override
            public boolean accept(Action action) {
                return action.action_type == ActionType.Cure.server_value;
            }
        });

        // gameStateLast is the inherited field, not the lastGs parameter. When it is not
        // WitchCureAsk, isLocked (set in GameStateHandler105 when the save was used) chooses the
        // empty-medicine prompt over the no-death view.
        if (gameStateLast != GameState.WitchCureAsk) {
            CenterUIHelper.showWitch(grp.gameCenterBinding);
            if (grp.isLocked) {
                CenterUIHelperWitch.showMedicineLiveEmptyPrompt(grp.gameCenterBinding.layoutActionWitch);
            } else {
                CenterUIHelperWitch.showWitchNoDie(grp.gameCenterBinding.layoutActionWitch);
            }
        } else {
            // This branch is reached only after WitchCureAsk, and a missing or invalid victim
            // gives the no-death view.
            if (firstDeadInfo == null || firstDeadInfo.dead_uid == GlobalConfig.INVALID_UID) {
                CenterUIHelper.showWitch(grp.gameCenterBinding);
                CenterUIHelperWitch.showWitchNoDie(grp.gameCenterBinding.layoutActionWitch);
            } else {
                // A missing Cure action, or one whose target is INVALID_UID, means no save, so the
                // first victim is shown dead. A valid target uid is shown revived, and it is not
                // checked against the first dead entry.
                if (targetCureAction == null) {
                    showNoSaveToDie(firstDeadInfo);
                } else {
                    long targetCureUid = targetCureAction.target;
                    if (targetCureUid == GlobalConfig.INVALID_UID) {
                        showNoSaveToDie(firstDeadInfo);
                    } else {
                        showSaveToLive(targetCureUid);
                    }
                }
            }
        }
    }

    /**
     * Shows the victim's seat and avatar on the empty-medicine view and flags whether the victim
     * is the current user. A null entry shows nothing.
     */
    private void showNoSaveToDie(DeadInfo deadInfo) {
        if (deadInfo == null) {
            return;
        }
        long deadInfoDeadUid = deadInfo.dead_uid;
        int seat = grp.getSeatOfUid(deadInfoDeadUid);
        String avatarUrl = grp.getAvatarUrl(deadInfoDeadUid);
        boolean isMe = UserInfoProvider.getInstance().isCurrentUser(deadInfoDeadUid);
        CenterUIHelper.showWitch(grp.gameCenterBinding);
        CenterUIHelperWitch.showMedicineLiveEmpty(grp.gameCenterBinding.layoutActionWitch, seat, avatarUrl, isMe);
    }

    /**
     * Plays the witch-save audio, then shows the saved player's seat, avatar and self flag on the
     * revived view.
     */
    private void showSaveToLive(long saveUid) {
        int seat = grp.getSeatOfUid(saveUid);
        String avatarUrl = grp.getAvatarUrl(saveUid);
        boolean isMe = UserInfoProvider.getInstance().isCurrentUser(saveUid);
        AudioPlayerInst.getInstance().playWitchSavePlayer();
        CenterUIHelper.showWitch(grp.gameCenterBinding);
        CenterUIHelperWitch.showMedicineLiveRevived(grp.gameCenterBinding.layoutActionWitch, seat, avatarUrl, isMe);
    }

}
