/*
 * Wraps a chat message and puts it on the right when its uid equals the logged-in user's uid,
 * otherwise on the left; a null message throws when uid is read.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3007_Message;

public class MsgVM_ChatTextTip extends AbsMsgVM {

    public CMD_3007_Message message;

    public MsgVM_ChatTextTip(CMD_3007_Message message) {
        super(MsgType.ChatText);
        this.message = message;

        // 判定风向
        if (message.uid == UserInfoProvider.getInstance().getUid()) {
            this.setDirType(DirType.Right);
        } else {
            this.setDirType(DirType.Left);
        }
    }
}
