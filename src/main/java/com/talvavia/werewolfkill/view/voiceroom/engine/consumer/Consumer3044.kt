/*
 * Reacts to a push by asking for clues through a check-clue turtle action, and offers a static,
 * Java-callable handler for turtle operation replies.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer

import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.event.TurtleUpdateEvent
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.voiceroom.model.TurtleAction
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.DataTransFormUtil
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender
import org.greenrobot.eventbus.EventBus

class Consumer3044: BaseConsumer<AbsCmdInBody>() {
    /**
     * The body is never read. The action is sent with both numeric arguments as 0 and a new
     * TurtleOpListener.
     */
    override fun onConsume(body: AbsCmdInBody?) {
        // 查看线索
        TurtleCmdSender.sendTurtleAction(TurtleAction.CheckClue, 0, 0, TurtleOpListener())
    }

    override fun onError(e: CmdInError?) {
    }

    companion object {
        /**
         * Returns true on every path, and the cmd argument is not read.
         */
        @JvmStatic
        fun processOpResult(cmd: CommandIn?, rsp: CMD_4043_TurtleOpResult?, cmdInError: CmdInError?): Boolean {
            // An error takes priority, and rsp is not touched in that branch.
            if(cmdInError != null){
                ToastUtil.show2(cmdInError.errStr)
            }else{
                // On success the response is converted to turtle info and broadcast; on error only
                // a toast is shown. A success reply is assumed to carry a result.
                EventBus.getDefault().post(TurtleUpdateEvent(DataTransFormUtil.opResultToTurtleInfo(rsp!!)))
            }
            return true
        }
    }
}
