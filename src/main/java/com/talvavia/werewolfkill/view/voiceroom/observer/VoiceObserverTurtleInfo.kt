/*
 * Forwards each turtle state change, including null, to the room's central turtle state view
 * through the activity's view binding.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3042_Turtle
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1

class VoiceObserverTurtleInfo(vra: VoiceRoomActivity): BaseObserver1<CMD_3042_Turtle>() {
    /**
     * Kept so that each callback can reach the binding.
     */
    private var activity  = vra
    override fun onValueChanged(turtle: CMD_3042_Turtle?) {
        activity.binding.layoutVoiceRoomCenter.turtleStateView.updateTurtle(turtle)
    }
}
