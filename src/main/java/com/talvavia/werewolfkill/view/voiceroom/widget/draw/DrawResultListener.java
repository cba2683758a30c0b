/*
 * Command listener tied to one gift list: it passes each incoming command, with its body and
 * error, to DrawResultDialog.onGiftResult along with that list and returns that call's boolean
 * unchanged.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw;

import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class DrawResultListener implements CmdListener {

    public final AppConfig.GiftListBean giftList;

    public DrawResultListener(AppConfig.GiftListBean giftList) {
        this.giftList = giftList;
    }

    @Override
    public final boolean onCommand(CommandIn c, AbsCmdInBody body, CmdInError error) {
        return DrawResultDialog.onGiftResult(giftList, c, body, error);
    }
}
