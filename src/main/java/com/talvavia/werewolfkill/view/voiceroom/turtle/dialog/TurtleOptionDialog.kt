/*
 * Bottom-sheet menu of turtle-soup room actions whose visible options depend on isOwner. Owners
 * get check-soup, change-soup and close; other users get check-clue, tutorial and change-room.
 * Change-soup, close and tutorial act locally and dismiss at once. Check-soup, check-clue and
 * change-room send a TurtleAction through TurtleCmdSender with a listener built from this dialog,
 * and the public handle...Result methods take a command, result and error, showing a toast or
 * acting on the result. While attached to a window the dialog is subscribed to the default
 * EventBus, so a forced TurtleUpdateEvent can close it.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.TurtleOptionDialogBinding
import com.talvavia.werewolfkill.event.TurtleUpdateEvent
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.model.TurtleAction
import com.talvavia.werewolfkill.view.voiceroom.turtle.TurtleSoupNoodlesActivity
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.DataTransFormUtil
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleDialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TurtleOptionDialog(
    context: Context,
    private val isOwner: Boolean,
) : BaseSheetDialog(context) {

    /**
     * Assigned in initViews; onCreate reads it through updateButtonVisibility and initListeners,
     * so it must be set by then or access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TurtleOptionDialogBinding

    override fun initViews() {
        binding = TurtleOptionDialogBinding.inflate(LayoutInflater.from(context))
        // The menu is added into the base sheet's content container, not set as the whole content,
        // so the base sheet layout stays around it.
        baseBinding.contentLayout.addView(binding.root)
        baseBinding.root.setBackgroundResource(R.drawable.bg_options_dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateButtonVisibility()
        initListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach ties the subscription to the window's
        // lifetime and keeps one registration per attach.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun getDimAmount(): Float {
        return 0.7f
    }

    /**
     * 监听海龟谜题更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(event: TurtleUpdateEvent) {
        // Owners ignore updates; non-owners close only when forceRefresh is true, so a plain
        // update leaves the menu open.
        if (!isOwner) {
            if (event.forceRefresh) {
                dismiss()
            }
        }
    }

    private fun updateButtonVisibility() {
        // Each branch shows exactly three of the six options and hides the other three; cancelBtn
        // is left as the layout defines it.
        if (isOwner) {
            binding.opCheckSoup.visibility = View.VISIBLE
            binding.opChangeSoup.visibility = View.VISIBLE
            binding.opClose.visibility = View.VISIBLE
            binding.opCheckClue.visibility = View.GONE
            binding.opPlayTutorial.visibility = View.GONE
            binding.opChangeRoom.visibility = View.GONE
        } else {
            binding.opCheckSoup.visibility = View.GONE
            binding.opChangeSoup.visibility = View.GONE
            binding.opClose.visibility = View.GONE
            binding.opCheckClue.visibility = View.VISIBLE
            binding.opPlayTutorial.visibility = View.VISIBLE
            binding.opChangeRoom.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        binding.opCheckSoup.setOnClickListener { onCheckSoupClicked(it) }
        binding.opChangeSoup.setOnClickListener { onChangeSoupClicked(it) }
        binding.opClose.setOnClickListener { onCloseClicked(it) }
        binding.opCheckClue.setOnClickListener { onCheckClueClicked(it) }
        binding.opPlayTutorial.setOnClickListener { onPlayTutorialClicked(it) }
        binding.opChangeRoom.setOnClickListener { onChangeRoomClicked(it) }
        binding.cancelBtn.setOnClickListener { onCancelClicked(it) }
    }

    /** 查看汤面 */
    private fun onCheckSoupClicked(view: View?) {
        // Both numeric arguments are zero for every action sent from this menu; the reply arrives
        // later through the listener, so the menu stays open until then.
        TurtleCmdSender.sendTurtleAction(
            TurtleAction.CheckSoup,
            0L,
            0,
            TurtleOptionCmdListener(this)
        )
    }

    /**
     * An error shows its errStr and keeps the menu open; otherwise the result is converted to a
     * TurtleInfo, shown in the detail dialog, and the menu dismissed. result!! throws if both
     * result and error are null. Always returns true.
     */
    fun handleCheckSoupResult(
        cmd: CommandIn?,
        result: CMD_4043_TurtleOpResult?,
        error: CmdInError?,
    ): Boolean {
        if (error != null) {
            ToastUtil.show2(error.errStr)
        } else {
            val turtleInfo = DataTransFormUtil.opResultToTurtleInfo(result!!)
            TurtleDialogUtil.showDetailDialog(context, isOwner, turtleInfo)
            dismiss()
        }
        return true
    }

    /** 更换汤底 */
    private fun onChangeSoupClicked(view: View?) {
        // With no current turtle info the id falls back to 0L and the activity is still started.
        val turtleInfo = VoiceRoomEngine.getInstance().turtleInfo.value
        val turtleId = turtleInfo?.turtleInfo?.turtleId ?: 0L
        TurtleSoupNoodlesActivity.start(context, turtleId)
        dismiss()
    }

    /** 关闭汤面 */
    private fun onCloseClicked(view: View?) {
        // Dismisses right away without waiting for any reply to the request.
        TurtleCmdSender.sendVoiceRequest()
        dismiss()
    }

    /** 查看提示 */
    private fun onCheckClueClicked(view: View?) {
        TurtleCmdSender.sendTurtleAction(
            TurtleAction.CheckClue,
            0L,
            0,
            TurtleOptionAltCmdListener(this)
        )
    }

    /**
     * Same logic as handleCheckSoupResult; the two flows differ only in the action sent and the
     * listener type wrapping this dialog.
     */
    fun handleCheckClueResult(
        cmd: CommandIn?,
        result: CMD_4043_TurtleOpResult?,
        error: CmdInError?,
    ): Boolean {
        if (error != null) {
            ToastUtil.show2(error.errStr)
        } else {
            val turtleInfo = DataTransFormUtil.opResultToTurtleInfo(result!!)
            TurtleDialogUtil.showDetailDialog(context, isOwner, turtleInfo)
            dismiss()
        }
        return true
    }

    /** 玩法教程 */
    private fun onPlayTutorialClicked(view: View?) {
        WebViewLauncher.openTurtleSoup()
        dismiss()
    }

    /** 切换房间 */
    private fun onChangeRoomClicked(view: View?) {
        // The action is sent inside the callback given to showChangeRoomTips, not directly on
        // click.
        TurtleDialogUtil.showChangeRoomTips(context) {
            TurtleCmdSender.sendTurtleAction(
                TurtleAction.ChangeRoom,
                0L,
                0,
                TurtleOptionEventCmdListener(this)
            )
        }
    }

    /**
     * On error the errStr is shown. With a result, the room is entered and the menu dismissed only
     * when rid is positive: rid 5 enters room 5, while rid 0 does nothing visible. A null result
     * with no error also does nothing. Always returns true.
     */
    fun handleChangeRoomResult(
        cmd: CommandIn?,
        result: CMD_4043_TurtleOpResult?,
        error: CmdInError?,
    ): Boolean {
        when {
            error != null -> {
                ToastUtil.show2(error.errStr)
            }
            result != null -> {
                val rid = result.rid
                if (rid > 0L) {
                    RoomType.enterRoom(EnterRoomBuilder
                        .create(context)
                        .withFromPage(21)
                        .withRoomId(rid)
                    )
                    dismiss()
                }
            }
        }
        return true
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
    }

}
