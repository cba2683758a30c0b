/*
 * When a round result arrives, converts it to turtle info and shows the end-of-round dialog over
 * the activity. A null result shows nothing.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3043_TurtleResult
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.DataTransFormUtil
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleDialogUtil

/**
 * 当前海龟汤谜题结束
 */
class VoiceObserverTurtleResult(vra: VoiceRoomActivity): BaseObserver1<CMD_3043_TurtleResult>() {
    private var activity = vra

    override fun onValueChanged(result: CMD_3043_TurtleResult?) {
        if(result != null){
            val turtleInfo =
                DataTransFormUtil.toTurtleInfo(result)
            // The third argument is the negation of canLike, so a result that allows liking passes
            // false.
            TurtleDialogUtil.showOverDialog(activity, turtleInfo, !result.canLike)
        }
    }

}
