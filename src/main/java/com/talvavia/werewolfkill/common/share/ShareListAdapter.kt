/*
 * Shows a share list in a RecyclerView as either family groups or users, chosen by the shareType
 * given at construction. onBindViewHolder checks whether the row's key is in selectedIds and
 * passes the item, the type and that flag to ShareListVH.bindData. bindData switches which views
 * are visible and greys out the share button for rows already shared. Share clicks go to the
 * onItemClick callback, and avatar clicks open a user profile only for friend shares.
 * updateSharedIds replaces the shared set and redraws every row.
 */
package com.talvavia.werewolfkill.common.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.ShareListItemBinding
import com.talvavia.werewolfkill.view.profile.UserProfileActivity

class ShareListAdapter(
    private val shareType: Int,
    private val onItemClick: ((ShareItemData) -> Unit)?
) : BaseRecyclerAdapter<ShareItemData, ShareListAdapter.ShareListVH>() {

    /**
     * Holds group ids for family shares and user ids otherwise, matching the lookup in
     * onBindViewHolder.
     */
    private val selectedIds: MutableList<Long> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareListVH {
        return ShareListVH(
            ShareListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ShareListVH, position: Int) {
        val data = getItem(position)
        // A family row is keyed by groupId and any other row by uid, so an item with groupId 7
        // counts as shared in family mode only if 7 is in the list.
        val shared = if (shareType == ShareFragment.TYPE_SHARE_FAMILY) {
            selectedIds.contains(data.groupId)
        } else {
            selectedIds.contains(data.uid)
        }
        holder.bindData(data, shareType, shared)
        // Listeners are set again on every bind because rows are recycled, and each captures this
        // position's data. A shared row's button is disabled by bindData, so it should not reach
        // onItemClick.
        holder.binding.shareBtn.setOnClickListener { v -> onShareClick(data, v) }
        holder.binding.friendAvatar.setOnClickListener { v -> onAvatarClick(data, v) }
    }

    private fun onShareClick(data: ShareItemData, v: View) {
        onItemClick?.invoke(data)
    }

    private fun onAvatarClick(data: ShareItemData, v: View) {
        // A uid of 0 is the data class default, so rows without a uid do not open a profile.
        if (shareType == ShareFragment.TYPE_SHARE_FRIENDS && data.uid > 0) {
            UserProfileActivity.start(v.context, data.uid)
        }
    }

    /**
     * Replaces the shared ids rather than merging them, then refreshes the whole list because the
     * state of any row may have changed.
     */
    fun updateSharedIds(sharedIds: List<Long>) {
        selectedIds.clear()
        selectedIds.addAll(sharedIds)
        notifyDataSetChanged()
    }

    class ShareListVH(val binding: ShareListItemBinding) :
        BaseRecyclerAdapter.BaseViewHolder<ShareItemData>(binding.root) {

        fun bindData(data: ShareItemData, shareType: Int, shared: Boolean) {
            // Each branch sets the visibility of every toggled view, so a recycled row from the
            // other mode keeps no stale views.
            if (shareType == ShareFragment.TYPE_SHARE_FAMILY) {
                binding.tvGroupName.visibility = View.VISIBLE
                binding.tvGroupTag.visibility = View.VISIBLE
                binding.ivGroupTag.visibility = View.VISIBLE
                binding.familyGroupTagHelpLine.visibility = View.VISIBLE
                binding.userTagView.visibility = View.GONE

                binding.friendAvatar.showAvatar(data.cover, 0)
                // For example, a nickname Wolves with 12 members shows as Wolves(12).
                binding.tvGroupName.text = data.nickname + "(" + data.groupMemberNum + ")"
            } else {
                binding.tvGroupName.visibility = View.GONE
                binding.tvGroupTag.visibility = View.GONE
                binding.ivGroupTag.visibility = View.GONE
                binding.familyGroupTagHelpLine.visibility = View.GONE
                binding.userTagView.visibility = View.VISIBLE

                binding.friendAvatar.showAvatar(data.avatar, data.currentAvatar)
                // A non-empty remark takes precedence over the nickname.
                val name = if (data.remark.isEmpty()) data.nickname else data.remark
                binding.userTagView.bindUser(data.charm, data.nobleLevel, name, data.gender)
            }

            // Text, alpha, isEnabled and isClickable are all set in both branches, so a recycled
            // row does not inherit the previous row's shared state.
            if (shared) {
                binding.shareBtn.setText(R.string.common_has_share)
                binding.shareBtn.alpha = 0.3f
                binding.shareBtn.isEnabled = false
                binding.shareBtn.isClickable = false
            } else {
                binding.shareBtn.setText(R.string.common_share)
                binding.shareBtn.alpha = 1f
                binding.shareBtn.isEnabled = true
                binding.shareBtn.isClickable = true
            }
        }
    }
}
