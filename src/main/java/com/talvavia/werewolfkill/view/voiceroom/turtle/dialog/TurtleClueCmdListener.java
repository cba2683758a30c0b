package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog;

import com.talvavia.werewolfkill.databinding.TurtleDetailClueLayoutBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.Clue;

/**
 * Ties a clue and its layout binding to turtle operation results, which are handed to
 * TurtleDetailDialog.onClueOpResult.
 */
public final class TurtleClueCmdListener implements CmdListener<CMD_4043_TurtleOpResult> {

    public final Clue clue;
    public final TurtleDetailClueLayoutBinding binding;

    public TurtleClueCmdListener(Clue clue, TurtleDetailClueLayoutBinding binding) {
        this.clue = clue;
        this.binding = binding;
    }

    @Override
    public void onDone() {
        // Registration with CmdListenerRegistry happens in onDone, not in the constructor.
        CmdListenerRegistry.register(this);
    }

    // Forwards the turtle operation result to the clue view handler
    @Override
    public final boolean onCommand(CommandIn in, CMD_4043_TurtleOpResult body, CmdInError e) {
        // Any body that is not a CMD_4043_TurtleOpResult throws ClassCastException in the generic
        // bridge.
        return TurtleDetailDialog.onClueOpResult(clue, binding, in, body, e);
    }
}
