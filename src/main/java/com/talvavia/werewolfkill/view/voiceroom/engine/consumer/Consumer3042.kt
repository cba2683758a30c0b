/*
 * Stores each incoming turtle state on the engine, then broadcasts a change event when a
 * previously active turtle id is replaced.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer

import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.event.TurtleUpdateEvent
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3042_Turtle
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import org.greenrobot.eventbus.EventBus

class Consumer3042: BaseConsumer<CMD_3042_Turtle>() {
    override fun onConsume(cmdBody: CMD_3042_Turtle) {
        // This is read before the overwrite below, and a missing id counts as 0. So a first push
        // (0 to 5) posts nothing, while 5 to 7 or 5 to 0 does.
        val oldId = engine.turtleInfo?.value?.turtleInfo?.turtleId?:0L
        val newId = cmdBody.turtleInfo?.turtleId?:0L
        engine.roomInfo.first.turtle = cmdBody
        engine.turtleInfo.value = cmdBody
        if(oldId>0L && oldId != newId){
            EventBus.getDefault().post(TurtleUpdateEvent(cmdBody.turtleInfo).apply { showTurtle = true })
            if(newId > 0 && engine.isHost().not()){
                ToastUtil.showById(R.string.str_turtle_host_next_tips)
            }
        }
    }

    override fun onError(cmdInError: CmdInError) {
    }
}
