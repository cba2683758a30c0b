/*
 * Passes a sync reply from the socket layer to TorviNoRoomViewModel.onStartSyncStatic, with the
 * view model and a shared mutable flag, and returns its result.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import kotlin.jvm.internal.Ref

class TorviNoSyncListener(private val viewModel: TorviNoRoomViewModel, private val changedFlag: Ref.BooleanRef) : CmdListener<AbsCmdInBody> {

    override fun onCommand(cmd: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
        // The body must be a CMD_6001_BTRspSync or null; any other type throws ClassCastException.
        return TorviNoRoomViewModel.onStartSyncStatic(viewModel, changedFlag, cmd, body as CMD_6001_BTRspSync?, error)
    }
}
