/*
 * Runs the active role-snatch phase. Audience members get the same waiting panel as in the
 * previous state. For a seated player, the role-snatch dialog created earlier and held on the
 * activity is told to start snatching, using the command's remaining time. Leaving the state
 * closes that dialog if it is still on screen.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.dialog.RoleSnatchDialog;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;

/**
 * 抢身份进行中, 结束时关闭抢身份弹窗
 */
@GameHandlerAnnotation
public class GameStateHandler126 extends BaseGameStateHandler {

    public GameStateHandler126(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Null;
    }

    @Override
    public void onStop(GameState nextState, GameState currentState) {
        super.onStop(nextState, currentState);
        // The dialog is dismissed only if it exists and is showing, so a player who never got one,
        // or who already closed it, is left untouched.
        if (gra.roleSnatchDialog != null && gra.roleSnatchDialog.isShowing()) {
            gra.roleSnatchDialog.dismiss();
        }
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState currentState, GameState lastState) {
        super.onTrigger(gameStateCmd, currentState, lastState);

        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.error_without_police_not_robbed));

        } else {
            // This is null when the earlier state opened no dialog, for example because the player
            // had no snatch cards; in that case nothing starts.
            RoleSnatchDialog dialog = gra.roleSnatchDialog;
            if (dialog != null) {
                dialog.startSnatch(gameStateCmd.left_time);
            }
        }
    }
}
