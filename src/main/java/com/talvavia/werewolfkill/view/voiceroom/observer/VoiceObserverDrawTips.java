/*
 * When the draw game becomes enabled for a user who is not seated, asks in a dialog whether to
 * join. On confirm it sends a join request over the socket, unless the user has not completed
 * real-name verification, in which case it shows the verification dialog. The engine's chatEnabled
 * is cleared after every change, whatever the value.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.DrawOp;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverDrawTips extends BaseObserver1<Boolean> {

    public VoiceRoomActivity activity;

    public VoiceObserverDrawTips(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean enabled) {

        // Users already seated get no dialog, and a null or false value shows nothing.
        if (enabled != null && enabled && !VoiceRoomEngine.instance().isSelfOnSeat()) {
            new CommonTipsDialog.Builder()
                    .setTitle(ResUtil.getString(R.string.draw_start_title))
                    .setMessage(ResUtil.getString(R.string.draw_start_content))
                    .setCancelText(ResUtil.getString(R.string.cancel))
                    .setConfirmText(ResUtil.getString(R.string.join_draw_game))
                    .setExtraTipsVisible(false)
                    .setConfirmListener(new OnConfirmListener() {
                        // The join request is sent only when the user confirms, never when the
                        // dialog opens.
                        @Override
                        public void onConfirm() {
                            //请求加入对局
                            joinDrawGame();
                        }
                    })
                    .build(activity).show();
        }
        // This runs on every call, including those that show no dialog.
        VoiceRoomEngine.instance().chatEnabled.clear();
    }

    private void joinDrawGame() {
        UserInfo selfInfo = UserInfoProvider.getInstance().getUserInfo();
        // Unverified users get the real-name dialog on the latest activity, and no join command is
        // sent.
        if (!selfInfo.verified) {
            RealNameAuthErrorHandler.RealNameAuthDialog
                    .showIfNotShowing(ActivityHelper.getLatestActivity());
        } else {
            CommandOut commandOut = CmdGenerator.sendDrawOp(DrawOp.JOIN_GAME, selfInfo.uid);
            // The request carries the "REQUEST_TAG_VOICE" tag, and the listener's only visible
            // effect is a toast with error.errStr when the server returns an error.
            SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                @Override
                public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError error) {
                    if (error != null) {
                        ToastUtil.show2(error.errStr);
                    }
                    // The listener returns false on both success and error.
                    return false;
                }
            });
        }
    }
}
