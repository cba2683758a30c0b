/*
 * Static register and onDone hooks, each taking a raw CmdListener and returning nothing.
 */
package com.talvavia.werewolfkill.socket.listener;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;

public final class CmdListenerRegistry<T extends AbsCmdInBody> {

    public static void register(CmdListener listener) {
    }

    public static void onDone(CmdListener listener) {
    }

}
