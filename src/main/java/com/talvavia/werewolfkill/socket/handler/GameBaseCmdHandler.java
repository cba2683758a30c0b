/*
 * Base for game room command handlers, holding the room activity and presenter for subclasses to
 * use. handle stores the body in a field, then calls handleBody when no error came or handleError
 * when one did. Unlike the broadcast base, it catches no exceptions, so they reach the caller of
 * handle.
 */
package com.talvavia.werewolfkill.socket.handler;

import androidx.annotation.CallSuper;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

/*
 * 业务层基类
 * 统一获取body并处理错误码和非正常情况
 */
public abstract class GameBaseCmdHandler<T extends AbsCmdInBody> implements ICmdHandler {

    public GameRoomActivity activity;
    public GameRoomPresenter presenter;
    protected T body;

    public GameBaseCmdHandler(GameRoomActivity activity, GameRoomPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final void handle(CommandIn receiveCmd, AbsCmdInBody t, CmdInError error) {
        // Set before dispatch so subclass code can read this.body as well as the argument; the
        // cast is unchecked.
        this.body = (T) t;
        if (error == null) {
            handleBody(receiveCmd, (T) t);
        } else {
            handleError(receiveCmd, error);
        }
    }

    public abstract void handleBody(CommandIn receiveCmd, T body);

    /**
     * Overrides should call super so the command is still logged.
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
