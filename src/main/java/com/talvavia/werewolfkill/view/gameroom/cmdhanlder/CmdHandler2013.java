/*
 * Forwards a mixed-microphone command to the game-state handler for the room's current state,
 * reached through the handler registered for command 2003. When no state handler exists for that
 * state, the command is dropped.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2013_MixMic;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;

public class CmdHandler2013 extends GameBaseCmdHandler<CMD_2013_MixMic> {

    public CmdHandler2013(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn commandIn, CMD_2013_MixMic body) {
        // The cast requires the handler registered for 2003 to be a CmdHandler2003.
        CmdHandler2003 handler2003 = (CmdHandler2003)activity.getCmdHandler(2003);
        final BaseGameStateHandler stateHandler = (BaseGameStateHandler) handler2003.getStateHandler(presenter.currentState);
        if (stateHandler != null) {
            stateHandler.onMixMicChange(body);
        }
    }
}
