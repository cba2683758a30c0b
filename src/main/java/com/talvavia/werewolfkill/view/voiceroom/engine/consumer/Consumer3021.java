/*
 * Applies a notice update to the room info, republishes it and adds an action tip saying whether
 * the notice was edited or deleted. A non-empty notice is also posted as its own notice tip. A
 * null command changes nothing.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3021_Notice;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_NoticeTip;

/**
 * 公告
 */
public class Consumer3021 extends BaseConsumer<CMD_3021_Notice> {

    @Override
    public void onConsume(CMD_3021_Notice cmd) {

        if (cmd != null) {
            CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
            roomInfo.notice = cmd.notice;
            engine.roomInfo.setValues(roomInfo, engine.roomInfo.getSecond());
            MsgVM_ActionTip tip = new MsgVM_ActionTip();
            // An empty or missing notice picks the delete-success string, and any other text picks
            // the edit-success string.
            tip.text = ResUtil.getString(StringUtil.isNotEmpty(cmd.notice) ? R.string.fk_voice_room_edit_room_announcement_success : R.string.fk_voice_room_delete_room_announcement_success);
            engine.addMessage(tip);
            // Only a non-empty notice gets its own tip, so a deletion leaves just the action tip.
            if (StringUtil.isNotEmpty(cmd.notice)) {
                MsgVM_NoticeTip noticeTip = new MsgVM_NoticeTip();
                noticeTip.setContent(cmd.notice);
                engine.addMessage(noticeTip);
            }
        }
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
