/*
 * Wraps a packet event with an opened flag that starts false; the message goes on the right when
 * isCurrentUser accepts packet.user.uid, else on the left, so a null packet or user throws.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3020_Packet;

public class MsgVM_PacketTip extends AbsMsgVM {

    public CMD_3020_Packet packet;
    public boolean opened;

    public MsgVM_PacketTip(CMD_3020_Packet packet) {
        super(MsgType.Packet);
        this.packet = packet;
        this.opened = false;

        // 判定风向
        if (UserInfoProvider.getInstance().isCurrentUser(packet.user.uid)) {
            this.setDirType(DirType.Right);
        } else {
            this.setDirType(DirType.Left);
        }
    }
}
