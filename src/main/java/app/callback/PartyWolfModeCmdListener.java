/*
 * Passes socket command results for a party wolf mode item to its view holder's room creation
 * handling. The holder and mode are captured at construction, and each command, with its body and
 * error, goes to the static PartyWolfModeVH.onCreateRoomResult.
 */
package app.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.gameroom.adapter.GameRoomTypeChooseNewAdapter;

public final class PartyWolfModeCmdListener implements CmdListener {
    public final GameRoomTypeChooseNewAdapter.PartyWolfModeVH holder;
    public final int mode;

    public PartyWolfModeCmdListener(GameRoomTypeChooseNewAdapter.PartyWolfModeVH holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onDone() {
        // Registers this same instance with CmdListenerRegistry whenever onDone is called.
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The boolean from onCreateRoomResult is returned unchanged.
        return GameRoomTypeChooseNewAdapter.PartyWolfModeVH.onCreateRoomResult(holder, mode, commandIn, absCmdInBody, cmdInError);
    }
}
