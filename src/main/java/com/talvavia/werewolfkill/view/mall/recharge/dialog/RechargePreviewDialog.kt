/*
 * Shows a draggable dialog, anchored to the bottom of the screen, that lists the goods of one
 * recharge package. The data is fixed at construction. onCreate inflates the layout, makes the top
 * image the drag handle, and passes the goods list to a new RechargePreviewAdapter in a vertical
 * LinearLayoutManager.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvavia.ui.dialog.base.BaseDragDialog
import com.talvavia.werewolfkill.databinding.DialogRechargePreviewBinding
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeInfoData

class RechargePreviewDialog(context: Context, rechargeInfo: RechargeInfoData) :
    BaseDragDialog(context) {
    private val rechargeInfo: RechargeInfoData
    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws.
     */
    private lateinit var binding: DialogRechargePreviewBinding

    init {
        this.rechargeInfo = rechargeInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRechargePreviewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The drag handle is set right after setContentView, because the handle view only exists
        // once the binding has been inflated.
        setDragHandle(binding.ivPreviewTop)
        val itemAdapter = RechargePreviewAdapter()
        binding.rvPreview.layoutManager = LinearLayoutManager(binding.rvPreview.context)
        binding.rvPreview.adapter = itemAdapter
        itemAdapter.submitList(rechargeInfo.goodsList)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
