/*
 * Handles a new visitor: it updates the seat count, adds an "entered" tip to the message list, and
 * sends out an entrance-effect event when the visitor has one. It then refreshes profiles for the
 * seated players.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3003_NewVisitor;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;
import com.talvavia.werewolfkill.view.voiceroom.model.UserEnterEvent;

public class Consumer3003 extends BaseConsumer<CMD_3003_NewVisitor> {
    @Override
    public void onConsume(CMD_3003_NewVisitor cmd) {
        engine.seatCount.setValue(cmd.num_onlookers);
        MsgVM_ActionTip msg = new MsgVM_ActionTip();
        msg.timestamp = cmd.uid;
        msg.actorName = cmd.nickname;
        msg.actionType = cmd.charm;
        msg.text = ResUtil.getString(R.string.lbl_vr_entered);
        engine.addMessage(msg);

        // An event is built only when the visitor has an effect id or vehicle id above 0, and
        // never while the engine is in the On_HungUp state.
        if (cmd.enter_effect_id > 0 || cmd.vehicle_id > 0) {
            if (engine.engineState.getValue() != EngineState.On_HungUp) {
                UserEnterEvent event = new UserEnterEvent();
                event.uid = cmd.uid;
                event.name = cmd.nickname;
                event.enterEffectId = cmd.enter_effect_id;
                event.vehicle = cmd.vehicle_id;
                // Once the engine has started, the event is published at once; before that, events
                // are appended to userEnterEvents, so several arrivals are kept in order instead
                // of overwriting each other.
                if (engine.started) {
                    engine.userEnterEvent.setValue(event);
                } else {
                    engine.userEnterEvents.add(event);
                }
            }

        }
        LogUtil.e("BaseLiveData", "3003");
        fetchPlayerInfos();

    }


    @Override
    public void onError(CmdInError cmdError) {

    }


}
