/*
 * Shows or hides the turtle state view as the open flag changes. Opening replays the stored turtle
 * info to its observers, and closing resets the view and clears both turtle stores.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1

class VoiceObserverTurtleOpen(vra: VoiceRoomActivity): BaseObserver1<Boolean>() {
    private var activity = vra

    /**
     * Starts the view in its reset state before any value arrives.
     */
    init {
        activity.binding.layoutVoiceRoomCenter.turtleStateView.resetState()
    }

    override fun onValueChanged(isOpen: Boolean?) {
        // Null counts as closed.
        if(isOpen ==true){
            activity.binding.layoutVoiceRoomCenter.turtleStateView.showView();
            VoiceRoomEngine.getInstance().turtleInfo.notifyObservers();
        }else{
            activity.binding.layoutVoiceRoomCenter.turtleStateView.resetState();
            VoiceRoomEngine.getInstance().turtleInfo.clear();
            VoiceRoomEngine.getInstance().roomInfo?.first?.turtle = null;
        }
    }
}
