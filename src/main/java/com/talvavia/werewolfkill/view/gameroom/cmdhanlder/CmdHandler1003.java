/*
 * Applies this command's rid to the presenter, replacing any room id stored before.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1003_RoomID;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

public class CmdHandler1003 extends GameBaseCmdHandler<CMD_1003_RoomID> {
    public CmdHandler1003(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn commandIn, CMD_1003_RoomID cmdIn) {
        // No further state changes; this handler shares the presenter's room id field with the
        // other room-id handlers.
        presenter.setRoomId(cmdIn.rid);
    }
}
