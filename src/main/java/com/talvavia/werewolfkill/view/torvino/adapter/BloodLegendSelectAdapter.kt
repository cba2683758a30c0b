/*
 * Lets the user pick up to three TorviNoConfig.LegendRuleInfo entries, which are kept in
 * selectedRules in tap order. A tap adds or removes that entry and redraws every row. A long press
 * opens BloodLegendDialog with that rule's ruleId. setSelectedRules replaces the whole selection
 * from outside the adapter.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.databinding.BloodLegendSelectItemBinding
import com.talvavia.werewolfkill.view.torvino.dialog.BloodLegendDialog

class BloodLegendSelectAdapter : BaseRecyclerAdapter<TorviNoConfig.LegendRuleInfo, BloodLegendSelectAdapter.BloodLegendSelectVH>() {

    /**
     * This list is public and mutable so callers can read the picks, and contains and remove match
     * entries through equals on LegendRuleInfo.
     */
    val selectedRules = mutableListOf<TorviNoConfig.LegendRuleInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodLegendSelectVH {
        val inflater = LayoutInflater.from(parent.context)
        return BloodLegendSelectVH(BloodLegendSelectItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BloodLegendSelectVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = getItem(position)
        val isSelected = selectedRules.contains(data)

        holder.bind(data, isSelected)

        holder.itemView.setOnClickListener {
            if (selectedRules.contains(data)) {
                selectedRules.remove(data)
            } else {
                // With three entries already chosen, a fourth tap shows a toast and returns before
                // add, so taps alone never push the list past three. Deselecting still works
                // because the removal branch is checked first.
                if (selectedRules.size >= 3) {
                    ToastUtil.show2("本局最多配置3个传奇角色")
                    return@setOnClickListener
                }
                selectedRules.add(data)
            }
            notifyDataSetChanged()
        }

        holder.itemView.setOnLongClickListener {
            BloodLegendDialog(it.context, data.ruleId).show()
            // Returning true consumes the long press, so the click listener does not also toggle
            // the row.
            return@setOnLongClickListener true
        }
    }

    class BloodLegendSelectVH(private val binding: BloodLegendSelectItemBinding) : BaseViewHolder<TorviNoConfig.LegendRuleInfo>(binding.root) {

        fun bind(data: TorviNoConfig.LegendRuleInfo, isSelected: Boolean) {
            setData(data)
            binding.legendSelectItemTv.text = data.name
            binding.legendSelectItemTv.setTextColor(
                if (isSelected) Color.parseColor("#9966FF")
                else Color.parseColor("#333333")
            )
            binding.legendSelectItemTv.setBackgroundResource(
                if (isSelected) R.drawable.bg_blood_legend_select_item_selected
                else R.drawable.bg_blood_legend_select_item_normal
            )
        }

    }

    /**
     * Clearing the list before adding makes the given list replace the old picks entirely, and
     * this path does not apply the three-entry cap.
     */
    fun setSelectedRules(selectRules: List<TorviNoConfig.LegendRuleInfo>) {
        this.selectedRules.clear()
        this.selectedRules.addAll(selectRules)
        notifyDataSetChanged()
    }
}
