/*
 * Handles an account-ban broadcast by showing the ban reason, leaving rooms and logging out, then
 * signalling the finish listener.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5005_BanAccount;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler;
import com.talvavia.werewolfkill.view.settings.SettingsActivity;

public class CmdHandler5005 extends BroadCastBaseCmdHandler<CMD_5005_BanAccount> {

    public CmdHandler5005(OnFinishListener finishListener) {
        super(finishListener);
    }

    @Override
    public void handleBody(CommandIn commandIn, final CMD_5005_BanAccount body) {
        // With no current activity, the method returns at once, so no toast, logout or finish
        // notification happens.
        if(ActivityHelper.getCurrentActivity() == null){
            return;
        }
        ToastUtil.show2(body.reason);
        SettingsActivity.exitRoomsAndLogout();
        notifyFinish();
    }
}
