/*
 * Shows a plain-text push as an action tip in the room's message list, the same way Consumer3028
 * handles its push type.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3036_PlainText;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;

public class Consumer3036 extends BaseConsumer<CMD_3036_PlainText> {

    @Override
    public void onConsume(CMD_3036_PlainText data) {
        // Only text that passes StringUtil.isNotEmpty produces a tip; data must be non-null.
        if (StringUtil.isNotEmpty(data.text)) {
            MsgVM_ActionTip tip = new MsgVM_ActionTip();
            tip.text = data.text;
            engine.addMessage(tip);
        }
    }

    @Override
    public void onError(CmdInError errorInfo) {

    }
}
