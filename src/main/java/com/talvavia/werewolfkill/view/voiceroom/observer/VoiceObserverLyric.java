/*
 * Hands each new list of lyric lines straight to the lyric widget in the room's center layout.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean;

import java.util.List;

public class VoiceObserverLyric extends BaseObserver1<List<LrcBean>> {
    public VoiceRoomActivity activity;

    public VoiceObserverLyric(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<LrcBean> lrcList) {
        // Null passes through as it is; the music state observer also clears this widget by giving
        // it null.
        activity.binding.layoutVoiceRoomCenter.lyricWidget.setLrcContent(lrcList);
    }

}
