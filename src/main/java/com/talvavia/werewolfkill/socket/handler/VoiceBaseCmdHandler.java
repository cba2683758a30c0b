/*
 * Base for voice command handlers. handle stores the body and logs the handler's class name, then
 * calls handleBody when no error came or handleError when one did. Exceptions are not caught.
 */
package com.talvavia.werewolfkill.socket.handler;

import androidx.annotation.CallSuper;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

/*
 * 语音相关命令处理器
 * 统一获取body并处理错误码和非正常情况
 */
public abstract class VoiceBaseCmdHandler<T extends AbsCmdInBody> implements ICmdHandler {

    protected T body;

    @Override
    public final void handle(CommandIn receiveCmd, AbsCmdInBody t, CmdInError error) {
        this.body = (T) t;
        // Every dispatched command is logged at error level under this tag, together with the
        // concrete handler's class name.
        WSLogUtil.logErrorTagged("VoiceBaseCmdHandler", "handlerCMD=" + this.getClass().getSimpleName());
        if (error == null) {
            handleBody(receiveCmd, (T) t);
        } else {
            handleError(receiveCmd, error);
        }
    }

    public abstract void handleBody(CommandIn receiveCmd, T body);

    /**
     * Overrides should call super so the command is still logged as JSON.
     */
    @CallSuper
    public void handleError(CommandIn receiveCmd, CmdInError error) {
        WSLogUtil.logErrorTagged("socket报错", GsonUtil.toJson(receiveCmd));
    }

    @Override
    public void onDestroy() {
        LogUtil.e("onDestroy=" + this.getClass().getSimpleName());
    }

}
