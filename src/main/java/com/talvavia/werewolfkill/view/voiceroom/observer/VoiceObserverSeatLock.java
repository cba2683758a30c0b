/*
 * Applies the locked-seat map to the seat views. Only empty seats change: an empty seat whose
 * index is a key is locked and any other empty seat is unlocked.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

import java.util.HashMap;

public class VoiceObserverSeatLock extends BaseObserver1<HashMap<Integer, Object>> {
    public VoiceRoomActivity activity;

    public VoiceObserverSeatLock(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(HashMap<Integer, Object> integerObjectHashMap) {
        LogUtil.e("");
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView seatView = activity.seatViews[i];
            // Occupied seats are skipped, so a lock entry never changes how a seated player is
            // shown.
            if (VoiceRoomEngine.getInstance().findPlayerBySeat(i) == null) {
                // Only keys matter and values are ignored. With keys {2, 5}, empty seat 2 is
                // locked and empty seat 4 is unlocked.
                if (integerObjectHashMap.containsKey(i)) {
                    seatView.setLock();
                } else {
                    seatView.unlock();
                }
            }
        }
    }

}
