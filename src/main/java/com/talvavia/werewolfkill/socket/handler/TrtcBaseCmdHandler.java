/*
 * Base for TRTC command handlers that passes the body straight to handleBody.
 */
package com.talvavia.werewolfkill.socket.handler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;

/*
 * TRTC命令处理基类，不区分错误，直接把body交给子类处理
 */
public abstract class TrtcBaseCmdHandler<T extends AbsCmdInBody> implements ICmdHandler {

    @Override
    public final void handle(CommandIn receiveCmd, AbsCmdInBody t, CmdInError error) {
        // The error argument is ignored, so handleBody runs even for commands that carried an
        // error.
        handleBody(receiveCmd, (T) t);
    }

    public abstract void handleBody(CommandIn receiveCmd, T t);

}
