/*
 * Keeps one voice room joined at a time on the shared TrtcInstGame instance and switches the local
 * microphone on and off. enterRoom records the id, then requests a TRTC token, and joins the room
 * only if that request succeeds. destroyRoom leaves the room and resets GameMuteManager. Both
 * methods share the roomId field and the disposable bundle.
 */
package com.talvavia.werewolfkill.view.game_common.vm

import com.tencent.trtc.TRTCCloudDef
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.bean.dto.TrtcToken
import com.talvavia.werewolfkill.common.trtc.GameMuteManager
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.TrtcTokenProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil

/**
 * 游戏内语音引擎，管理语音房间的进出和麦克风开关
 */
class GameVoiceEngine {

    private val logTag = "GameVoiceEngine"

    /**
     * enterRoom puts a new bundle here after each dispose, and the token request's observer is
     * bound to whichever bundle is current at that moment.
     */
    private var disposables = DisposableBundle()

    /**
     * 0 means no room, so enterRoom(0) is ignored while no room is set.
     */
    private var roomId = 0L

    fun enterRoom(roomId: Long) {
        // A repeat call for the current room returns here without a second token request, e.g.
        // enterRoom(42) twice. The id stays set even if the request later fails, so only
        // destroyRoom or a different id clears it.
        if (this.roomId == roomId) {
            return
        }

        //销毁之前的房间消息
        disposables.dispose()
        disposables = DisposableBundle()

        this.roomId = roomId
        requestTrtcToken()
        WSLogUtil.logWarnWithLevel(logTag, 10001, "enter room rid=$roomId")
    }


    fun destroyRoom() {
        //销毁当前的房间消息
        disposables.dispose()

        // Clearing the id lets a later enterRoom join this same room again.
        this.roomId = 0L
        TrtcInstGame.getInstance().exitRoom()
        GameMuteManager.reset()

        WSLogUtil.logWarnWithLevel(logTag, 10001, "destroy room rid=$roomId")
    }


    /** 开启麦克风  */
    fun openMic() {
        TrtcInstGame.getInstance().restoreLocalCapture()
        WSLogUtil.logWarnWithLevel(logTag, 10001, "openMic rid=$roomId")
    }

    /** 关闭麦克风  */
    fun closeMic() {
        TrtcInstGame.getInstance().silenceLocalCapture()
        WSLogUtil.logWarnWithLevel(logTag, 10001, "closeMic rid=$roomId")
    }


    /**
     * Passing null clears the listener; otherwise only volume updates reach the lambda.
     */
    fun setVolumeListener(listener: ((ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) -> Unit)?) {
        if (listener == null) {
            TrtcInstGame.getInstance().setVoiceListener(null)
        } else {
            TrtcInstGame.getInstance().setVoiceListener(object : TrtcInstGame.CocosVoiceListener {
                override fun onVolumeUpdate(allVolumeArr: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) {
                    listener.invoke(allVolumeArr)
                }

                override fun onError3(errorCode: Int, errorMsg: String?) {
                }
            })
        }
    }


    /*--------请求TrtcToken准备加入房间-----------*/
    private fun requestTrtcToken() {
        val uid = UserInfoProvider.getInstance().uid
        val observable = WKNetWorkApi.getAccountService()
                .getTrtcToken(uid.toString(), 0, roomId.toString(),
                        TrtcInstGame.getInstance().toRoomIdString(roomId))
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<TrtcToken>>(disposables) {
            override fun onSuccess(response: BaseResponse<TrtcToken>) {
                // The token is stored in the provider before enterRoom reads it back from there,
                // so this order matters. The private map key is taken straight from the response.
                TrtcTokenProvider.getInstance().setValue(response.data)
                TrtcInstGame.getInstance().enterRoom(roomId,
                        TrtcTokenProvider.getInstance().token,
                        response.data.private_map_key)

                WSLogUtil.logWarnWithLevel(logTag, 10001, "enterTrtcRoom success! rid=$roomId")
            }

            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show(e.toString())
                WSLogUtil.logWarnWithLevel(logTag, 10001, "enterTrtcRoom fail! rid=$roomId, reason=$e")
            }
        })
    }

}
