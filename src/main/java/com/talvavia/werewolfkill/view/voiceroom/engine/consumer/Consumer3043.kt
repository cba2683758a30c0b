/*
 * Stores the result push in the engine's result holder, then posts a refresh event that carries no
 * turtle info but has forceRefresh set.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer

import com.talvavia.werewolfkill.event.TurtleUpdateEvent
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3043_TurtleResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import org.greenrobot.eventbus.EventBus

class Consumer3043: BaseConsumer<CMD_3043_TurtleResult>() {
    /**
     * A null result is stored as is.
     */
    override fun onConsume(result: CMD_3043_TurtleResult?) {
        engine.turtleResult.value = result
        // 海龟汤轮结束后，更新信息
        EventBus.getDefault().post(TurtleUpdateEvent(null).apply { forceRefresh = true })
    }

    override fun onError(e: CmdInError?) {

    }
}
