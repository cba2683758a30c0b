/*
 * Shows the room's chat topic in the topic view; a null topic clears the view with classify id 0
 * and empty text.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.socket.cmd.bean.model.ChatTopic;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

/**
 * 话题模式
 */
public class VoiceObserverTopicChatInfo extends BaseObserver1<ChatTopic> {
    public VoiceRoomActivity activity;

    public VoiceObserverTopicChatInfo(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(ChatTopic topic) {
        if(topic == null){
            activity.binding.layoutVoiceRoomCenter.topicChatView.setTopic(0, "");
        }else {
            // Only a topic arriving while the topic view is not on screen turns off the speaker
            // flag and hides lyrics, so updates to a topic already shown leave both alone.
            if(!activity.binding.layoutVoiceRoomCenter.topicChatView.isShown()){
                //屏蔽音效
                VoiceRoomEngine.instance().speakerEnabled.setValue(false);
                //关闭歌词
                activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
            }
            activity.binding.layoutVoiceRoomCenter.topicChatView.setTopic(topic.classify_id, topic.topic);
        }
    }
}
