/*
 * Shows TorviNoConfig.Role items as a single-choice list. A tap stores that role as selectedRole
 * and redraws every row. Each bind then compares roleId against that selection to choose the
 * selected or normal background. Callers can read selectedRole, but only a tap can change it.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.databinding.BloodFakeRoleSelectItemViewBinding

class BloodFakeRoleAdapter : BaseRecyclerAdapter<TorviNoConfig.Role, BloodFakeRoleAdapter.BloodFakeRoleVH>() {

    /**
     * Stays null until the first tap, so no row shows as selected at the start.
     */
    var selectedRole: TorviNoConfig.Role? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodFakeRoleVH {
        val inflater = LayoutInflater.from(parent.context)
        return BloodFakeRoleVH(BloodFakeRoleSelectItemViewBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BloodFakeRoleVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val role = items[position]
        // Matching by roleId rather than by instance keeps the highlight on any Role object that
        // carries the same id.
        val isSelected = role.roleId == selectedRole?.roleId
        holder.bind(role, isSelected)

        holder.itemView.setOnClickListener {
            selectedRole = role
            notifyDataSetChanged()
        }
    }

    class BloodFakeRoleVH(private val binding: BloodFakeRoleSelectItemViewBinding) : BaseViewHolder<TorviNoConfig.Role>(binding.root) {

        fun bind(role: TorviNoConfig.Role, isSelected: Boolean) {
            binding.tvFakeRole.text = role.name
            binding.tvFakeRole.isSelected = isSelected
            binding.tvFakeRole.setBackgroundResource(
                if (isSelected) R.drawable.bg_blood_fake_role_item_selected
                else R.drawable.bg_blood_fake_role_item_normal
            )
        }

    }
}
