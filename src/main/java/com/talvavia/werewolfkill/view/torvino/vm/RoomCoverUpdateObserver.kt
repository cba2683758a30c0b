/*
 * Runs the second half of a room cover change. Once an upload observable emits a url, a set-cover
 * command is sent over the socket, and the command reply is routed to handleCoverUpdate. That
 * method stores the url on the current room info and notifies both the caller and the view model.
 * An error at either stage shows a toast and ends in callback.onError.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn

class RoomCoverUpdateObserver(
    private val viewModel: TorviNoRoomViewModel,
    private val callback: DataCallback<String>,
    bundle: DisposableBundle
) : BaseAutoObserver<String>(bundle) {

    override fun onSuccess(url: String) {
        val cmd = CmdGenerator.setRoomCover(url)
        // The reply goes to RoomCoverUpdateCmdListener, which carries the url along so the room
        // info changes only when the server reply has no error.
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_BLOOD_TOWER", RoomCoverUpdateCmdListener(callback, viewModel, url))
    }

    override fun onFailure(e: NetworkThrowable) {
        ToastUtil.show2(e.message)
        callback.onError(e, e.errorCode, e.message)
    }

    companion object {
        /**
         * Reply to the set-cover command; RoomCoverUpdateCmdListener passes it on.
         */
        @JvmStatic
        fun handleCoverUpdate(
            dataCallback: DataCallback<String>,
            viewModel: TorviNoRoomViewModel,
            coverUrl: String,
            cmdIn: CommandIn?,
            body: AbsCmdInBody?,
            error: CmdInError?
        ): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                dataCallback.onError(RuntimeException(error.errStr), error.errCode, error.errStr)
            } else {
                val roomInfo = viewModel.roomInfo.value
                // With no room info yet, this returns without calling dataCallback at all, so the
                // caller hears neither success nor failure.
                if (roomInfo == null) {
                    return true
                }
                roomInfo.roomCover = coverUrl
                dataCallback.onSuccess(coverUrl)
                viewModel.changeRoomInfo(roomInfo)
            }
            return true
        }
    }
}
