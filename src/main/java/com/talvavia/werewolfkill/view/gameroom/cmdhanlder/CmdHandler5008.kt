/*
 * Marks a praise check as pending by setting a static flag on MainActivity. The packet body is not
 * read, and nothing here resets the flag.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5008_CanJumpPraise
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler
import com.talvavia.werewolfkill.view.main.MainActivity

class CmdHandler5008(listener: OnFinishListener?) : BroadCastBaseCmdHandler<CMD_5008_CanJumpPraise?>(listener) {

    override fun handleBody(t: CommandIn?, body: CMD_5008_CanJumpPraise?) {
        MainActivity.praiseCheckPending = true
    }
}
