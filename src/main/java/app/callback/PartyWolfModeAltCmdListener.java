/*
 * Passes socket command results for the party wolf mode item to its view holder's unlock handling.
 * The mode value and the PartyWolfModeVH are captured at construction, and each command, with its
 * body and error, goes to the static PartyWolfModeVH.onUnlockResult. The constructor takes mode
 * first, which is the reverse of PartyWolfModeCmdListener.
 */
package app.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.gameroom.adapter.GameRoomTypeChooseNewAdapter;

public final class PartyWolfModeAltCmdListener implements CmdListener {
    public final int mode;
    public final GameRoomTypeChooseNewAdapter.PartyWolfModeVH holder;

    public PartyWolfModeAltCmdListener(int mode, GameRoomTypeChooseNewAdapter.PartyWolfModeVH holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onDone() {
        // Registers this same instance with CmdListenerRegistry whenever onDone is called.
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The boolean from onUnlockResult is returned unchanged.
        return GameRoomTypeChooseNewAdapter.PartyWolfModeVH.onUnlockResult(mode, holder, commandIn, absCmdInBody, cmdInError);
    }
}
