/*
 * Adapts the CmdListener callback to a static handler: each call hands the command, its body and
 * its error unchanged to UAHandlerDraw, keeping no state of its own.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

/**
 * 交给 {@link UAHandlerDraw#onDrawCmdResult(CommandIn, AbsCmdInBody, CmdInError)} 处理
 */
public final class DrawCmdListener implements CmdListener {

    @Override
    public final boolean onCommand(CommandIn in, AbsCmdInBody cmd, CmdInError error) {
        // The boolean comes back as is, so the handler alone decides it.
        return UAHandlerDraw.onDrawCmdResult(in, cmd, error);
    }
}
