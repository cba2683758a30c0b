/*
 * Base for broadcast push handlers. handle stores the body, then calls handleBody when no error
 * came or handleError when one did. Any exception from either branch is swallowed after its stack
 * trace is printed. Subclasses call notifyFinish to signal the listener given at construction.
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
 * 监听广播push的基类
 * 统一获取body并处理错误码和非正常情况
 */
public abstract class BroadCastBaseCmdHandler<T extends AbsCmdInBody> implements ICmdHandler {
    public interface OnFinishListener {
        void onFinish();
    }

    protected OnFinishListener finishListener;
    protected T body;

    public BroadCastBaseCmdHandler(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public final void handle(CommandIn receiveCmd, AbsCmdInBody t, CmdInError error) {
        this.body=(T)t;
        // Exceptions from either branch are printed and not rethrown, so the caller of handle
        // never sees them.
        try {
            if (error == null) {
                handleBody(receiveCmd, (T) t);
            } else {
                handleError(receiveCmd, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void handleBody(CommandIn receiveCmd, T t);

    /**
     * Overrides should call super so the failing command is still logged as JSON.
     */
    @CallSuper
    public void handleError(CommandIn receiveCmd, CmdInError error) {
        WSLogUtil.logErrorTagged("socket报错", GsonUtil.toJson(receiveCmd));
    }

    protected void notifyFinish() {
        // Reads the field once, so the null check and the call use the same listener.
        OnFinishListener finishListener = this.finishListener;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.e("onDestroy=" + this.getClass().getSimpleName());
    }

}
