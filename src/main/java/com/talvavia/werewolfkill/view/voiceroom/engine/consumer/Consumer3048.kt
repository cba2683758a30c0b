/*
 * Applies mic-ban pushes aimed at the signed-in user to the engine's forbidden time.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer

import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3048_ForbiddenMicPush
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine

// 禁言推送
class Consumer3048: BaseConsumer<CMD_3048_ForbiddenMicPush>() {
    override fun onConsume(push: CMD_3048_ForbiddenMicPush?) {
        // A null push, another user's uid, or seconds of 0 or less are ignored, so
        // setForbiddenTime only ever receives a positive value.
        if(push!=null && push.uid == UserInfoProvider.getInstance().uid && push.seconds>0){
            VoiceRoomEngine.getInstance().setForbiddenTime(push.seconds)
        }
    }

    override fun onError(e: CmdInError?) {

    }
}
