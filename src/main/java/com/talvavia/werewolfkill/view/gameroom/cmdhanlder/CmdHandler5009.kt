/*
 * On an auth-refresh broadcast, asks UserInfoProvider to fetch fresh user info and passes a
 * UserInfoCallback. applyTeenModeCheck opens the teen-mode screen from the newest activity when
 * the provider reports teen mode.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder

import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5009_AuthRefresh
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler
import com.talvavia.werewolfkill.view.teen_mode.TeenModeActivity

class CmdHandler5009(listener: OnFinishListener?) : BroadCastBaseCmdHandler<CMD_5009_AuthRefresh?>(listener) {

    override fun handleBody(t: CommandIn?, body: CMD_5009_AuthRefresh?) {
        // 刷新用户信息后，如处于青少年模式则打开青少年模式页面
        UserInfoProvider.getInstance().fetchUserInfo(UserInfoCallback())
    }

    companion object {
        /**
         * Refreshed user info arrived; UserInfoCallback passes it on. The data itself is not read.
         */
        @JvmStatic
        fun applyTeenModeCheck(userInfo: UserInfoDTO?) {
            // With no tracked activity there is nothing to start from, so teen mode is silently
            // not opened.
            val latestActivity = ActivityHelper.getLatestActivity() ?: return
            val provider = UserInfoProvider.getInstance()
            // The decision comes from the provider's state at call time.
            if (provider.hasTeenMode()) {
                TeenModeActivity.start(latestActivity)
            }
        }
    }
}
