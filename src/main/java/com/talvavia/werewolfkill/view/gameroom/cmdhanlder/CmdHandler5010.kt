/*
 * On receipt, asks the recharge screen to reload its recharge info, but only when ActivityHelper
 * returns a live RechargeActivity. In every other case the broadcast has no effect.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder

import android.app.Activity
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5009_AuthRefresh
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity

class CmdHandler5010(listener: OnFinishListener?) : BroadCastBaseCmdHandler<CMD_5009_AuthRefresh?>(listener) {
    override fun handleBody(t: CommandIn?, body: CMD_5009_AuthRefresh?) {
        val topActivity: Activity? = ActivityHelper.getRechargeActivity()
        // The type check also rejects null and smart-casts, so requestRechargeInfo is reached only
        // on a RechargeActivity that is not finishing.
        if (topActivity is RechargeActivity && !topActivity.isFinishing) {
            topActivity.requestRechargeInfo()
        }
    }
}
