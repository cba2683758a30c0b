/*
 * Leaves the voice room when the engine state becomes hung up or exited, and ignores every other
 * state.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverEngineState extends BaseObserver1<EngineState> {


    public VoiceRoomActivity activity;

    public VoiceObserverEngineState(VoiceRoomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onValueChanged(EngineState state) {
        switch (state) {
            // Both cases fall through to the same exit, and every other state does nothing.
            case On_HungUp:
            case On_Exit:
                //直接退出房间
                activity.exitRoom();
                break;
        }
    }
}
