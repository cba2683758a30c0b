/*
 * Converts a received gift packet into a GiftBag and shows it as a dialog. The dialog appears at
 * once when the newest activity exists, is not the game room and is not finishing. Otherwise a
 * pending task is queued that shows the dialog later, in whatever context the task is started
 * with.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder

import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5006_ReceiveGiftPacket
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.main.game.bean.GiftBag
import com.talvavia.werewolfkill.view.main.game.dialog.GiftBagDialog
import com.talvavia.werewolfkill.view.main.pendingTask.PendingTaskManager
import com.talvavia.werewolfkill.view.main.pendingTask.Task

class CmdHandler5006(listener: OnFinishListener?) : BroadCastBaseCmdHandler<CMD_5006_ReceiveGiftPacket>(listener) {

    override fun handleBody(commandIn: CommandIn, cmd5006: CMD_5006_ReceiveGiftPacket) {
        val bag = GiftBag()
        bag.expireSeconds = cmd5006.expireInSec
        bag.goodsId = cmd5006.goodsId
        bag.extraInfo = cmd5006.ext
        bag.level = cmd5006.level
        bag.type = cmd5006.type
        bag.uid = cmd5006.uid
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the deadline
        // survives clock edits. For example, a 60-second expiry at 1,000,000 ms uptime gives
        // 1,060,000.
        bag.expireRealtime = SystemClock.elapsedRealtime() + bag.expireSeconds * 1000
        val topActivity = ActivityHelper.getLatestActivity()
        // Showing now needs all three conditions. A null top activity, the game room or a
        // finishing activity each sends the bag to the pending queue instead.
        val showNow = (topActivity != null
                && topActivity !is GameRoomActivity
                && !topActivity.isFinishing)
        if (showNow) {
            GiftBagDialog(topActivity, bag).show()
        } else {
            // 当前无法弹出时，作为待处理任务稍后展示
            PendingTaskManager.addTask(object : Task(Task.getDefaultFlag()) {
                // Uses the context handed in when the task starts, not the activity checked above,
                // which may be gone by then.
                override fun start(context: Context) {
                    val dialog = GiftBagDialog(context, bag)
                    dialog.setOnDismissListener { di -> runOnDismiss(di) }
                    dialog.show()
                }

                // Runs the task's callback when the deferred dialog is dismissed; a null callback
                // is skipped. The immediate path sets no such listener.
                private fun runOnDismiss(di: DialogInterface?) {
                    callback?.run()
                }
            })
        }
    }
}
