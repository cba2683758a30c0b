/*
 * Wraps a gift event and puts it on the right when from_uid equals the current user's uid, else on
 * the left; a null gift throws on that read.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3011_Gift;

public class MsgVM_GiftTip extends AbsMsgVM {

    public CMD_3011_Gift gift;

    public MsgVM_GiftTip(CMD_3011_Gift gift) {
        super(MsgType.Gift);
        this.gift = gift;

        // 判定风向
        if (gift.from_uid == UserInfoProvider.getInstance().getUid()) {
            this.setDirType(DirType.Right);
        } else {
            this.setDirType(DirType.Left);
        }
    }
}
