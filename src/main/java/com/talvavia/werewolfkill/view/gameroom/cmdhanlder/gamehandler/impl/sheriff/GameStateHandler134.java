/*
 * Shows how the sheriff campaign ended. If params.sheriff is a positive uid, the winner's seat and
 * avatar are shown; otherwise a no-sheriff result is shown. The raised-hand icon is hidden on
 * every seat either way. onStop hides the centre layouts, clears the seat marks and resets the
 * seat UI.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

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
 * 状态名: 竞选结果状态
 */
@GameHandlerAnnotation
public class GameStateHandler134 extends BaseGameStateHandler {

    public GameStateHandler134(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onTrigger(final CMD_2003_GameState params, final GameState preState, final GameState curState) {
        super.onTrigger(params, preState, curState);
        //布局
        CenterUIHelper.showSheriff(grp.gameCenterBinding);

        //当前警徽位置,有警长和没警长
        if (params.sheriff > 0) {
            int seatOfSheriff = grp.getSeatOfUid(params.sheriff);
            String sheriffUrl = grp.getAvatarUrl(params.sheriff);

            CenterUIHelperSheriff.showSheriffWinner(grp.gameCenterBinding.layoutActionSheriff, seatOfSheriff, sheriffUrl, true);
        } else {
            CenterUIHelperSheriff.showCompeteResultNoSheriff(grp.gameCenterBinding.layoutActionSheriff, true, false);
        }
        //去除其他人手
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            // Hides the hand icon on every active seat, not only on the candidates.
            grp.activeSeatBindings[i].imgHand.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop(GameState currentState, GameState nextState) {
        super.onStop(currentState, nextState);
        //UI
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
        //摘警徽|交互清理
        grp.clearSeatMarks();
        grp.resetSeatsUi();
    }
}
