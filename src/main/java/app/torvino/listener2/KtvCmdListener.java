/*
 * Command listener for the KTV feature that adds itself to CmdListenerRegistry when onDone runs
 * and thereafter passes each command, body and error straight to the KTV helper's toast result
 * handler.
 */
package app.torvino.listener2;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.torvino.music.KTVHelperTorviNoImpl;

/**
 * Routes every incoming command, with its body and error, to
 * KTVHelperTorviNoImpl.onToastCmdResult.
 */
public final class KtvCmdListener implements CmdListener {
    public KtvCmdListener() {
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final void onDone() {
        // Registration waits for onDone rather than the constructor, so a freshly built instance
        // receives no commands until then.
        CmdListenerRegistry.register(this);
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn cIn, AbsCmdInBody body, CmdInError error) {
        return KTVHelperTorviNoImpl.onToastCmdResult(cIn, body, error);
    }
}
