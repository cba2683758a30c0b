package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverMsgNew extends BaseObserver1<AbsMsgVM> {
    public VoiceRoomActivity activity;
    private boolean ready = false;

    public VoiceObserverMsgNew(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(AbsMsgVM value) {
        // Messages are dropped until the observed liveData has once notified with the extra
        // Boolean true. The message of that notification itself is never added.
        if (!(liveData.getExtra() instanceof Boolean) || (!(boolean) liveData.getExtra())) {
            if (ready) {
                activity.messageHelper.addMessage(value);
            }
        } else {
            ready = true;
        }

    }


}
