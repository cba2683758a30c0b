/*
 * Renders the seats of an Avalon room: ten seat views with matching ready icons, tag rows and
 * identity-label rows, all held in parallel lists where index i is seat i+1. refresh fills those
 * lists from the activity's seat binding and wires the click handlers. onStop picks the fast (six
 * visible seats) or large (ten seats) constraint layout when the room's game type changes, then
 * rebinds every seat from activity.roomInfo. Profiles of seated players are fetched through
 * activity.fetchUsers and applied in the companion's bindSeatPlayer. showRoles, showTags,
 * showIdentityLabels and updateSpeakers redraw in-game overlays from roomInfo, gameInfo and the
 * view model; refresh must run before any of these, because each loop walks the lists it fills.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.AvalonRoomSeatBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.model.AvalonIdentityEnum
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonTag
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.game_common.model.RoomCommonInfo
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView

class SeatUAHandlerAvalon(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra) {
    /**
     * Seat views in seat order: index 0 is bossView (seat 1) and index 9 is user9 (seat 10). Every
     * other list here uses the same indexing, so they must be filled in the same order.
     */
    private val seatViews: MutableList<RoomSeatView> = mutableListOf()
    private val readyIcons: MutableList<ImageView> = mutableListOf()
    private val tagLayouts: MutableList<LinearLayoutCompat> = mutableListOf()
    private val labelLayouts: MutableList<LinearLayoutCompat> = mutableListOf()
    /**
     * Game type whose layout is on screen now. It starts at the fast value, so a first onStop
     * whose room is already fast returns early and keeps the layout as inflated.
     */
    private var currentGameType: Int = GameType.AVALON_FAST.server_type_value
    private val binding: AvalonRoomSeatBinding

    init {
        binding = vra.binding.seatLayout
    }

    /**
     * Clears every horizontal and vertical anchor and the chain style before a layout sets new
     * ones. Without this, constraints from the other layout remain: user3 sits at topToTop in the
     * large layout, and in the fast layout it gains bottomToBottom, so it would end up anchored to
     * both the top and the bottom of the parent.
     */
    private fun resetLayoutParams(params: ConstraintLayout.LayoutParams) {
        params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
        params.leftToRight = ConstraintLayout.LayoutParams.UNSET

        params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
        params.rightToRight = ConstraintLayout.LayoutParams.UNSET

        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = ConstraintLayout.LayoutParams.UNSET

        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET

        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
    }

    /**
     * Runs when the tapped seat has no player. A user who is already seated gets a toast and stays
     * put, whatever the lock state. Otherwise a locked seat does nothing and an unlocked one sends
     * sitDown with the 1-based seat number.
     */
    private fun handleEmptySeatClick(seat: Int, isLock: Boolean) {
        val vm = activity.viewModel
        if (vm.isSelfSitDown()) {
            ToastUtil.show2(ResUtil.getString(R.string.avalon_seat_taken))
            return
        }
        if (!isLock) {
            vm.sitDown(seat)
        }
    }

    /**
     * Shows a magic emoji on the seat only when the view model's entry for this seat targets the
     * uid seated there now. An entry aimed at an earlier occupant, or an emoji id the config does
     * not know, clears the emoji. An empty seat (null player) leaves the view as it is.
     */
    private fun updateMagicEmoji(seat: Int, roomSeatView: RoomSeatView, player: Player?) {
        if (player == null) {
            return
        }
        val seatEmojiInfo = activity.viewModel.magicEmojiMap.get(seat)
        if (seatEmojiInfo != null && seatEmojiInfo.target_uid == player.uid) {
            val magicEmoji = ConfigProvider.getInstance().getMagicEmoji(
                seatEmojiInfo.magic_emoji_id
            )
            if (magicEmoji != null) {
                roomSeatView.showMagicEmoji(magicEmoji, seatEmojiInfo.end_time)
            } else {
                roomSeatView.clearMagicEmoji()
            }
        } else {
            roomSeatView.clearMagicEmoji()
        }
    }

    private fun bindSeatClick(seat: Int, roomSeatView: RoomSeatView) {
        // roomInfo, the player and the lock list are read when the click happens, not when it is
        // bound, so the handler follows seat changes without being rebound.
        roomSeatView.setOnClickListener { v ->
            val roomInfo: AvalonRoomInfo? = activity.roomInfo
            val player = roomInfo?.findPlayerBySeat(seat)
            val isLock = roomInfo?.lockSeatList?.contains(seat) ?: false

            // An occupied seat opens the identity dialog for that player, and only if a
            // DialogUAHandler is registered on the activity.
            if (player == null) {
                handleEmptySeatClick(seat, isLock)
            } else {
                // 显示身份牌
                val uaHandlerDialog =
                    activity.findByClass(
                        DialogUAHandler::class.java
                    )
                uaHandlerDialog?.showPlayerIdentityDialog(player.uid)
            }
        }
    }

    /**
     * Rebuilds the four parallel lists from the binding, clearing them first so repeated refresh
     * calls do not append duplicates. It then gives each seat view its 1-based number for styling
     * and click handling.
     */
    private fun bindSeatViews() {
        seatViews.clear()
        seatViews.add(binding.bossView)
        seatViews.add(binding.user1)
        seatViews.add(binding.user2)
        seatViews.add(binding.user3)
        seatViews.add(binding.user4)
        seatViews.add(binding.user5)
        seatViews.add(binding.user6)
        seatViews.add(binding.user7)
        seatViews.add(binding.user8)
        seatViews.add(binding.user9)

        readyIcons.clear()
        readyIcons.add(binding.bossReady)
        readyIcons.add(binding.userReady1)
        readyIcons.add(binding.userReady2)
        readyIcons.add(binding.userReady3)
        readyIcons.add(binding.userReady4)
        readyIcons.add(binding.userReady5)
        readyIcons.add(binding.userReady6)
        readyIcons.add(binding.userReady7)
        readyIcons.add(binding.userReady8)
        readyIcons.add(binding.userReady9)

        tagLayouts.clear()
        tagLayouts.add(binding.bossTagLay)
        tagLayouts.add(binding.userTagLay1)
        tagLayouts.add(binding.userTagLay2)
        tagLayouts.add(binding.userTagLay3)
        tagLayouts.add(binding.userTagLay4)
        tagLayouts.add(binding.userTagLay5)
        tagLayouts.add(binding.userTagLay6)
        tagLayouts.add(binding.userTagLay7)
        tagLayouts.add(binding.userTagLay8)
        tagLayouts.add(binding.userTagLay9)

        labelLayouts.clear()
        labelLayouts.add(binding.bossLabLay)
        labelLayouts.add(binding.userLabLay1)
        labelLayouts.add(binding.userLabLay2)
        labelLayouts.add(binding.userLabLay3)
        labelLayouts.add(binding.userLabLay4)
        labelLayouts.add(binding.userLabLay5)
        labelLayouts.add(binding.userLabLay6)
        labelLayouts.add(binding.userLabLay7)
        labelLayouts.add(binding.userLabLay8)
        labelLayouts.add(binding.userLabLay9)

        // Example: i = 0 gives bossView seat 1, and i = 9 gives user9 seat 10.
        for (i in 0 until seatViews.size) {
            val roomSeatView = seatViews.get(i)
            roomSeatView.setAvalonStyle(i + 1)
            bindSeatClick(i + 1, roomSeatView)
        }
    }

    /**
     * Ten-seat arrangement. The top row chains bossView, user1 to user4 under the parent top, and
     * the bottom row chains user5 to user9 on the parent bottom. Each chain head sets
     * CHAIN_SPREAD_INSIDE, and the hidden seats from the fast layout are made visible again.
     */
    private fun applyLargeLayout() {
        binding.user9.visibility = View.VISIBLE
        binding.user8.visibility = View.VISIBLE
        binding.user7.visibility = View.VISIBLE
        binding.user6.visibility = View.VISIBLE

        binding.bossView.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = binding.user1.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            }
            it.layoutParams = params

            // Top-row seats call setMicLayout with 0 and false; bottom-row seats below use -180
            // and true. All of them use the same seat dimension.
            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user1.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.bossView.id
                rightToLeft = binding.user2.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user2.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user1.id
                rightToLeft = binding.user3.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user3.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user2.id
                rightToLeft = binding.user4.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user4.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user3.id
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        // user5 starts the bottom chain: leftToLeft is the parent and the chain style is set on
        // it, as on bossView for the top row.
        binding.user5.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = binding.user6.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user6.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user5.id
                rightToLeft = binding.user7.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user7.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user6.id
                rightToLeft = binding.user8.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user8.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user7.id
                rightToLeft = binding.user9.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user9.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user8.id
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }
    }

    /**
     * Six-seat arrangement. The top row is bossView, user1 and user2, and the bottom row is user3
     * to user5. user6 to user9 are hidden and their constraints are cleared.
     */
    private fun applyFastLayout() {
        binding.user9.visibility = View.GONE
        binding.user8.visibility = View.GONE
        binding.user7.visibility = View.GONE
        binding.user6.visibility = View.GONE

        binding.bossView.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = binding.user1.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user1.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.bossView.id
                rightToLeft = binding.user2.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user2.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user1.id
                // user2 now closes the top chain against the parent's right edge, where the large
                // layout pointed it at user3.
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user3.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = binding.user4.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user4.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user3.id
                rightToLeft = binding.user5.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        binding.user5.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            params.apply {
                leftToRight = binding.user4.id
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            it.layoutParams = params

            it.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))
        }

        // The hidden seats only get their anchors reset, so none of them still points at a view
        // whose constraints were just changed.
        binding.user6.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            it.layoutParams = params
        }

        binding.user7.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            it.layoutParams = params
        }

        binding.user8.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            it.layoutParams = params
        }

        binding.user9.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            resetLayoutParams(params)
            it.layoutParams = params
        }
    }

    /**
     * Rebinds every seat from activity.roomInfo: occupant, lock, mic ban, ready icon and magic
     * emoji. It then redraws roles when a game is in progress. With a null roomInfo, every seat
     * binds as empty and unlocked.
     */
    private fun updateSeats() {
        // 位子变化
        val roomInfo = activity.roomInfo
        for (i in 0 until seatViews.size) {
            val seat = i + 1
            val roomSeatView = seatViews.get(i)
            val player = roomInfo?.findPlayerBySeat(seat)
            val isLockSeat = roomInfo?.lockSeatList?.contains(seat) ?: false

            val isMuteMic: Boolean = roomInfo?.forbiddenMicSeat?.contains(seat) ?: false

            // The ready icon comes from the parallel list at the same index as the seat view.
            val readyIv: ImageView = CollectionUtil.getAt(readyIcons, i)
            this.bindSeat(roomSeatView, readyIv, player, isLockSeat, isMuteMic)

            // 更新魔法表情
            updateMagicEmoji(seat, roomSeatView, player)
        }

        // 加上角色
        if (roomInfo != null && roomInfo.isGaming()) {
            showRoles()
        }
    }

    /**
     * Switches the layout only when the game type differs from the one applied last, so repeated
     * onStop calls do not redo the constraints. A null roomInfo counts as the fast type.
     */
    private fun updateLayoutForGameType() {
        val roomInfo: RoomCommonInfo? = activity.roomInfo
        val gameType = roomInfo?.gameType ?: GameType.AVALON_FAST.server_type_value
        if (currentGameType == gameType) {
            // 类型未变化，无需更新布局
            return
        }
        currentGameType = gameType
        // Any game type other than the fast value, including unknown ones, gets the ten-seat
        // layout.
        if (gameType == GameType.AVALON_FAST.server_type_value) {
            // 快速模式：6 个座位
            applyFastLayout()
        } else {
            // 其他模式：10 个座位
            applyLargeLayout()
        }
    }

    /**
     * Draws one seat. Empty seats show the locked, unlocking or empty state with the white number
     * style. Occupied seats set the ready icon and ask the activity for the user's profile, and
     * that profile is applied later in bindSeatPlayer.
     */
    private fun bindSeat(
        roomSeatView: RoomSeatView,
        readyIv: ImageView,
        player: Player?,
        isLockSeat: Boolean,
        isMuteMic: Boolean
    ) {
        if (player == null) {
            // 无人坐下
            if (isLockSeat) {
                roomSeatView.setLocked()
            } else if (roomSeatView.isLocked()) {
                roomSeatView.unlockIfLocked()
            } else {
                roomSeatView.setEmpty()
            }
            roomSeatView.setNumberStyle(R.drawable.blood_twua_handler_seat_drawable, Color.parseColor("#FFFFFF"))
            readyIv.visibility = View.GONE
        } else {
            // 获取用户详细信息
            val roomInfo = activity.roomInfo
            if (roomInfo != null && roomInfo.isGaming()) {
                // 游戏中隐藏准备图标
                readyIv.visibility = View.GONE
            } else {
                // Outside a game the ready icon shows when the player is ready or is the room
                // owner. Example: an owner who has not pressed ready still shows it.
                val isMaster = roomInfo != null && roomInfo.isRoomOwner(player.uid)
                readyIv.visibility = if (player.ready || isMaster) View.VISIBLE else View.GONE
            }

            // The callback carries this player and view so that bindSeatPlayer can fill them in
            // once fetchUsers delivers the user list.
            activity.fetchUsers(listOf(player.uid), SeatUAHandlerDataCallback(player, roomSeatView, this))
        }

        // showTags rebuilds the tag rows of all seats, not just this one, so one updateSeats pass
        // rebuilds them once per seat.
        showTags()

        if (isMuteMic) {
            roomSeatView.showMute()
        } else {
            roomSeatView.hideMute()
        }
    }

    /**
     * Only rebuilds the view lists and click handlers. Layout and seat contents are drawn in
     * onStop.
     */
    override fun refresh() {
        bindSeatViews()
    }

    override fun onStart() {
        // nothing
    }

    /**
     * Layout runs before updateSeats so that seats are bound after user6 to user9 have been shown
     * or hidden.
     */
    override fun onStop() {
        updateLayoutForGameType()
        updateSeats()
    }

    fun showSeats() {
        binding.root.visibility = View.VISIBLE
    }

    fun hideSeats() {
        binding.root.visibility = View.GONE
    }

    /**
     * @param seat 从0开始
     */
    fun showSeatMagicEmoji(magicEmojiId: Long, seat: Int, endTime: Long) {
        // Unlike the other methods here, seat is used directly as the list index, so a 0-based 3
        // draws on user3, which is seat 4. An unknown emoji id draws nothing.
        val magicEmoji = ConfigProvider.getInstance().getMagicEmoji(magicEmojiId)
        if (magicEmoji != null) {
            seatViews[seat].showMagicEmoji(magicEmoji, endTime)
        }
    }

    /**
     * Rebuilds the small identity badges from the view model's local tags for each seated player,
     * and only during a game. Tags with no AvalonIdentityEnum match are skipped, yet the row still
     * becomes visible even if every tag was skipped. Empty seats lose their badges but keep their
     * current visibility.
     */
    fun showIdentityLabels() {
        val roomInfo = activity.roomInfo
        for (i in 0 until labelLayouts.size) {
            val seat = i + 1
            val container = labelLayouts[i]
            container.removeAllViews()
            val player = roomInfo?.findPlayerBySeat(seat)
            if (player != null) {
                val localTags = activity.viewModel.getLocalTags(player.uid)
                if (localTags.isNotEmpty() && roomInfo?.isGaming() == true) {
                    for (tag in localTags) {
                        val identityEnum = AvalonIdentityEnum.findIdentity(tag)
                        if (identityEnum == null) {
                            continue
                        }

                        val textView = TextView(activity)
                        val layoutParams = LinearLayoutCompat.LayoutParams(
                            DimenUtil.dp2px(12f), DimenUtil.dp2px(12f)
                        )
                        textView.setLayoutParams(layoutParams)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                        textView.setGravity(Gravity.CENTER)
                        textView.setText(identityEnum.res_text)
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        val bgColorInt = identityEnum.bgColor
                        // 设置文本视图的背景颜色和圆角半径
                        val gd = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                bgColorInt,
                                bgColorInt
                            )
                        )
                        // Both gradient stops use the same colour, which gives a flat fill with
                        // rounded corners.
                        gd.setCornerRadius(ResUtil.getDimenPixelSize(R.dimen.seat_ua_handler_avalon_dimen).toFloat())
                        textView.background = gd
                        container.addView(textView)
                    }
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clears every seat's role and highlight, then applies the roles in gameInfo.playerList. It
     * does nothing outside a game or without roomInfo.
     */
    fun showRoles() {
        val roomInfo = activity.roomInfo ?: return
        if (!roomInfo.isGaming()) {
            return
        }

        // 重置位置上配置信息
        for (i in 0 until seatViews.size) {
            val player = seatViews[i]
            player.setAvalonRole(true, null)
            player.setHighlighted(false)
        }

        // 更新发言人信息
        val uid = activity.gameInfo?.speakInfo?.uid ?: 0L
        val players = activity.gameInfo?.playerList ?: ArrayList()
        for (player in players) {
            // player.seat is 1-based, so seat 1 maps to index 0.
            val seat = CollectionUtil.getAt(seatViews, player.seat - 1)
            val avalonRoleEnum = AvalonRole.findByRoleValue(player.role)

            // 设置角色
            seat?.setAvalonRole(true, avalonRoleEnum)

            // 更新发言信息
            if (player.uid == uid) {
                seat.setWhiteStyle()
            } else if (UserInfoProvider.getInstance().isCurrentUser(player.uid)) {
                seat.setHighlighted(true)
            }
        }
    }

    /**
     * Starts or stops the mic animation on each seat from speakerMap, keyed by uid. Each seated
     * player's entry is removed from the caller's map. Afterwards the map holds only uids that
     * have no seat here.
     */
    fun updateSpeakers(speakerMap: HashMap<Long, Boolean>) {
        for (i in 0 until seatViews.size) {
            val seat = i + 1
            val roomInfo = activity.roomInfo
            val player = roomInfo?.findPlayerBySeat(seat)
            val seatView = seatViews[i]

            if (player == null) {
                // 未坐下的位子不需要显示 mic 动画
                seatView.hideMic()
            } else {
                val uid = player.uid
                val isSpeaking = speakerMap.remove(uid) ?: false
                if (isSpeaking) {
                    val user = activity.viewModel.getUser(uid)
                    // A user unknown to the view model gets mic id 0.
                    seatView.showMicWebp(if (user == null) 0 else user.currentMicId)
                } else {
                    seatView.hideMic()
                }
            }
        }
    }


    /**
     * Rebuilds every seat's tag row from the gameInfo player at that seat. Outside a game all rows
     * are hidden. Tags that map to AvalonTag.Unknown are skipped. A player with a non-null tag
     * list still gets a visible row, even when every tag was skipped.
     */
    fun showTags() {
        for (i in 0 until tagLayouts.size) {
            val container = tagLayouts[i]
            container.removeAllViews()
            val roomInfo = activity.roomInfo
            if (roomInfo == null || !roomInfo.isGaming()) {
                // 非游戏中不显示其他配置
                container.visibility = View.GONE
                continue
            }
            val player = activity.gameInfo?.findPlayerBySeat(i + 1)
            val tags = player?.tags
            if (tags != null) {
                for (j in tags.indices) {
                    val tagValue = tags[j]
                    val tag = AvalonTag.fromTagValue(tagValue)
                    if (tag == AvalonTag.Unknown) {
                        continue
                    }
                    val textView = TextView(activity)
                    val layoutParams =
                        LinearLayoutCompat.LayoutParams(DimenUtil.dp2px(28f), DimenUtil.dp2px(14f))
                    layoutParams.bottomMargin = DimenUtil.dp2px(2f)
                    textView.setLayoutParams(layoutParams)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    textView.setGravity(Gravity.CENTER)
                    textView.setText(tag.tagName)
                    textView.setTextColor(tag.tagTextColor)
                    textView.setBackgroundResource(tag.tagBgRes)
                    container.addView(textView)
                }
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Seat user loaded; SeatUAHandlerDataCallback passes it on.
         */
        @JvmStatic
        fun onSeatDataLoaded(player: Player, roomSeatView: RoomSeatView, handler: SeatUAHandlerAvalon, users: List<IUser>?) {
            // A null user list is treated as empty, so the profile is left alone but the status
            // and host role are still applied.
            bindSeatPlayer(player, roomSeatView, handler, users ?: emptyList())
        }

        /**
         * Applies a fetched profile: it binds the first user, highlights the seat if that user is
         * the current user, toggles the offline status and, outside a game, marks the room owner
         * as Host. During a game, roles are left to showRoles.
         */
        private fun bindSeatPlayer(
            player: Player,
            roomSeatView: RoomSeatView,
            handler: SeatUAHandlerAvalon,
            users: List<IUser>
        ) {
            val user = users.firstOrNull()
            if (user != null) {
                roomSeatView.bindUser(user)
                roomSeatView.setHighlighted(
                    UserInfoProvider.getInstance().isCurrentUser(
                        user.uid
                    )
                )
            }

            // The status indicator shows for every state except the online value.
            if (player.state == PlayerState.OnLine.server_state_value) {
                roomSeatView.avatarView?.hideStatus()
            } else {
                roomSeatView.avatarView?.showStatus()
            }

            val roomInfo = handler.activity.roomInfo
            if (roomInfo == null || !roomInfo.isGaming()) {
                // 非游戏中显示房主
                val isMaster = roomInfo != null && roomInfo.isRoomOwner(player.uid)
                if (isMaster) {
                    roomSeatView.setAvalonRole(false, AvalonRole.Host)
                } else {
                    roomSeatView.setAvalonRole(false, null)
                }
            }
        }
    }
}
