/*
 * Replaces the messages shown in the room with each new list by passing it to the activity's
 * message helper.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.List;

public class VoiceObserverMsgList extends BaseObserver1<List<AbsMsgVM>> {
    public VoiceRoomActivity activity;

    public VoiceObserverMsgList(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<AbsMsgVM> value) {
        // The whole list is replaced, not added to.
        activity.messageHelper.setMessages(value);
    }


}
