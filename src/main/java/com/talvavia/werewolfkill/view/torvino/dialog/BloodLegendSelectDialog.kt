/*
 * Lets the player edit the room's set of legend rules in a three-column grid. loadLegendRules
 * fills the adapter with every rule from the blood tower config and pre-selects those whose ids
 * appear in the room info held by TorviNoRoomViewModel. Confirm sends the selected rule ids over
 * the socket, and the dialog stays open until the result comes back. onSubmitResponse then closes
 * it on success or shows the error text on failure.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.BloodLegendSelectDialogBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.adapter.BloodLegendSelectAdapter
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel

class BloodLegendSelectDialog(context: Context) : BaseAppCompatDialog(context) {
    private lateinit var binding: BloodLegendSelectDialogBinding

    private val adapter = BloodLegendSelectAdapter()

    private fun setupViews() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.legendSelectRuleRv.layoutManager = gridLayoutManager
        val itemSpace = DimenUtil.dp(10f)
        binding.legendSelectRuleRv.addItemDecoration(GridSpaceItemDecoration(3, itemSpace, itemSpace))
        binding.legendSelectRuleRv.adapter = adapter

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        binding.confirmBtn.setOnClickListener {
            // Sends whatever is selected, so an empty selection goes out as an empty id list. The
            // dialog is not dismissed here, and repeated taps send repeated requests.
            val selectedRules = adapter.selectedRules

            val ruleIds = selectedRules.map { it.ruleId }
            val outCmd = CmdGenerator.setRuleList(ruleIds)
            SocketInstance.getInstance().sendRequest(outCmd, "REQUEST_TAG_BLOOD_TOWER", BloodLegendSelectCmdListener(this))
        }
    }

    private fun loadLegendRules() {
        // 获取所有传奇规则
        val allRules = BTConfigProvider.getInstance().value.getLegendRules() ?: arrayListOf()

        // 设置适配器数据
        adapter.items.clear()
        adapter.items.addAll(allRules)
        adapter.notifyDataSetChanged()

        // 从房间信息中获取已选择的规则
        val roomInfo = TorviNoRoomViewModel.instance.roomInfo.getValue()
        // No room info means no rule starts selected.
        val selectedRuleIds = roomInfo?.legendRules ?: arrayListOf()

        // 标记已选择的规则
        val selectedRules = allRules.filter { selectedRuleIds.contains(it.ruleId) }
        adapter.setSelectedRules(selectedRules)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BloodLegendSelectDialogBinding::class.java)
        setContentView(binding.root)

        setupViews()

        loadLegendRules()
    }

    companion object {
        /**
         * 提交传奇规则请求的回调
         * 根据返回结果关闭 dialog
         */
        @JvmStatic
        fun onSubmitResponse(
            dialog: BloodLegendSelectDialog,
            commandIn: CommandIn?,
            body: AbsCmdInBody?,
            cmdError: CmdInError?
        ): Boolean {
            // Returns true whichever branch runs. After an error the dialog stays open, so the
            // player can confirm again.
            if (cmdError != null) {
                // 请求错误，显示错误提示
                ToastUtil.show2(cmdError.errStr)
            } else {
                // 请求成功，关闭 dialog
                dialog.dismiss()
            }
            return true
        }
    }
}
