/*
 * Refreshes the online count in the top bar whenever the observed number changes. The incoming
 * value is ignored; the total is recomputed from the engine's seated players and seat count.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverLookerCount extends BaseObserver1<Integer> {
    public VoiceRoomActivity activity;

    public VoiceObserverLookerCount(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Integer value) {
        // The work is posted to the view, so it runs on the main thread after pending view work
        // and reads the engine values at that later moment, not at the moment of notification.
        activity.binding.voiceRoomTop.tvOnlineCount.post(new Runnable() {
            @Override
            public void run() {
                // The total is the number of seated players plus the onlooker count, so 3 + 12
                // gives 15. The number is also stored as the view's tag.
                int count = CollectionUtil.mapSize(VoiceRoomEngine.instance().seatPlayers.getValue()) + VoiceRoomEngine.instance().seatCount.getValue();
                activity.binding.voiceRoomTop.tvOnlineCount.setTag(count);
                activity.binding.voiceRoomTop.tvOnlineCount.setText(ResUtil.getFormattedString(R.string.voice_online_count, count));
            }
        });

    }
}
