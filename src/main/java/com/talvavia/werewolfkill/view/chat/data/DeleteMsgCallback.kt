/*
 * Handles a network response: on success it saves msg asynchronously through SingleChatManager and
 * passes it to callback; on failure it runs the base handling, then forwards the error's code and
 * message. Both lateinit fields must be set before any response arrives.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.base.BaseActivityObserver

class DeleteMsgCallback protected constructor() : BaseActivityObserver<BaseResponse<Void?>?>(null) {
    lateinit var msg: SingleMsg
    lateinit var callback: DataCallback<SingleMsg>
    override fun onSuccess(response: BaseResponse<Void?>?) {
        SingleChatManager.saveMsgAsync(msg)
        callback.onSuccess(msg)
    }

    override fun onFailure(e: NetworkThrowable) {
        super.onFailure(e)
        callback.onError(e, e.errorCode, e.message)
    }
}
