/*
 * Hosts one of three assassination dialogs, chosen by the "AssassinateType" extra: "Action",
 * "Apply" with a countdown, or "Result" showing agree or oppose. Any other value finishes the
 * activity at once. Every dialog finishes the activity when it is dismissed, so the activity lasts
 * only as long as its dialog. The apply dialog's buttons send a vote request. The static handlers
 * below dismiss that dialog and pass the choice to the room's view model. launch finishes any
 * existing instance before starting a new one, except when an apply dialog is already showing.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.databinding.AssassinateDialogActivityBinding
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTimeConfirmDialog

class AssassinateDialogActivity : BaseActivity() {
    private lateinit var binding: AssassinateDialogActivityBinding

    //刺杀进行中的弹框
    private var timeConfirmDialog: AvalonTimeConfirmDialog? = null

    private fun showApplyDialog(remainTime: Long) {
        // A second call while the dialog is showing is ignored, so countdowns are never stacked.
        if (timeConfirmDialog?.isShowing == true) return
        val builder = AvalonTimeConfirmDialog.Builder()
        val title = ResUtil.getString(R.string.avalon_apply_assassinate_title)
        val tips = ResUtil.getString(R.string.avalon_apply_assassinate_message)
        val cancelText = ResUtil.getString(R.string.avalon_task_team_oppose)
        val confirmText = ResUtil.getString(R.string.avalon_task_team_agree)

        // The dialog can't be cancelled and isn't dismissed on confirm, so it stays until a
        // response handler or the timeout dismisses it.
        builder.setTitle(title)
               .setMessage(tips)
               .setCancelText(cancelText)
               .setConfirmText(confirmText)
               .setTimeout(remainTime)
               .setCancelable2(false)
               .setDismissOnConfirm(false)
               .setShowMessage(true)
               .setShowCancel(true)

        // Built before the listeners are set, so that each listener can capture this dialog and
        // pass it to its response listener.
        val dialog = builder.build(this)

        builder.setCancelListener {
            // Cancel and confirm differ only in the second argument, 2 against 1, and in the
            // listener that receives the reply.
            val request = CmdGenerator.sendVoteResult(3, 2)
            SocketInstance.getInstance().sendRequest(request, "REQUEST_TAG_AVALON", AssassinateDialogCmdListener(dialog, this@AssassinateDialogActivity))
        }
            .setConfirmListener {
                val request = CmdGenerator.sendVoteResult(3, 1)
                SocketInstance.getInstance().sendRequest(request, "REQUEST_TAG_AVALON", AssassinateConfirmCmdListener(dialog, this@AssassinateDialogActivity))
            }
            .setTimeoutListener {
                // A timeout sends no vote and only dismisses; the dismiss listener then finishes
                // the activity.
                dialog.dismiss()
            }


        // The field is cleared before finishing, so a later launch doesn't see a stale dialog.
        dialog.setOnDismissListener {
            timeConfirmDialog = null
            this@AssassinateDialogActivity.finish()
        }

        dialog.show()
        // Set after show, so the isShowing checks here and in launch see the live dialog.
        timeConfirmDialog = dialog
    }

    private fun showActionDialog() {
        val builder = CommonTipsDialog.Builder()
        builder.setDarkTheme(true)
        val title = ResUtil.getString(R.string.avalon_assassinate_action_title)

        // Confirm doesn't dismiss; the dialog is handed to the response listener, and cancel or
        // dismissal finishes the activity.
        builder.setTitle(title)
            .setMessageVisible(false)
            .setCancelVisible(true)
            .setDismissOnConfirm(false)


        val dialog = builder.build(this)

        builder.setConfirmListener {
            val request = CmdGenerator.sendCommand6506()
            SocketInstance.getInstance().sendRequest(request, "REQUEST_TAG_AVALON", AssassinateTipsCmdListener(dialog))
        }

        dialog.setOnDismissListener {
            this@AssassinateDialogActivity.finish()
        }

        dialog.show()
    }

    private fun showResultDialog(pass: Boolean) {
        val builder = CommonTipsDialog.Builder()
        builder.setDarkTheme(true)
        // pass picks the agree title, otherwise the oppose title.
        val title = ResUtil.getString(if (pass) R.string.avalon_assassinate_apply_result_agree else R.string.avalon_assassinate_apply_result_oppose)
        builder.setTitle(title)
        builder.setConfirmText(ResUtil.getString(R.string.know))
            .setMessageVisible(false)
            .setCancelVisible(false)

        val dialog = builder.build(this)
        dialog.setOnDismissListener {
            this.finish()
        }

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AssassinateDialogActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Missing extras give a null type, which finishes the activity, a remaining time of 0 and
        // a pass of false.
        var type = intent.getStringExtra("AssassinateType")
        var remainingTime = intent.getLongExtra("RemainTime",0L)
        var pass = intent.getBooleanExtra("Pass",false)

        if(StringUtil.equalsStr(type, "Action")) {
            showActionDialog()
        } else if(StringUtil.equalsStr(type, "Apply")) {
            showApplyDialog(remainingTime)
        } else if(StringUtil.equalsStr(type, "Result")) {
            showResultDialog(pass)
        } else {
            this.finish()
        }
    }

    /**
     * Dismissing the apply dialog also runs its dismiss listener, which finishes the activity.
     */
    override fun releaseFloat() {
        super.releaseFloat()
        if (timeConfirmDialog?.isShowing == true) {
            timeConfirmDialog?.dismiss()
            timeConfirmDialog = null
        }
    }

    private fun refreshAvalonRoom(isConfirm: Boolean) {
        val activity = ActivityHelper.getAvalonRoomActivity()
        // Does nothing unless the tracked room activity is an AvalonRoomActivity; otherwise it
        // calls setAssassinateInfo with true and the choice.
        if (activity is AvalonRoomActivity) {
            activity.viewModel.setAssassinateInfo(true,isConfirm)
        }
    }

    companion object {
        fun launch(context: Context, assassinateType:String,remainingTime:Long,pass:Boolean) {

            val activity = ActivityHelper.getAssassinateDialogActivity()

            if (activity is AssassinateDialogActivity) {
                // Only an "Apply" launch is dropped, and only while an apply dialog is showing;
                // every other case finishes the old instance first.
                if (StringUtil.equalsStr(assassinateType, "Apply")) {
                    val timeConfirmDialog = activity.timeConfirmDialog
                    if (timeConfirmDialog?.isShowing == true) {
                        WSLogUtil.logInfoTagged("AssassinateDialogActivity", "launch return")
                        return
                    }
                }
                activity.finish()
            }
            // All three extras are always put, even those the chosen type ignores.
            val intent = Intent(context, AssassinateDialogActivity::class.java)
            intent.putExtra("AssassinateType", assassinateType)
            intent.putExtra("RemainTime", remainingTime)
            intent.putExtra("Pass", pass)
            context.startActivity(intent)
        }

        @JvmStatic
        fun handleApplyChoiceA(
            dialog: AvalonTimeConfirmDialog,
            activity: AssassinateDialogActivity,
            data: CommandIn?,
            body: AbsCmdInBody?,
            cmdError: CmdInError?
        ): Boolean {
            // On error it always shows the message, but only E_10157 also dismisses and refreshes
            // the room. Every error returns false, and success dismisses, refreshes and returns
            // true. Passes false to the room, where handleApplyChoiceB passes true.
            if (cmdError != null) {
                ToastUtil.show2(cmdError.errStr)
                if (cmdError.errCode == CmdErrorEnum.E_10157.code) {
                    dialog.dismiss()
                    activity.refreshAvalonRoom(false)
                }
                return false
            } else {
                dialog.dismiss()
                activity.refreshAvalonRoom(false)
                return true
            }
        }

        @JvmStatic
        fun handleApplyChoiceB(
            dialog: AvalonTimeConfirmDialog,
            activity: AssassinateDialogActivity,
            data: CommandIn?,
            body: AbsCmdInBody?,
            cmdError: CmdInError?
        ): Boolean {
            // Same flow as handleApplyChoiceA, but passes true to refreshAvalonRoom.
            if (cmdError != null) {
                ToastUtil.show2(cmdError.errStr)
                if (cmdError.errCode == CmdErrorEnum.E_10157.code) {
                    dialog.dismiss()
                    activity.refreshAvalonRoom(true)
                }
                return false
            } else {
                dialog.dismiss()
                activity.refreshAvalonRoom(true)
                return true
            }
        }

        @JvmStatic
        fun handleActionResponse(
            dialog: CommonTipsDialog,
            commandIn: CommandIn?,
            body: AbsCmdInBody?,
            cmdError: CmdInError?
        ): Boolean {
            // An error only shows its message and leaves the dialog open. Success plays a sound,
            // then dismisses, which finishes the activity.
            if (cmdError != null) {
                ToastUtil.show2(cmdError.errStr)
                return false
            } else {
                AvalonAudioPlayerInst.playBaidao()
                dialog.dismiss()
                return true
            }
        }
    }
}
