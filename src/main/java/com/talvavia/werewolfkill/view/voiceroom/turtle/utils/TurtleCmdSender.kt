/*
 * Builds voice-room commands with CmdGenerator and sends them over the shared SocketInstance,
 * always under the tag "REQUEST_TAG_VOICE".
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.utils

import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.voiceroom.model.TurtleAction

object TurtleCmdSender {
	fun sendVoiceRequest() {
		CmdGenerator.sendButtonSix().let {
			SocketInstance.getInstance().sendWithToast(it, "REQUEST_TAG_VOICE")
		}
	}

	fun sendTurtleAction(
		action: TurtleAction,
		turtleId: Long,
		value: Int,
		listener: CmdListener<CMD_4043_TurtleOpResult>?,
	) {
		CmdGenerator.sendTurtleAction(action, turtleId, value).let {
			// Only with a listener does sendRequest return the CMD_4043_TurtleOpResult to the
			// caller; otherwise sendWithToast is used, the same as in sendVoiceRequest.
			if (listener != null) {
				SocketInstance.getInstance().sendRequest(it, "REQUEST_TAG_VOICE", listener)
			} else {
				SocketInstance.getInstance().sendWithToast(it, "REQUEST_TAG_VOICE")
			}
		}
	}
}
