/*
 * Shows the command's onlooker count in the room's top-bar viewer counter.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2014_NumLooker;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

public class CmdHandler2014 extends GameBaseCmdHandler<CMD_2014_NumLooker> {

    public CmdHandler2014(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn commandIn, CMD_2014_NumLooker body) {
        // String concatenation turns the count into text, so setText receives a CharSequence and
        // not a resource id.
        activity.binding.layoutTop.tvViewerCount.setText("" + body.num_onlookers);
    }
}
