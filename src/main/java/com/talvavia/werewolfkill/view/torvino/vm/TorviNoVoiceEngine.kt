/*
 * Joins and leaves the voice room of the shared TRTC game instance for one rid. enterRoom records
 * the rid and requests a TRTC token from the account service, and it enters the TRTC room only
 * when that request succeeds. openMic and closeMic restore or silence local capture without
 * touching the rid. destroyRoom disposes pending work, clears the rid and exits the TRTC room, and
 * the DisposableBundle ties each token request to the room it was made for.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.bean.dto.TrtcToken
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.TrtcTokenProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.lib.baseutil.ToastUtil

class TorviNoVoiceEngine {
    /**
     * This is a var because enterRoom disposes the old bundle and swaps in a new one for the next
     * request's observer.
     */
    private var disposables = DisposableBundle()
    /**
     * 0 means no room is held, and destroyRoom puts it back to 0.
     */
    private var rid: Long = 0
    private val TAG: String = "TorviNoVoiceEngine"

    fun enterRoom(rid: Long) {
        // Calling enterRoom twice with, say, rid 42 fetches the token only once. Calling it with 0
        // while no room is held does nothing.
        if (this.rid == rid) return
        disposables.dispose()
        disposables = DisposableBundle()
        this.rid = rid
        fetchTrtcToken()
        WSLogUtil.logWarnWithLevel(TAG, 10001, "enter room rid=$rid")
    }

    fun openMic() {
        TrtcInstGame.getInstance().restoreLocalCapture()
        WSLogUtil.logWarnWithLevel(TAG, 10001, "openMic rid=$rid")
    }

    fun closeMic() {
        TrtcInstGame.getInstance().silenceLocalCapture()
        WSLogUtil.logWarnWithLevel(TAG, 10001, "closeMic rid=$rid")
    }

    fun destroyRoom() {
        disposables.dispose()
        this.rid = 0
        TrtcInstGame.getInstance().exitRoom()
        WSLogUtil.logWarnWithLevel(TAG, 10001, "destroy room rid=$rid")
    }

    private fun fetchTrtcToken() {
        ApiHelper.request(
            WKNetWorkApi.getAccountService().getTrtcToken(UserInfoProvider.getInstance().uid.toString(), 0, rid.toString(),
                TrtcInstGame.getInstance().toRoomIdString(rid)),
            object : BaseAutoObserver<BaseResponse<TrtcToken>>(disposables) {
                public override fun onSuccess(response: BaseResponse<TrtcToken>) {
                    // The token must be stored before it is read on the next line.
                    TrtcTokenProvider.getInstance().setValue(response.data)
                    // The rid passed here is read when the response arrives, and the token comes
                    // from the provider that was just set.
                    TrtcInstGame.getInstance().enterRoom(rid, TrtcTokenProvider.getInstance().token,
                        response.data.private_map_key)
                    WSLogUtil.logWarnWithLevel(
                        TAG,
                        10001,
                        "enterTrtcRoom success! rid=" + rid
                    )
                }

                public override fun onFailure(e: NetworkThrowable) {
                    // On failure the error text is toasted and logged. The rid stays set, so a
                    // later enterRoom with the same rid returns early and sends no new request.
                    ToastUtil.show(e.toString())
                    WSLogUtil.logWarnWithLevel(
                        TAG,
                        10001,
                        "enterTrtcRoom fail! rid=" + rid + ", reason=" + e.toString()
                    )
                }
            })
    }
}
