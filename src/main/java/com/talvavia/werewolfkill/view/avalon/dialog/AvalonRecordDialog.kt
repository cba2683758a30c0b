/*
 * Shows the game record of an Avalon room in a bottom sheet. On creation it sizes the sheet to
 * three quarters of the screen height, sizes the list below it, attaches the adapter and sends a
 * 6505 command through the room activity's view model. The reply comes back through
 * AvalonRecordCmdListener to the companion's onRecordResult, which either shows the error or binds
 * the player count, five task turns and the record list. binding is assigned only in initViews, so
 * initViews must have run before onCreate reaches the list sizing.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.avalon.callback.AvalonRecordCmdListener
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.AvalonRecordDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6505_AvalonGameRecordInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonRecordAdapter

class AvalonRecordDialog(private val activity: AvalonRoomActivity) : BaseSheetDialog(activity) {
    /**
     * Reading this before initViews assigns it throws, because it is lateinit.
     */
    private lateinit var binding: AvalonRecordDialogBinding
    /**
     * Created with the dialog, so the records bound by onRecordResult go into the same adapter
     * that setupRecyclerView attaches.
     */
    private val adapter = AvalonRecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Example: on a screen 2000 px tall, the sheet is 1500 px.
        val bottomHeight = (ScreenUtil.getScreenHeight() * 0.75).toInt()
        baseBinding.root.run {
            val lp = layoutParams
            lp.height = bottomHeight
            layoutParams = lp

            // The peek height equals the whole sheet height, so the collapsed state already shows
            // all of it.
            behavior.setPeekHeight(lp.height)
        }

        binding.rvRecord.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Leaves 138 dp of the sheet for the content above the list. With a 1500 px sheet at
            // density 2, the list gets 1500 − 276 = 1224 px.
            lp.height = bottomHeight - DimenUtil.dp2px(138.0f)
            layoutParams = lp
        }

        // The adapter is attached before the request goes out, so any reply has a list to fill.
        setupRecyclerView()
        requestGameRecord()
    }

    override fun initViews() {
        // Inflated without a parent, then added to the base layout's content area.
        binding = AvalonRecordDialogBinding.inflate(LayoutInflater.from(context))
        baseBinding.contentLayout.addView(binding.root)
        baseBinding.root.setBackgroundResource(R.drawable.baseview_bottom_sheet_bg_rect)
    }

    /**
     * Zero, so nothing behind the sheet is dimmed.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvRecord.layoutManager = linearLayoutManager
        // 8 dp is the only non-zero spacing value passed.
        val itemDecoration = ListSpaceItemDecoration(
            DimenUtil.dp2px(8.0f),
            0,
            0
        )
        binding.rvRecord.addItemDecoration(itemDecoration)
        binding.rvRecord.adapter = adapter
    }

    private fun requestGameRecord() {
        val sendStr = CmdGenerator.sendCommand6505()
        // The listener holds this dialog so the reply can reach onRecordResult; the call does not
        // wait for the reply.
        activity.viewModel.sendCmd(sendStr, AvalonRecordCmdListener(this))
    }

    private fun bindRecordInfo(recordInfo: CMD_6505_AvalonGameRecordInfo.AvalonGameRecordInfo) {
        binding.tvPlayerNum.text = ResUtil.getFormattedString(R.string.avalon_dialog_record_player_num, recordInfo.player_num)
        // Where CollectionUtil.getAt yields null for an index, the label shows 0. The same holds
        // for the four labels below.
        binding.tvTask01.text = ResUtil.getFormattedString(R.string.avalon_dialog_record_task, CollectionUtil.getAt(recordInfo.task_turn, 0) ?: 0)
        binding.tvTask02.text = ResUtil.getFormattedString(R.string.avalon_dialog_record_task, CollectionUtil.getAt(recordInfo.task_turn, 1) ?: 0)
        binding.tvTask03.text = ResUtil.getFormattedString(R.string.avalon_dialog_record_task, CollectionUtil.getAt(recordInfo.task_turn, 2) ?: 0)
        binding.tvTask04.text = ResUtil.getFormattedString(R.string.avalon_dialog_record_task, CollectionUtil.getAt(recordInfo.task_turn, 3) ?: 0)
        binding.tvTask05.text = ResUtil.getFormattedString(R.string.avalon_dialog_record_task, CollectionUtil.getAt(recordInfo.task_turn, 4) ?: 0)
        // The record list is bound last, after all the header labels.
        adapter.setItems(recordInfo.record_list)
    }

    companion object {
        /**
         * Reply to the record request; AvalonRecordCmdListener passes it on. Returns false after
         * showing the error text, and true otherwise. When game_record is null, nothing is bound
         * and the list stays empty.
         */
        @JvmStatic
        fun onRecordResult(
            dialog: AvalonRecordDialog,
            cmdIn: CommandIn?,
            content: CMD_6505_AvalonGameRecordInfo?,
            error: CmdInError?
        ): Boolean {
            // The error is checked before content, so an error reply binds nothing even if content
            // is present.
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return false
            }
            // A null content takes the same path as a null game_record.
            content?.game_record?.let { recordInfo ->
                dialog.bindRecordInfo(recordInfo)
            }
            return true
        }
    }
}
