/*
 * Backs a guest-mode home list in which each RoomItem's homeType picks one of four row layouts,
 * and each row's view holder binds that item through setData. The adapter keeps the latest
 * broadcast holder so outside code can rotate broadcast messages in it through showNextBroadcast.
 * In the click handlers shown here, the broadcast area opens the broadcast list with a guest flag,
 * and the other tappable views open guest login.
 */
package com.talvavia.werewolfkill.view.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter.BaseViewHolder
import com.talvavia.werewolfkill.bean.value_enum.HomeEnum
import com.talvavia.werewolfkill.bean.value_enum.WePlayTypeEnum
import com.talvavia.werewolfkill.databinding.BroadcastItemLayoutBinding
import com.talvavia.werewolfkill.databinding.WeplayGameItemLayoutBinding
import com.talvavia.werewolfkill.databinding.WeplayRecommendItemLayoutBinding
import com.talvavia.werewolfkill.databinding.WeplayRoomsItemLayoutBinding
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1066_HomeRecommendRoom
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.broadcast.BroadcastListActivity
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo
import com.talvavia.werewolfkill.view.guest.GuestLoginActivity
import com.talvavia.werewolfkill.view.guest.GuestWePlayItemFragment
import com.talvavia.werewolfkill.widget.AvatarPlayerView

class GuestWePlayAdapter(private val fragment: GuestWePlayItemFragment) :
    BaseRecyclerAdapter<CMD_1066_HomeRecommendRoom.RoomItem, BaseViewHolder<CMD_1066_HomeRecommendRoom.RoomItem>>() {

    /**
     * Null until a broadcast row is created; each new broadcast holder replaces the previous one.
     */
    private var broadcastVH: GuestBroadcastVH? = null

    /**
     * Gives outside code the live broadcast holder for showNextBroadcast; returns null if no
     * broadcast row has been created yet.
     */
    fun getBroadcastVH(): GuestBroadcastVH? = broadcastVH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CMD_1066_HomeRecommendRoom.RoomItem> {
        /* broadcast */
        return when (viewType) {
            // viewType is the item's homeType (see getItemViewType), so matching HomeEnum ids
            // routes each item to its layout.
            HomeEnum.Home_Type_Broadcast.id -> {
                val binding = BroadcastItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                val vh = GuestBroadcastVH(fragment, binding)
                // Kept so getBroadcastVH can reach this holder after RecyclerView creates it.
                broadcastVH = vh
                vh
            }

            /* game center */
            HomeEnum.Home_Type_Card.id -> {
                val binding = WeplayGameItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GuestWePlayGameVH(fragment, binding)
            }

            /* recommend */
            HomeEnum.Home_Type_Recommend.id -> {
                val binding = WeplayRecommendItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GuestWePlayRecommendVH(binding)
            }

            /* rooms */
            else -> {
                // Any homeType other than the three ids above, unknown values included, gets the
                // rooms layout.
                val binding = WeplayRoomsItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Reuses the rooms holder nested in WePlayAdapter, not a guest-specific one.
                WePlayAdapter.WePlayRoomsVH(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CMD_1066_HomeRecommendRoom.RoomItem>, position: Int) {
        // All per-row binding is delegated to the holder's setData.
        holder.setData(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the item's own homeType, which onCreateViewHolder compares against HomeEnum ids.
        return getItem(position).homeType
    }

    // ================= Broadcast =================

    class GuestBroadcastVH(
        private val fragment: GuestWePlayItemFragment,
        private val binding: BroadcastItemLayoutBinding
    ) : BaseViewHolder<CMD_1066_HomeRecommendRoom.RoomItem>(binding.root) {

        /**
         * Advanced on every showNextBroadcast call and used modulo the list size to pick the
         * message.
         */
        private var flipIndex = 0

        /**
         * One listener serves both views and tells them apart by comparing the clicked view with
         * layoutBroadcast.
         */
        private val clickListener = View.OnClickListener {
            if (it == binding.layoutBroadcast) {
                val intent = ActivityLaunchUtil.buildIntent(binding.root.context, BroadcastListActivity::class.java)
                // Marks the broadcast list launch with is_guest_mode set to true.
                intent.putExtra("is_guest_mode", true)
                binding.root.context.startActivity(intent)
            } else {
                // 点击操作按钮，跳转登录
                fragment.activity?.let { GuestLoginActivity.start(it) }
            }
        }

        override fun setData(itemData: CMD_1066_HomeRecommendRoom.RoomItem) {
            super.setData(itemData)
            binding.apply {
                // Bound again on each setData, but to the same listener instance.
                layoutBroadcast.setOnClickListener(clickListener)
                imgAction.setOnClickListener(clickListener)
            }
        }

        fun showNextBroadcast(broadcastList: List<BroadcastInfo?>) {
            // Incremented before the flipping check, so calls that return early still move the
            // index on, and those messages are skipped.
            flipIndex++
            if (binding.layoutBroadcastInclude.broadcastFlipper.isFlipping) {
                return
            }
            binding.layoutBroadcastInclude.broadcastFlipper.visibility = View.VISIBLE
            binding.layoutBroadcast.visibility = View.VISIBLE
            // Advances first, then fills the child that is now displayed, so the new text lands in
            // the view being shown.
            binding.layoutBroadcastInclude.broadcastFlipper.showNext()
            // With 3 broadcasts and flipIndex 4, 4 % 3 = 1 selects the second entry. On the first
            // call flipIndex becomes 1, so index 0 is not used first.
            val broadcastInfo = CollectionUtil.getAt(broadcastList, flipIndex % CollectionUtil.listSize(broadcastList))
            with(binding.layoutBroadcastInclude.broadcastFlipper) {
                val displayedChild = this.displayedChild
                // Each flipper child must be a ViewGroup whose first child is an AvatarPlayerView
                // and whose second is a TextView, otherwise these casts throw.
                val child = this.getChildAt(displayedChild) as ViewGroup

                val avatarAnimPlayer = child.getChildAt(0) as AvatarPlayerView
                // A null broadcast or missing fields fall back to empty strings.
                avatarAnimPlayer.setAvatarUrl(broadcastInfo?.user_info?.avatar ?: "")
                avatarAnimPlayer.setBorderColor(-1058419)

                val messageTV = child.getChildAt(1) as TextView
                messageTV.text = broadcastInfo?.content ?: ""
            }
        }
    }

    // ================= Game Center =================

    class GuestWePlayGameVH(
        private val fragment: GuestWePlayItemFragment,
        private val binding: WeplayGameItemLayoutBinding
    ) : BaseViewHolder<CMD_1066_HomeRecommendRoom.RoomItem>(binding.root) {

        private var galleryAdapter: GuestGalleryRvAdapter? = null

        private val clickListener = View.OnClickListener {
            // 所有玩法入口都跳转到登录
            fragment.activity?.let { GuestLoginActivity.start(it) }
        }

        override fun setData(itemData: CMD_1066_HomeRecommendRoom.RoomItem) {
            super.setData(itemData)
            // A fresh gallery adapter is built on every bind, replacing the one from the previous
            // bind.
            galleryAdapter = GuestGalleryRvAdapter(fragment)
            binding.gameCenterRv.setAdapter(galleryAdapter)
            binding.gameCenterRv.setLoop()
            binding.gameCenterRv.setIntervalRatio(0.73f);
            binding.gameCenterRv.setAlphaItem(true)
            // Items come from WePlayTypeEnum.orderByPreference with the Wolfkill key.
            galleryAdapter?.setItems(WePlayTypeEnum.orderByPreference(WePlayTypeEnum.WePlay_Type_Wolfkill.key))

            binding.imgAvalon.setOnClickListener(clickListener)
            binding.imgTurtlesoup.setOnClickListener(clickListener)
            binding.imgDraw.setOnClickListener(clickListener)
        }
    }

    // ================= Recommend =================

    class GuestWePlayRecommendVH(
        private val binding: WeplayRecommendItemLayoutBinding
    ) : BaseViewHolder<CMD_1066_HomeRecommendRoom.RoomItem>(binding.root) {

        /**
         * Only the base setData runs, so nothing from the item is drawn in this row.
         */
        override fun setData(itemData: CMD_1066_HomeRecommendRoom.RoomItem) {
            super.setData(itemData)
        }
    }
}
