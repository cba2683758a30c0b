/*
 * Shows the result of the witch's night turn when the game enters this state. It switches the room
 * to the night theme, then picks at most one witch panel from the cure and poison actions in the
 * incoming state command. Spectators get only a generic "witch is acting" panel and the method
 * returns early. onStop undoes this by restoring the day theme and hiding every center layout.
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
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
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
public class GameStateHandler109 extends BaseGameStateHandler {
    public GameStateHandler109(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Night;
    }

    @Override
    public void onStop(GameState lastState, GameState toState) {
        // Base cleanup runs first, then the day theme is restored and all center panels are
        // hidden, so the next state starts with an empty center area.
        super.onStop(lastState, toState);
        // 房间白天主题；
        CenterUIHelperTimer.setDayRoomTheme(activity.binding.layoutBg, activity.binding);

        // 中心布局模块；
        CenterUIHelper.hideAllCenterLayouts(presenter.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState lastState, GameState toState) {
        // Base handling runs before the night theme and witch panels are applied.
        super.onTrigger(gameStateCmd, lastState, toState);

        // 房间夜晚主题；
        CenterUIHelperTimer.setNightRoomTheme(activity.binding.layoutBg, activity.binding);

        //  判断特殊情况，观战；
        if (presenter.isAudience()) {
            // Spectators never see the witch's actual cure or poison choice, only a generic
            // notice.
            CenterUIHelper.showAudience(presenter.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(presenter.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.witch_is_use_skill));
            return;
        }

        //  这里在特殊情况下要展示定制流程；
        Action cureAction = CollectionUtil.findFirst(gameStateCmd.action_list, new Filter<Action>() {
            @Override
            public boolean accept(Action item) {
                return item.action_type == ActionType.Cure.server_value;
            }
        });

        Action poisonAction = CollectionUtil.findFirst(gameStateCmd.action_list, new Filter<Action>() {
            @Override
            public boolean accept(Action item) {
                return item.action_type == ActionType.Poison.server_value;
            }
        });

        // 解药
        if (cureAction != null && cureAction.target != GlobalConfig.EMPTY_UID) {
            // The branches are tested in order, so a cure with a real target wins even if a poison
            // action also exists. For example, a cure target and a poison target both set shows
            // only the cure panel.
            CenterUIHelper.showWitch(presenter.gameCenterBinding);
            CenterUIHelperWitch.showMedicineDeadSecondary(presenter.gameCenterBinding.layoutActionWitch);
        }
        // 放毒
        else if (poisonAction != null && poisonAction.target == GlobalConfig.EMPTY_UID) {
            // A poison action whose target is the empty uid means the witch declined to poison; it
            // uses the same empty panel as the WitchPoisonAsk branch below.
            CenterUIHelper.showWitch(presenter.gameCenterBinding);
            CenterUIHelperWitch.showMedicineDeadEmpty(presenter.gameCenterBinding.layoutActionWitch);
        }
        // 毒死玩家
        else if (poisonAction != null && poisonAction.target != GlobalConfig.EMPTY_UID) {
            // A real poison target has its seat and avatar looked up, and the kill sound plays
            // before the panel appears.
            int targetSeatIdx = presenter.getSeatOfUid(poisonAction.target);
            String avatarUrl = presenter.getAvatarUrl(poisonAction.target);
            AudioPlayerInst.getInstance().playWitchKillPlayer();
            CenterUIHelper.showWitch(presenter.gameCenterBinding);
            CenterUIHelperWitch.showMedicineDeadPlayer(presenter.gameCenterBinding.layoutActionWitch, targetSeatIdx, avatarUrl);
        }
        //  女巫到此结束
        else if (poisonAction == null && gameStateLast == GameState.WitchPoisonAsk) {
            // These last two branches read the inherited gameStateLast rather than the lastState
            // argument. With no poison action and a previous state of WitchPoisonAsk, the empty
            // panel is shown.
            CenterUIHelper.showWitch(presenter.gameCenterBinding);
            CenterUIHelperWitch.showMedicineDeadEmpty(presenter.gameCenterBinding.layoutActionWitch);
        }
        //  这一场解药没人死，女巫不能救
        else if (poisonAction == null && gameStateLast == GameState.WitchCureShow) {
            // With no poison action after WitchCureShow, the notice panel is shown. If no branch
            // matches, no witch panel is shown at all.
            CenterUIHelper.showWitch(presenter.gameCenterBinding);
            CenterUIHelperWitch.showMedicineDeadNotice(presenter.gameCenterBinding.layoutActionWitch);
        }
    }
}
