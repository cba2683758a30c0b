package com.talvavia.werewolfkill.socket.listener;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;

/**
 * Typed counterpart of IWKSocketMessageListener; T bounds the body type to an AbsCmdInBody
 * subclass.
 */
public interface CmdListener<T extends AbsCmdInBody> {

    default void onDone() {
    }

    /**
     * 收到指令
     *
     * @param commandIn cmdIn
     * @param body 信息体
     * @param error 错误码
     */
    boolean onCommand(CommandIn commandIn, T body, CmdInError error);

}
