/*
 * Starts the BombCat activities once two checks pass: real-name verification, and not already
 * being in a voice, Torvino or game room. If the second check fails, a toast is shown and nothing
 * starts. When both checks pass, BombCatRoomManager is initialised and given the user, room,
 * source and extra values before either activity is started.
 */
package com.talvavia.werewolfkill.common.task

import android.content.Intent
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatActivity
import org.cocos2dx.javascript.BombCatActivity2
import org.cocos2dx.javascript.BombCatRoomManager

class CocosLauncherTask(
    private val roomId: Long = 0L,
    /**
     * 来源
     */
    private val source: String = "",
    private val userId: Long = 0L,
    /**
     * extra 数据
     */
    private val extraStr: String = ""
) {
    fun launch() {
        if (!GameRoomLauncher.checkRealNameVerified()) return

        // 已在语音房、血塔房或游戏房中时不能启动
        if (VoiceRoomEngine.instance().engineState.value.isInRoom()
            || TorviNoRoomViewModel.instance.rid > 0
            || GameRoomActivity.roomActive
        ) {
            ToastUtil.show(R.string.active_is_online)
            return
        }

        BombCatRoomManager.getInstance().init()
        BombCatRoomManager.getInstance().updateLaunchParams(userId, roomId, source, extraStr)

        // With no current activity, ctx is null and neither activity starts, even though the
        // manager was already initialised and updated.
        val ctx = ActivityHelper.getCurrentActivity()
        val intent = ActivityLaunchUtil.createIntent(ctx, BombCatActivity::class.java)
        ctx?.startActivity(intent)
        // The two activities are started back to back, BombCatActivity first and then
        // BombCatActivity2.
        ctx?.startActivity(Intent(ctx, BombCatActivity2::class.java))
    }
}
