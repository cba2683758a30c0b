/*
 * Turns each push into a fresh DrawClearEvent on the default EventBus. The body is not read, and
 * error callbacks do nothing.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer

import com.talvavia.werewolfkill.event.DrawClearEvent
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import org.greenrobot.eventbus.EventBus

class Consumer3047: BaseConsumer<AbsCmdInBody>() {
    override fun onConsume(body: AbsCmdInBody?) {
        EventBus.getDefault().post(DrawClearEvent())
    }

    override fun onError(e: CmdInError?) {

    }
}
