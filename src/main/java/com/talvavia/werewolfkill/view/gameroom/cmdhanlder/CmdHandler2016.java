/*
 * Passes the game-balance result to the room's game-over user-action handler and has it show the
 * experience change.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2016_GameBalance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerGameOver;

public class CmdHandler2016 extends GameBaseCmdHandler<CMD_2016_GameBalance> {
    public CmdHandler2016(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn commandIn, final CMD_2016_GameBalance body) {
        // The result is assigned to the handler's balance field before applyExpChange is called on
        // that same handler.
        final UAHandlerGameOver gameOverHandler = presenter.findUAHandler(UAHandlerGameOver.class);
        gameOverHandler.balance = body;
        gameOverHandler.applyExpChange();//展示经验变化
    }
}
