/*
 * Sends voice error reports over the socket, dropping repeats for the same uid within ten seconds.
 */
package com.talvavia.werewolfkill.util

import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.core.SocketInstance

object VoiceErrorHelper {

    private fun sendErrorCommand(uidList: List<String>) {
        val outCmd = CmdGenerator.sendOpenIdList(uidList)
        SocketInstance.getInstance().sendCommand(outCmd)
    }

    private var lastUid:Long = 0
    private var lastTime:Long = 0

    /**
     * 同一个uid在10秒内只上报一次
     */
    fun reportVoiceError(uidList: List<String>, uid: Long) {
        val curTime = System.currentTimeMillis()
        // lastTime changes only on a send. For example, uid 5 sends at 0 ms, is dropped at 4000
        // ms, and sends again at 10000 ms; a different uid always sends.
        if (uid == lastUid && curTime-lastTime < 10*1000L) {
            return
        }
        lastUid = uid
        lastTime = curTime
        sendErrorCommand(uidList)
    }
}
