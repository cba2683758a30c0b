/*
 * Builds the home screen's recycler list from RoomItem rows, choosing one of four view holders by
 * each row's homeType: a broadcast banner, a game-type carousel, a recommend block and room cards.
 * The fragment's owner can reach the current broadcast holder through getBroadcastVH and push
 * HomeState into it. The carousel holder reports type changes upward through the TopBgCallBack
 * passed in at construction. Room cards get a click listener at bind time that enters the room and
 * records a stat event. The carousel saves the chosen game type in StorageUser under one shared
 * key, so the next carousel built starts ordered by that choice.
 */
package com.talvavia.werewolfkill.view.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.value_enum.HomeEnum
import com.talvavia.werewolfkill.bean.value_enum.WePlayTypeEnum
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.storage.StorageUser
import com.talvavia.werewolfkill.databinding.BroadcastItemLayoutBinding
import com.talvavia.werewolfkill.databinding.WeplayGameItemLayoutBinding
import com.talvavia.werewolfkill.databinding.WeplayRecommendItemLayoutBinding
import com.talvavia.werewolfkill.databinding.WeplayRoomsItemLayoutBinding
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1066_HomeRecommendRoom.RoomItem
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.QiNiuImageUtil
import com.talvavia.werewolfkill.view.broadcast.BroadcastListActivity
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.main.game.bean.HomeState
import com.talvavia.werewolfkill.view.main.home.fragment.WePlayItemFragment
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity
import com.talvavia.werewolfkill.view.roomhall.RoomHallAvalonActivity
import com.talvavia.werewolfkill.view.roomhall.RoomHallVoiceActivity
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType
import com.talvavia.werewolfkill.widget.AvatarPlayerView

class WePlayAdapter(
    private val fragment: WePlayItemFragment,
    private val contentBg: WePlayGameVH.TopBgCallBack
) : BaseRecyclerAdapter<RoomItem, BaseRecyclerAdapter.BaseViewHolder<RoomItem>>() {
    /**
     * Holds the most recently created broadcast holder, and each new one replaces it; it stays
     * null until a row of the broadcast type has been created.
     */
    private var broadcastVH: BroadcastVH? = null
    /**
     * Time in milliseconds of the last room entry that handleRoomClick accepted, used for its 300
     * ms debounce and shared by all room cards in this adapter.
     */
    private var lastClickTime = 0L
    /**
     * Binds data to every holder, but only room cards get an item click listener. The lambda
     * captures this item and pos at bind time, so a card moved without a rebind reports its old
     * position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<RoomItem>, pos: Int) {
        val item = getItem(pos)
        holder.setData(item)
        if (holder is WePlayRoomsVH) {
            holder.itemView.setOnClickListener { view: View ->
                handleRoomClick(
                    item,
                    pos,
                    view
                )
            }
        }
    }

    /**
     * The row's homeType doubles as the view type, and onCreateViewHolder maps that value to a
     * holder class.
     */
    override fun getItemViewType(pos: Int): Int {
        return getItem(pos).homeType
    }

    /**
     * Ignores taps on the selected card and taps within 300 ms of the previous accepted one, and
     * only an accepted tap resets lastClickTime. For example, taps at 1000 ms and 1200 ms enter a
     * room once, while a third tap at 1400 ms enters again.
     */
    private fun handleRoomClick(item: RoomItem, pos: Int, view: View) {
        val curClickTime = System.currentTimeMillis()
        if (!item.selected && curClickTime - lastClickTime > 300) {
            RoomType.enterRoom(
                EnterRoomBuilder.create(view.context)
                    .withFromPage(item.roomType)
                    .withRoomId(item.roomId)
                    .withSource("home_recommend_rooms")
            )
            lastClickTime = curClickTime
            // The category checks run top down and the first match wins; a room type that matches
            // none of them keeps the starting value "blood".
            var category = "blood"
            if (GameType.isTorviNo(item.roomType)) {
                category = "blood"
            } else if (RoomType.isBasicType(item.roomType) || GameType.isPartyWolf(item.roomType)) {
                category = "wolf"
            } else if (RoomType.isSpecialRange(item.roomType)) {
                category = "bombCat"
            } else if (RoomType.isLegacyMode(item.roomType)) {
                category = "leisure"
            } else if (item.roomType == GameType.BLOOD_TOWER_AVALON.server_type_value || GameType.isAvalon(item.roomType)) {
                category = "avalon"
            }
            // The reported position is the adapter position minus 2, so a card at adapter position
            // 2 is sent as "0" and one at position 5 as "3".
            StatInst.trackHomeRecommend(
                (pos - 2).toString(),
                category,
                item.roomId.toString()
            )
        }
    }

    /**
     * Any view type other than broadcast, card or recommend, including an unknown homeType value,
     * falls through to a room card holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<RoomItem> {
        return if (viewType == HomeEnum.Home_Type_Broadcast.id) {
            // Creating a broadcast holder also stores it in broadcastVH, so that getBroadcastVH
            // can reach it later.
            broadcastVH = BroadcastVH(
                BroadcastItemLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            broadcastVH as BroadcastVH
        } else if (viewType == HomeEnum.Home_Type_Card.id) {
            WePlayGameVH(
                WeplayGameItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), this.contentBg
            )
        } else if (viewType == HomeEnum.Home_Type_Recommend.id) {
            WePlayRecommendVH(
                WeplayRecommendItemLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            WePlayRoomsVH(
                WeplayRoomsItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Returns null until a broadcast row has been created; callers use the result to feed
     * showBroadcastInfo.
     */
    fun getBroadcastVH(): BroadcastVH? {
        return broadcastVH
    }


    /**
     * 广播信息
     */
    class BroadcastVH(private val binding: BroadcastItemLayoutBinding) :
        BaseViewHolder<RoomItem>(
            binding.root
        ) {
        /**
         * Counts every showBroadcastInfo call, including calls skipped while the flipper is
         * running, and picks the broadcast entry by modulo.
         */
        private var flipCount = 0

        /**
         * The listeners are set again on each bind; both views share one listener, which tells
         * them apart in onViewClick.
         */
        override fun setData(item: RoomItem) {
            super.setData(item)
            binding.layoutBroadcast.setOnClickListener(clickListener)
            binding.imgAction.setOnClickListener(clickListener)
        }

        private val clickListener = View.OnClickListener { v -> onViewClick(v) }

        /**
         * The broadcast area opens BroadcastListActivity and the action image opens the activity
         * center; each click is also tracked under statPage with its own label.
         */
        private fun onViewClick(v: View) {
            if (v == binding.layoutBroadcast) {
                ActivityLaunchUtil.startActivity(binding.root.context, BroadcastListActivity::class.java)
                StatInst.trackButtonClick(this.statPage, "broadcast")
            } else if (v == binding.imgAction) {
                WebViewLauncher.openActivityCenter()
                StatInst.trackButtonClick(this.statPage, "activity")
            }
        }

        /**
         * Advances the flipper by one child and fills the child now shown with the entry at
         * flipCount modulo the list size; with 3 entries, once flipCount rises to 4 the entry at
         * index 1 is used. The method returns before changing anything while the flipper is
         * auto-flipping. It expects each flipper child to be a ViewGroup whose first child is an
         * AvatarPlayerView and whose second child is a TextView.
         */
        fun showBroadcastInfo(data: HomeState) {
            flipCount++
            if (binding.layoutBroadcastInclude.broadcastFlipper.isFlipping) return
            binding.layoutBroadcastInclude.broadcastFlipper.visibility = View.VISIBLE
            binding.layoutBroadcast.visibility = View.VISIBLE
            // showNext runs before the child lookup, so displayedChild already points at the new
            // child that receives the data.
            binding.layoutBroadcastInclude.broadcastFlipper.showNext()
            val index = flipCount % CollectionUtil.listSize(data.broadcast_infos)
            val info = CollectionUtil.getAt(data.broadcast_infos, index)
            val showView = binding.layoutBroadcastInclude.broadcastFlipper.getChildAt(
                binding.layoutBroadcastInclude.broadcastFlipper.displayedChild
            )
            val player = (showView as ViewGroup).getChildAt(0) as AvatarPlayerView
            player.setAvatarUrl(info.avatar)
            player.setBorderColor(0xffefd98d.toInt())
            (showView.getChildAt(1) as TextView).text = info.content
        }

        val statPage: String
            get() = "first_page"
    }

    class WePlayGameVH(
        private val binding: WeplayGameItemLayoutBinding,
        private val topBgCallBack: TopBgCallBack
    ) : BaseViewHolder<RoomItem>(
        binding.root
    ), OnItemClickListener<WePlayTypeEnum> {
        /**
         * Timestamp for the 150 ms debounce in onItemClick, kept separately by each holder.
         */
        private var lastClickTime = 0L
        /**
         * Last type key seen, read from storage at construction with the wolfkill key as the
         * fallback both for a missing entry and for a null result. onGameSelected passes it as the
         * previous type and then replaces it.
         */
        private var preTypeName: String = StorageUser.getString(
            USER_WEPLAY_TYPE,
            WePlayTypeEnum.WePlay_Type_Wolfkill.key
        ) ?: WePlayTypeEnum.WePlay_Type_Wolfkill.key
        private var galleryAdapter: GalleryRvAdapter? = GalleryRvAdapter()

        /**
         * Sets the carousel to loop, with items spaced by the 0.73 ratio and alpha items turned
         * on, then reports the stored type and loads the type list ordered by it. preTypeName was
         * read from the same key just before, so this first onTypeChanged call receives the same
         * value twice.
         */
        init {
            binding.gameCenterRv.setAdapter(galleryAdapter)
            galleryAdapter?.setItemClickListener(this)
            binding.gameCenterRv.setLoop()
            // 给缩小效果
            binding.gameCenterRv.setIntervalRatio(0.73f)
            binding.gameCenterRv.setAlphaItem(true)

            //获取类型信息并请求选中态的类型数据以及初始化
            val typeName = StorageUser.getString(
                USER_WEPLAY_TYPE,
                WePlayTypeEnum.WePlay_Type_Wolfkill.key
            ) ?: WePlayTypeEnum.WePlay_Type_Wolfkill.key
            topBgCallBack.onTypeChanged(preTypeName, typeName)
            galleryAdapter?.setItems(WePlayTypeEnum.orderByPreference(typeName))
        }

        /**
         * The selection listener is attached on each bind, so selection changes are handled only
         * after the first setData.
         */
        override fun setData(item: RoomItem) {
            super.setData(item)
            binding.imgAvalon.setOnClickListener(clickListener)
            binding.imgTurtlesoup.setOnClickListener(clickListener)
            binding.imgDraw.setOnClickListener(clickListener)
            binding.gameCenterRv.setOnItemSelectedListener { posId ->
                onGameSelected(
                    posId
                )
            }
        }

        /**
         * Looks up the type at the selected position and falls back to the wolfkill key when the
         * adapter or the item is null. It tells the callback about the change from preTypeName,
         * then saves the new key so that a later holder restores it.
         */
        private fun onGameSelected(posId: Int) {
            val type = galleryAdapter?.items?.get(posId)
            val typeName = type?.key ?: WePlayTypeEnum.WePlay_Type_Wolfkill.key
            (WSLogUtil.logInfo("选中状态,前一个：" + preTypeName + ",后一个：" + typeName))
            topBgCallBack.onTypeChanged(preTypeName, typeName)
            preTypeName = typeName
            StorageUser.putString(USER_WEPLAY_TYPE, typeName)
        }

        val statPage: String
            get() = "first_page"

        private val clickListener = View.OnClickListener { v -> onGameEntryClick(v) }

        /**
         * Each of the three side entries opens its own room hall and tracks a stat click with a
         * matching label.
         */
        private fun onGameEntryClick(v: View) {
            if (v == binding.imgAvalon) {
                RoomHallAvalonActivity.start(binding.root.context)
                StatInst.trackButtonClick(this.statPage, "avalon")
            } else if (v == binding.imgTurtlesoup) {
                RoomHallVoiceActivity.openTurtleRoom(binding.root.context)
                StatInst.trackButtonClick(this.statPage, "turtleSoup")
            } else if (v == binding.imgDraw) {
                RoomHallVoiceActivity.openDrawRoom(binding.root.context)
                StatInst.trackButtonClick(this.statPage, "draw")
            }
        }

        /**
         * Drops taps within 150 ms of the last handled tap. A tap on the item at selectedPos
         * starts the hall for its enum id 0, 1 or 2, and another id or a null id does nothing; a
         * tap on any other item only scrolls it into place. lastClickTime is updated in both
         * cases, so a scroll tap also blocks the next 150 ms.
         */
        override fun onItemClick(position: Int, id: WePlayTypeEnum?, view: View?) {
            if (System.currentTimeMillis() - lastClickTime < 150) return
            if (position == binding.gameCenterRv.selectedPos) {
                when (id?.id) {
                    0 -> {
                        RoomHallActivity.startWolfHall(binding.root.context)
                        StatInst.trackButtonClick(this.statPage, "wolf")
                    }
                    1 -> {
                        GameRoomLauncher.launchBombCatSimple(binding.root.context, "")
                        StatInst.trackButtonClick(this.statPage, "bombCat")
                    }
                    2 -> {
                        RoomHallActivity.startTorviNo(binding.root.context)
                        StatInst.trackButtonClick(this.statPage, "blood")
                    }
                }
            } else {
                binding.gameCenterRv.smoothScrollToPosition(position)
            }
            lastClickTime = System.currentTimeMillis()
        }

        /**
         * Implemented by the adapter's owner and passed in through the adapter constructor. It is
         * called with the previous and the new type key at construction and on each carousel
         * selection.
         */
        interface TopBgCallBack {
            fun onTypeChanged(preType: String, type: String)
        }
    }

    /**
     * Adds nothing to the base holder's binding.
     */
    class WePlayRecommendVH(private val binding: WeplayRecommendItemLayoutBinding) : BaseViewHolder<RoomItem>(
        binding.root
    ) {
        override fun setData(item: RoomItem) {
            super.setData(item)
        }
    }

    /**
     * 各种房间
     */
    class WePlayRoomsVH(private val binding: WeplayRoomsItemLayoutBinding) :
        BaseViewHolder<RoomItem>(
            binding.root
        ) {
            /**
             * Each step below sets visibility for the views it controls in both outcomes, because
             * a recycled holder may still carry an earlier room's state.
             */
            override fun setData(item: RoomItem) {
            super.setData(item)
            val url: String = item.roomAvatar
            QiNiuImageUtil.showRoundImageForWebp(
                url,
                "Webp80",
                binding.ivCover,
                8,
                R.mipmap.icon_defaut_homecard
            )

            binding.tvRoomName.text = item.roomName
            // Only chartered rooms show the hot block, filled with hotValue; other rooms hide it.
            if (item.charteredRoom) {
                binding.llyHot.visibility = View.VISIBLE
                binding.tvHotNum.text = item.hotValue.toString()
            } else {
                binding.llyHot.visibility = View.GONE
            }
            // The activity badge appears only when activityImg is non-empty, and it is hidden
            // otherwise.
            if (StringUtil.isNotEmpty(item.activityImg)) {
                binding.imgHotActivity.visibility = View.VISIBLE
                ImageLoadUtils.loadRoundedImageWithPlaceholders(
                    item.activityImg,
                    binding.imgHotActivity, 0,
                    R.mipmap.icon_default_circle_avatar,
                    R.mipmap.icon_default_circle_avatar
                )
            } else {
                binding.imgHotActivity.visibility = View.GONE
            }
            val roomType: Int = item.roomType

            // Room type 21 picks its info text from voiceGame. Values 1 and 2 show the first info
            // line and the divider with different labels, and any other value hides them; all
            // three cases show the current player count.
            if (roomType == 21) {
                val voiceGameType: Int = item.voiceGame
                if (voiceGameType == 1) {
                    binding.tvRoomInfo1.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    binding.tvRoomInfo1.text = ResUtil.getString(R.string.game)
                    binding.tvRoomInfo2.text =
                        ResUtil.getFormattedString(R.string.waiting_player, item.curPlayerNum)
                } else if(voiceGameType == 2){
                    binding.tvRoomInfo1.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    binding.tvRoomInfo1.text = ResUtil.getString(R.string.wait_for_game)
                    binding.tvRoomInfo2.text =
                        ResUtil.getFormattedString(R.string.waiting_player, item.curPlayerNum)
                }else{
                    binding.tvRoomInfo1.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.tvRoomInfo2.text =
                        ResUtil.getFormattedString(R.string.waiting_player, item.curPlayerNum)
                }

            } else {
                binding.tvRoomInfo1.visibility = View.GONE
                binding.divider.visibility = View.GONE
                // With 5 players present and 8 needed, the text reports 3 missing; at 8 or more
                // players it shows the ready text with the current count.
                val plistSize = item.curPlayerNum
                val needSize = item.needPlayerNum
                if (plistSize >= needSize) {
                    binding.tvRoomInfo2.text =
                        ResUtil.getFormattedString(R.string.wait_begin_ready, plistSize)
                } else {
                    binding.tvRoomInfo2.text = ResUtil.getFormattedString(
                        R.string.need_player_count,
                        needSize - plistSize
                    )
                }
            }

            // The first match wins among these type checks, so their order decides the label when
            // a type could match more than one; unmatched types get the wolf_hall text with no
            // icon.
            if (RoomType.isLegacyMode(roomType)) {
                binding.imgType.visibility = View.GONE
                val gameType = item.gameType
                // Legacy-mode rooms are labelled by gameType instead of roomType, and an unknown
                // gameType gets the wolf_hall text.
                if (gameType == VoiceRoomType.Friend.id) {
                    binding.tvRoomType.text = ResUtil.getString(R.string.chat)
                    binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_chat)
                } else if (gameType == VoiceRoomType.Music.id) {
                    binding.tvRoomType.text = ResUtil.getString(R.string.music)
                    binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_music)
                } else if (gameType == VoiceRoomType.Interact.id) {
                    binding.tvRoomType.text = ResUtil.getString(R.string.klass)
                    binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_interact)
                } else if (gameType == VoiceRoomType.Marry.id) {
                    binding.tvRoomType.text = ResUtil.getString(R.string.marry_mode)
                    binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_marry)
                } else {
                    binding.tvRoomType.text = ResUtil.getString(R.string.wolf_hall)
                    binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_chat)
                }
            } else if (RoomType.isBasicType(roomType)) {
                binding.imgType.visibility = View.VISIBLE
                binding.imgType.setImageResource(R.mipmap.wolf_hall)
                binding.tvRoomType.text = ResUtil.getString(R.string.normal) + GameType.find(roomType).type_name
                binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_game)
            } else if (GameType.isPartyWolf(roomType)) {
                binding.imgType.visibility = View.VISIBLE
                binding.imgType.setImageResource(R.mipmap.wolf_hall)
                // An empty mode name falls back to the party_wolf label; the TorviNo branch below
                // follows the same rule with blood_tower_advanced_hall.
                if (GameType.findPartyWolfModeName(roomType).isNotEmpty()) {
                    binding.tvRoomType.text =
                        ResUtil.getString(R.string.normal) + GameType.findPartyWolfModeName(roomType)
                } else {
                    binding.tvRoomType.text = ResUtil.getString(R.string.party_wolf)
                }
                binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_game)
            } else if(roomType == GameType.BLOOD_TOWER_AVALON.server_type_value || GameType.isAvalon(roomType)) {
                binding.imgType.visibility = View.VISIBLE
                binding.imgType.setImageResource(R.mipmap.icon_room_label_jibo)
                binding.tvRoomType.text = ResUtil.getString(R.string.avalon_title)
                binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_game)
            } else if (GameType.isTorviNo(roomType)) {
                binding.imgType.visibility = View.VISIBLE
                binding.imgType.setImageResource(R.mipmap.icon_room_label_colorful)
                if (GameType.findTorviNoModeName(roomType).isNotEmpty()) {
                    binding.tvRoomType.text =
                        ResUtil.getString(R.string.blood_tower) + GameType.findTorviNoModeName(
                            roomType
                        )
                } else {
                    binding.tvRoomType.text = ResUtil.getString(R.string.blood_tower_advanced_hall)
                }
                binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_game)
            } else if (RoomType.isSpecialRange(roomType)) {
                binding.imgType.visibility = View.VISIBLE
                binding.imgType.setImageResource(R.mipmap.icon_room_label_bomb)
                binding.tvRoomType.text = ResUtil.getString(R.string.bomb_cat)
                binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_game)
            } else {
                binding.imgType.visibility = View.GONE
                binding.tvRoomType.text = ResUtil.getString(R.string.wolf_hall)
                binding.tvRoomType.setBackgroundResource(R.drawable.bg_room_type_chat)
            }

            // This runs after the type branches, so for a selected card it hides imgType even
            // where a branch made it visible, and it blanks the player text set above.
            if (!item.selected) {
                binding.tvRoomName.setBackgroundResource(R.color.transparent)
                binding.tvRoomInfo2.setBackgroundResource(R.color.transparent)
                binding.tvRoomType.visibility = View.VISIBLE
                binding.ivCoverBorder.setBackgroundResource(R.drawable.bg_card_view_tab_unselected_border)
            } else {
                binding.tvRoomName.setBackgroundResource(R.drawable.bg_room_title_center)
                binding.tvRoomInfo2.text = ""
                binding.tvRoomInfo2.setBackgroundResource(R.drawable.bg_roominfo_center)
                binding.tvRoomType.visibility = View.GONE
                binding.imgType.visibility = View.GONE
                binding.ivCoverBorder.setBackgroundResource(R.drawable.bg_card_view_tab_selected_border)
            }

        }
    }

    companion object {
        /**
         * Storage key shared by the carousel's read at construction and its write in
         * onGameSelected.
         */
        private const val USER_WEPLAY_TYPE = "__WEPLAY_TYPE__"
    }
}
