/*
 * Bottom sheet offering the two Avalon game modes, fast and normal. Tapping one asks the room view
 * model to change the game type and passes an AvalonSelectTypeCmdListener that wraps this dialog.
 * The reply reaches onSelectTypeResult, which closes the sheet on success or shows the error and
 * keeps it open. initViews inflates the layout into the base sheet's content area, and bindViews
 * needs binding to be set already or the lateinit access throws.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import app.avalon.callback.AvalonSelectTypeCmdListener
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.databinding.AvalonBottomDialogBinding
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.gameroom.model.GameType

/**
 * 设置对局模式 dialog
 */
internal class AvalonSelectTypeDialog(private var activity: AvalonRoomActivity) : BaseSheetDialog(activity) {

    /**
     * Assigned in initViews, and read by bindViews.
     */
    private lateinit var binding: AvalonBottomDialogBinding

    override fun getDimAmount(): Float {
        return 0.7f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and uses binding, so initViews must have run by this point.
        bindViews()
    }

    private fun bindViews() {
        binding.tvTitle.setText("选择对局模式")

        binding.imvFast.setOnClickListener {
            requestGameType(GameType.AVALON_FAST.server_type_value)
        }

        binding.imvNormal.setOnClickListener {
            requestGameType(GameType.AVALON_NORMAL.server_type_value)
        }
    }

    /**
     * Takes a GameType server value, not the enum. The result goes to the listener and not back to
     * this method.
     */
    private fun requestGameType(type: Int) {
        activity.viewModel.changeGameType(type, AvalonSelectTypeCmdListener(this))
    }

    override fun initViews() {
        // Inflated without a parent and then added to the base layout's contentLayout by hand.
        binding = AvalonBottomDialogBinding.inflate(LayoutInflater.from(context))
        baseBinding.contentLayout.addView(binding.getRoot())
        baseBinding.getRoot().setBackgroundResource(R.drawable.bg_avalon_menu)
    }

    companion object {
        /**
         * Reply to the game type change; AvalonSelectTypeCmdListener passes it on. On error the
         * dialog stays open with a toast so another mode can be picked. It is dismissed only on
         * success. Always returns true.
         */
        @JvmStatic
        fun onSelectTypeResult(
            dialog: AvalonSelectTypeDialog,
            cmdIn: CommandIn?,
            body: AbsCmdInBody?,
            error: CmdInError?
        ): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
            } else {
                dialog.dismiss()
            }
            return true
        }
    }
}
