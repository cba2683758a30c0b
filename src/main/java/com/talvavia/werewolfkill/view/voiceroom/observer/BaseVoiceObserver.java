/*
 * Adapts a two-value observer to voice-room commands. Each change stores the latest body and error
 * in fields. It then routes a non-null error to onError and a non-null body to onBodyReceived,
 * error first. Subclasses override these hooks and must call super, which logs the body's class
 * name or shows the error text as a toast.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import androidx.annotation.CallSuper;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2.BaseObserver2;

public abstract class BaseVoiceObserver<T extends AbsCmdInBody> extends BaseObserver2<T, CmdInError> {

    public VoiceRoomActivity activity;
    protected T body;
    protected CmdInError error;

    public BaseVoiceObserver(VoiceRoomActivity voiceRoomActivity) {
        this.activity = voiceRoomActivity;
    }

    @Override
    public final void onValuesChanged(T body, CmdInError error) {
        // The fields are set before either hook runs, so subclass helpers that read body or error
        // see the values being handled now.
        this.body = body;
        this.error = error;
        if (error != null) {
            onError(error);
        }
        if (body != null) {
            onBodyReceived(body);
        }
    }

    @CallSuper
    protected void onBodyReceived(T response) {
        LogUtil.e("BaseVoiceObserver", response.getClass().getSimpleName());
    }

    @CallSuper
    protected void onError(CmdInError error) {
        ToastUtil.show2(error.errStr);
    }
}
