/*
 * Shows a dialog with a vertical list of the discount goods from the RechargeInfoData it is given.
 * onCreate inflates the binding, makes it the content view, wires the close icon, sets up the
 * RecyclerView and then passes goodsList to the adapter.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.RechargeDiscountDialogBinding
import com.talvavia.werewolfkill.view.mall.recharge.RechargeDiscountAdapter
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeInfoData

class RechargeDiscountDialog(context: Context, private val rechargeInfo: RechargeInfoData) :
    BaseAppCompatDialog(context) {
    /**
     * Assigned only in onCreate, so both private helpers must run after inflation or the lateinit
     * access throws.
     */
    private lateinit var binding: RechargeDiscountDialogBinding
    private val discountAdapter = RechargeDiscountAdapter()
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(getContext())
        binding.rechargeDiscountRv.layoutManager = layoutManager
        // The 6dp spacing is converted to pixels, so the gap scales with screen density.
        binding.rechargeDiscountRv.addItemDecoration(
            GridSpaceItemDecoration(1, DimenUtil.dpToPx(6f), 0)
        )
        binding.rechargeDiscountRv.adapter = discountAdapter
    }

    private fun loadDiscounts() {
        discountAdapter.setItems(rechargeInfo.goodsList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RechargeDiscountDialogBinding.inflate(
            LayoutInflater.from(
                getContext()
            )
        )
        setContentView(binding.root)
        binding.closeIcon.setOnClickListener { dismiss() }
        setupRecyclerView()
        // Runs after the adapter is attached, so the items render into the configured list.
        loadDiscounts()
    }
}
