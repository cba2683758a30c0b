/*
 * Listener that joins CmdListenerRegistry from onDone and, from then on, answers each incoming
 * command with the boolean returned by the KTV helper's error result handler, doing no work of its
 * own.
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
 * KTVHelperTorviNoImpl.onErrorCmdResult.
 */
public final class KtvEffectCmdListener implements CmdListener {
    public KtvEffectCmdListener() {
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final void onDone() {
        // Constructing the listener alone does not register it; onDone must be called first.
        CmdListenerRegistry.register(this);
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn cIn, AbsCmdInBody body, CmdInError error) {
        return KTVHelperTorviNoImpl.onErrorCmdResult(cIn, body, error);
    }
}
