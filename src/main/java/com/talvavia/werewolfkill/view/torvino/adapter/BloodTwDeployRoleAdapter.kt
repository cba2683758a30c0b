/*
 * Shows the TorviNoConfig.Role entries of one TorviNoConfig.Camp as a multi-select list, with the
 * choices kept in selectedRoles. A tap adds or removes a role, redraws every row and then passes
 * the selection to selectBlock. A long press opens BloodRoleVerifyDialog for that role, using the
 * activity's player count. updateRoles replaces the selection and the item list together.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.databinding.TorviNoDeployRoleItemViewBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.dialog.BloodRoleVerifyDialog

class BloodTwDeployRoleAdapter(
    private val activity: TorviNoRoomActivity,
    private val camp: TorviNoConfig.Camp
) : BaseRecyclerAdapter<TorviNoConfig.Role, BloodTwDeployRoleAdapter.BloodTwDeployRoleVH>() {

    /**
     * Roles are matched by equals on Role and are kept in tap order.
     */
    val selectedRoles = mutableListOf<TorviNoConfig.Role>()

    /**
     * The default does nothing, and the callback receives the live selectedRoles list itself, so a
     * caller that keeps the reference also sees later taps.
     */
    var selectBlock: (List<TorviNoConfig.Role>) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodTwDeployRoleVH {
        val inflater = LayoutInflater.from(parent.context)
        return BloodTwDeployRoleVH(TorviNoDeployRoleItemViewBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BloodTwDeployRoleVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val role = items[position]
        val isSelected = selectedRoles.contains(role)

        holder.bind(role, isSelected, camp)

        holder.itemView.setOnClickListener {
            if (selectedRoles.contains(role)) {
                selectedRoles.remove(role)
            } else {
                selectedRoles.add(role)
            }
            notifyDataSetChanged()
            // This runs after the add or remove, so the callback always sees the selection
            // including the current tap.
            selectBlock(selectedRoles)
        }

        holder.itemView.setOnLongClickListener {
            role?.let {
                BloodRoleVerifyDialog(
                    activity,
                    role.roleId,
                    activity.getPlayerCount(),
                    false
                ).show()
            }
            return@setOnLongClickListener role != null
        }
    }


    class BloodTwDeployRoleVH(private val binding: TorviNoDeployRoleItemViewBinding) : BaseViewHolder<TorviNoConfig.Role>(binding.root) {
        fun bind(role: TorviNoConfig.Role, isSelected: Boolean, camp: TorviNoConfig.Camp) {
            binding.tvRole.text = role.name
            if (isSelected) {
                val selectedColor = camp.selectedColor
                // A fixed default color is used when the camp's selectedColor is null or empty,
                // while a non-empty malformed value makes Color.parseColor throw.
                val startColor = if (!selectedColor.isNullOrEmpty()) {
                    Color.parseColor(selectedColor)
                } else {
                    Color.parseColor("#267189")
                }
                // Start and end use the same color, so the gradient draws as a flat fill with 4dp
                // rounded corners.
                val endColor = startColor
                val colors = intArrayOf(startColor, endColor)

                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gradientDrawable.cornerRadius = DimenUtil.dpToPx(4f).toFloat()
                binding.tvRole.background = gradientDrawable
            } else {
                binding.tvRole.setBackgroundResource(R.drawable.bg_blood_tower_role_item_normal)
            }
        }
    }

    fun updateRoles(selectRoles: List<TorviNoConfig.Role>, roleList: List<TorviNoConfig.Role>) {
        this.selectedRoles.clear()
        this.selectedRoles.addAll(selectRoles)

        // The items are replaced after the selection so a single notifyDataSetChanged redraws
        // both, and selectBlock is not called on this path.
        this.items.clear()
        this.items.addAll(roleList)
        notifyDataSetChanged()
    }
}
