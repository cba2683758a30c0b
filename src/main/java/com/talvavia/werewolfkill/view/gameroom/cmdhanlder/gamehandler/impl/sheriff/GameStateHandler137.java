/*
 * Shows the sheriff election result in the day phase. On trigger it opens the sheriff center panel
 * and shows either a no-sheriff result or the winner's seat and avatar, depending on msg.sheriff.
 * It takes no input, and onStop hides all center layouts again.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSheriff;

/**
 * 竞选警长阶段
 *
 */
@GameHandlerAnnotation
public class GameStateHandler137 extends BaseGameStateHandler {

    public GameStateHandler137(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(CMD_2003_GameState msg, GameState lastState, GameState oldState) {
        super.onTrigger(msg, lastState, oldState);
        CenterUIHelper.showSheriff(grp.gameCenterBinding);
        // A zero or negative value means no one won. Any positive value is treated as the winner's
        // uid.
        if (msg.sheriff <= 0) {
            //无警长
            CenterUIHelperSheriff.showCompeteResultNoSheriff(grp.gameCenterBinding.layoutActionSheriff, false, true);
        } else {
            // The winner's uid is turned into a seat number and an avatar URL, and the winner view
            // shows both.
            int seat = grp.getSeatOfUid(msg.sheriff);
            String url = grp.getAvatarUrl(msg.sheriff);
            CenterUIHelperSheriff.showSheriffWinner(grp.gameCenterBinding.layoutActionSheriff, seat, url, false);
        }
    }

    @Override
    public void onStop(GameState newState, GameState oldState) {
        super.onStop(newState, oldState);
        //hide
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }
}
