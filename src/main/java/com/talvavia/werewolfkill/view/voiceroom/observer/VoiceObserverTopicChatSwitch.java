/*
 * Enables or disables the topic chat view from the observed flag, treating null as disabled.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

/**
 * 话题开关
 */
public class VoiceObserverTopicChatSwitch extends BaseObserver1<Boolean> {
    public VoiceRoomActivity activity;

    public VoiceObserverTopicChatSwitch(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean enabled) {
        activity.binding.layoutVoiceRoomCenter.topicChatView.setTopicEnabled(enabled != null && enabled);
    }
}
