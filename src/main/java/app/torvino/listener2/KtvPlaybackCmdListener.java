/*
 * Registers itself with CmdListenerRegistry once onDone is called, then relays each command
 * together with its body and error to the KTV helper's quiet result handler and returns that
 * handler's boolean as its own answer.
 */
package app.torvino.listener2;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.torvino.music.KTVHelperTorviNoImpl;

/**
 * Despite its name, this listener forwards every command to
 * KTVHelperTorviNoImpl.onQuietCmdResult.
 */
public final class KtvPlaybackCmdListener implements CmdListener {
    public KtvPlaybackCmdListener() {
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn cIn, AbsCmdInBody body, CmdInError error) {
        // Body and error are passed as received, so any null handling is up to the helper.
        return KTVHelperTorviNoImpl.onQuietCmdResult(cIn, body, error);
    }
}
