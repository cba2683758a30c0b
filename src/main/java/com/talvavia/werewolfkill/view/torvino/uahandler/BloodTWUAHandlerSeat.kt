/*
 * Owns the sixteen seat views of a game room screen: it lays them out for one of two seat modes,
 * binds each seat from the activity's gameInfo, and routes taps to seat actions. The shared state
 * is the seatViews list, indexed by seat number, with bossView at 0 and user1 to user15 at 1 to
 * 15. onStop must fill that list before refreshPromotion runs, since every later lookup indexes
 * into it. Seat data flows from gameInfo.seatInfoMap into bindPartyWolfSeat or bindBloodSeat, and
 * after activity.loadUser into the companion's bind*SeatUser. Taps flow through onSeatClick into a
 * bottom sheet, a player dialog or a sit-down request.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.dialog.WKBottomSheetDialog
import com.talvavia.ui.dialog.listener.OnItemClickListener
import com.talvavia.ui.dialog.module.SheetItem
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.view.torvino.bean.SeatStatus
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTWPlayerDialog
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView

/**
 * Handler bound to a TorviNoRoomActivity; every layout change and dialog goes through the
 * activity's binding, viewModel and gameInfo.
 */
class BloodTWUAHandlerSeat(bloodTwActivity: TorviNoRoomActivity) :
    UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity) {

    /**
     * Static entry points for the seat-user callbacks, plus the click, sheet and tag handlers the
     * instance lambdas forward to; each takes the handler explicitly instead of capturing it.
     */
    companion object {
        /**
         * Party wolf seat user loaded; SeatUserCallback passes it on.
         */
        @JvmStatic
        fun onSeatUserLoaded(view: RoomSeatView, info: SeatInfo, handler: BloodTWUAHandlerSeat, user: IUser) {
            bindPartyWolfSeatUser(view, info, handler, user)
        }

        /**
         * Blood tower seat user loaded; SeatRefreshCallback passes it on.
         */
        @JvmStatic
        fun onRefreshUserLoaded(view: RoomSeatView, info: SeatInfo, handler: BloodTWUAHandlerSeat, user: IUser) {
            bindBloodSeatUser(view, info, handler, user)
        }

        /**
         * Finishes a party-wolf seat once its user has loaded. It binds the user, forces seat 0 to
         * role 1, and applies the current-user background on other seats. It then looks up and
         * sets the party-wolf role, and sets the left or present marker from the seat status.
         */
        private fun bindPartyWolfSeatUser(
            view: RoomSeatView,
            info: SeatInfo,
            handler: BloodTWUAHandlerSeat,
            u: IUser
        ) {
            view.bindUser(u)
            // This mutates the shared SeatInfo, so seat 0 always resolves to role 1 no matter what
            // the server sent; the role lookup below depends on it.
            if (info.seat == 0) {
                info.role = 1
            }
            // Only the signed-in user's own seat, outside seat 0, gets its background replaced
            // here; every other seat keeps the background set earlier by bindPartyWolfSeat.
            if (UserInfoProvider.getInstance().isCurrentUser(u.uid) && info.seat != 0) {
                val resId: Int =
                    if (info.seat == 0) R.drawable.blood_twua_handler_seat_res_id else R.drawable.blood_twua_handler_seat_res_id_2
                view.setNoBackground(resId)
            }
            // The role may be null when the config has no entry for info.role; setPartyWolfRole
            // receives it as is, and the role-1 branch below is then skipped.
            val pwRole = PartyWolfConfigProvider.getInstance().value.getRole(info.role)
            view.setPartyWolfRole(pwRole)
            // Role 1 is the role forced onto seat 0 above, so seat 0's view gets its visibility
            // updated from the user's storyTellerLevel.
            if (pwRole != null && pwRole.roleId == 1) {
                view.updateTorviNoVisibility(u.storyTellerLevel)
            }

            // Only Offline and Quit mark the seat as left; Seat and Leave both clear the marker in
            // the else branch.
            if (info.status == SeatStatus.Offline || info.status == SeatStatus.Quit) {
                if (info.seat == 0) {
                    val playerStatusView = view.avatarView?.binding?.torviNoPlayerStatus
                    // The marker is read before setLeft runs below, so the dialog fires once when
                    // seat 0 turns Offline or Quit. Later rebinds of the same departure find the
                    // marker set and skip it. After clearLeft, a new departure shows it again.
                    val bLeaved = playerStatusView?.isLeft() == true
                    // 一些特殊情况下需要进房后弹框，判断有没有触发过
                    if (!bLeaved) {
                        handler.showMessageDialog()
                    }
                }
                view.avatarView?.binding?.torviNoPlayerStatus?.setLeft()
            } else {
                view.avatarView?.binding?.torviNoPlayerStatus?.clearLeft()
            }
        }

        /**
         * Blood-tower counterpart of bindPartyWolfSeatUser. The steps are the same, but the role
         * comes from BTConfigProvider and is applied with setTorviNoRole.
         */
        private fun bindBloodSeatUser(
            view: RoomSeatView,
            info: SeatInfo,
            handler: BloodTWUAHandlerSeat,
            u: IUser
        ) {
            view.bindUser(u)
            // Forcing role 1 on seat 0 keeps the BTConfigProvider lookup and the storyTellerLevel
            // check below consistent with the party-wolf path.
            if (info.seat == 0) {
                info.role = 1
            }
            if (UserInfoProvider.getInstance().isCurrentUser(u.uid) && info.seat != 0) {
                val resId =
                    if (info.seat == 0) R.drawable.blood_twua_handler_seat_res_id else R.drawable.blood_twua_handler_seat_res_id_2
                view.setNoBackground(resId)
            }
            val role = BTConfigProvider.getInstance().value.getRole(info.role)
            view.setTorviNoRole(role)
            if (role != null && role.roleId == 1) {
                view.updateTorviNoVisibility(u.storyTellerLevel)
            }
            // This follows the same once-per-departure rule as the party-wolf path. The isLeft
            // check comes before setLeft, so showMessageDialog runs only on the first bind after
            // seat 0 goes Offline or Quit.
            if (info.status == SeatStatus.Offline || info.status == SeatStatus.Quit) {
                if (info.seat == 0) {
                    val playerStatusView = view.avatarView?.binding?.torviNoPlayerStatus
                    val bLeaved = playerStatusView?.isLeft() == true
                    // 一些特殊情况下需要进房后弹框，判断有没有触发过
                    if (!bLeaved) {
                        handler.showMessageDialog()
                    }
                }
                view.avatarView?.binding?.torviNoPlayerStatus?.setLeft()
            } else {
                view.avatarView?.binding?.torviNoPlayerStatus?.clearLeft()
            }
        }

        /**
         * Dispatches a tap on the seat at this index. A seat number missing from seatInfoMap
         * counts as Empty. Empty and Locked seats go to onClickEmptySeat, and occupied or departed
         * seats open the player dialog.
         */
        private fun onSeatClick(handler: BloodTWUAHandlerSeat, seatNumber: Int, view: View) {
            // Before gameInfo exists, taps do nothing.
            val gameInfo = handler.activity.gameInfo ?: return
            val seatInfo = gameInfo.seatInfoMap[seatNumber]
            // A missing map entry is treated as an open seat. For example, tapping index 7 with no
            // entry 7 calls onClickEmptySeat(isFirstSeatSelf, 7, Empty).
            if (seatInfo == null) {
                handler.onClickEmptySeat(gameInfo.isFirstSeatSelf, seatNumber, SeatStatus.Empty)
            } else {
                when (seatInfo.status) {
                    SeatStatus.Empty, SeatStatus.Locked -> {
                        handler.onClickEmptySeat(
                            gameInfo.isFirstSeatSelf,
                            seatNumber,
                            seatInfo.status
                        )
                    }

                    // Any status that still carries a userId, including Offline and Quit, opens
                    // the profile dialog for that userId.
                    SeatStatus.Seat, SeatStatus.Leave, SeatStatus.Quit, SeatStatus.Offline ->
                        handler.showPlayerDialog(seatInfo.userId)

                    else->{

                    }
                }
            }
        }

        /**
         * Acts on a bottom-sheet choice. The item tag decides the action, while status and
         * isForbidMic are the values captured when the sheet was built, not re-read now.
         */
        private fun onSheetItemClick(
            handler: BloodTWUAHandlerSeat,
            seatNumber: Int,
            status: SeatStatus,
            isForbidMic: Boolean,
            item: SheetItem,
            position: Int
        ) {
            when (item.tag) {
                // Tag 1 is the lock item and tag 2 the unlock item. The second argument is true
                // only when the sheet was opened for an Empty seat. A Locked seat therefore sends
                // false, and the same call unlocks it.
                1, 2 -> {
                    handler.activity.viewModel.lockSeat(
                        seatNumber,
                        status == SeatStatus.Empty
                    )
                }

                // Tags 3 and 4 toggle the mic. For example, seat 5 not forbidden shows tag 3, and
                // choosing it calls forbidMic(5, true).
                3, 4 -> {
                    handler.activity.viewModel.forbidMic(seatNumber, !isForbidMic)
                }
            }
        }

        /**
         * Applies a seat-number to tag-list map from the torviNoTags observer. getOrNull drops
         * keys outside 0 to 15 instead of throwing, and seats missing from the map keep their
         * current tags.
         */
        private fun onBloodMapChanged(
            handler: BloodTWUAHandlerSeat,
            map: Map<@JvmSuppressWildcards Int, @JvmSuppressWildcards List<TorviNoConfig.Tag>>
        ) {
            for (entry in map.entries) {
                handler.seatViews.getOrNull(entry.key)?.setBloodTags(entry.value)
            }
        }

        /**
         * Same as onBloodMapChanged, but for party-wolf tags from partyWolfSeatTagsLive.
         */
        private fun onPartyWolfMapChanged(
            handler: BloodTWUAHandlerSeat,
            map: Map<@JvmSuppressWildcards Int, @JvmSuppressWildcards List<PartyWolfConfig.Tag>>
        ) {
            for (entry in map.entries) {
                handler.seatViews.getOrNull(entry.key)?.setPartyWolfTags(entry.value)
            }
        }
    }

    /**
     * Index equals seat number. It stays empty until onStop runs initSeatViews, and until then
     * refreshes and tag updates touch no views.
     */
    private val seatViews = mutableListOf<RoomSeatView>()

    /**
     * Last applied seat mode. It starts at 2, so a room whose mode is 2 or unknown keeps the
     * inflated layout until the mode changes.
     */
    private var bloodNumMode: Int = 2

    /**
     * Fills seatViews, then wires click listeners that iterate it; reversing the order would
     * attach no listeners, because the list would still be empty.
     */
    override fun onStop() {
        initSeatViews()
        setSeatClickListeners()
    }

    /**
     * Relayouts first and then rebinds, so seat content is drawn into the layout that matches the
     * current mode.
     */
    override fun refreshPromotion() {
        updateLayoutByBloodNum()
        updateAllSeatViews()
    }

    /**
     * seatNumber must index seatViews, 0 to 15 once onStop has run. A direct index outside that
     * range throws.
     */
    fun playEmoji(emojiId: Int, seatNumber: Int, duration: Int) {
        val emoji = ConfigProvider.getInstance().getEmoji(emojiId)
        seatViews[seatNumber].showEmojiSafely(emoji, duration)
    }

    /**
     * An unknown magicEmojiId yields null, and nothing is shown or cleared.
     */
    fun playMagicEmoji(magicEmojiId: Long, seatNumber: Int, endTime: Long) {
        val magicEmoji = ConfigProvider.getInstance().getMagicEmoji(magicEmojiId)
        if (magicEmoji != null) {
            seatViews[seatNumber].showMagicEmoji(magicEmoji,endTime)
        }
    }


    /**
     * Returns the backing list itself, so callers see the views added by initSeatViews even if
     * they fetched it earlier.
     */
    fun getSeatViews(): List<RoomSeatView> {
        return seatViews
    }

    /**
     * Reapplies constraints only when the room's mode differs from the stored one. Mode 1 selects
     * the thirteen-seat layout, and any other value selects the sixteen-seat layout.
     */
    private fun updateLayoutByBloodNum() {
        // The local shadows the field; this@BloodTWUAHandlerSeat reaches the stored value. A
        // missing room info falls back to 2, like the field's initial value.
        val bloodNumMode = activity.viewModel?.roomInfo?.value?.bloodNumMode
            ?: 2
        // Storing before laying out means a second refresh in the same mode does no layout work.
        // For example, a change from 2 to 1 relayouts once, and further refreshes at 1 skip.
        if (bloodNumMode != this@BloodTWUAHandlerSeat.bloodNumMode) {
            this@BloodTWUAHandlerSeat.bloodNumMode = bloodNumMode

            if (bloodNumMode == 1) {
                layoutSmallSeats()
            } else {
                layoutFullSeats()
            }
        }
    }

    /**
     * Arranges all sixteen seats as a ring. bossView sits top left, user1 to user5 run along the
     * top, user6 and user7 go down the right side, user8 to user13 run right to left along the
     * bottom, and user14 and user15 climb the left side back to bossView.
     */
    private fun layoutFullSeats() {
        // These three seats are hidden by layoutSmallSeats, so they must be made visible again
        // before their constraints matter.
        activity.binding.seatLayout.user13.setVisibility(View.VISIBLE)
        activity.binding.seatLayout.user14.setVisibility(View.VISIBLE)
        activity.binding.seatLayout.user15.setVisibility(View.VISIBLE)

        // Every view's params are mutated in place and cleared first. Otherwise anchors from the
        // small layout, such as user5's endToStart user6, would remain beside the new ones.
        var layoutParams = activity.binding.seatLayout.bossView.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user1.id
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToTop = activity.binding.seatLayout.user15.id
        // bossView heads both the top row, which ends at user5 with endToEnd parent, and the left
        // column down through user15, user14 and user13. ConstraintLayout takes chain styles from
        // the head, which is why bossView carries them.
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin_3)
        layoutParams.setMarginStart(DimenUtil.dp2px(8F))
        activity.binding.seatLayout.bossView.setLayoutParams(layoutParams)
        // The first setMicLayout argument follows the seat's place on the ring: 0 on the top row,
        // -45 at the top-right corner, -90 on the side columns, -135 at the bottom-right corner
        // and -180 on the bottom row.
        activity.binding.seatLayout.bossView.setMicLayout(0, false)

        layoutParams = activity.binding.seatLayout.user1.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.bossView.id
        layoutParams.endToStart = activity.binding.seatLayout.user2.id
        layoutParams.topToTop = activity.binding.seatLayout.bossView.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.bossView.id
        activity.binding.seatLayout.user1.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user1.setMicLayout(0, false)

        layoutParams = activity.binding.seatLayout.user2.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.topToTop = activity.binding.seatLayout.user1.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user1.id
        layoutParams.startToEnd = activity.binding.seatLayout.user1.id
        layoutParams.endToStart = activity.binding.seatLayout.user3.id
        activity.binding.seatLayout.user2.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user2.setMicLayout(0, false)

        layoutParams = activity.binding.seatLayout.user3.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.topToTop = activity.binding.seatLayout.user2.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user2.id
        layoutParams.startToEnd = activity.binding.seatLayout.user2.id
        layoutParams.endToStart = activity.binding.seatLayout.user4.id
        activity.binding.seatLayout.user3.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user3.setMicLayout(0, false)

        layoutParams = activity.binding.seatLayout.user4.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.topToTop = activity.binding.seatLayout.user3.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user3.id
        layoutParams.startToEnd = activity.binding.seatLayout.user3.id
        layoutParams.endToStart = activity.binding.seatLayout.user5.id
        activity.binding.seatLayout.user4.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user4.setMicLayout(0, false)

        // user5 closes the top row against the parent end and anchors its top to user4, making it
        // the top-right corner of the ring.
        layoutParams = activity.binding.seatLayout.user5.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.topToTop = activity.binding.seatLayout.user4.id
        layoutParams.startToEnd = activity.binding.seatLayout.user4.id
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        activity.binding.seatLayout.user5.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user5.setMicLayout(-45, false)

        // user6 and user7 stack below user5 in the right column, centered on it by start and end.
        layoutParams = activity.binding.seatLayout.user6.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = activity.binding.seatLayout.user5.id
        layoutParams.endToEnd = activity.binding.seatLayout.user5.id
        layoutParams.topToBottom = activity.binding.seatLayout.user5.id
        layoutParams.bottomToTop = activity.binding.seatLayout.user7.id
        activity.binding.seatLayout.user6.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user6.setMicLayout(-90, false)

        layoutParams = activity.binding.seatLayout.user7.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = activity.binding.seatLayout.user6.id
        layoutParams.endToEnd = activity.binding.seatLayout.user6.id
        layoutParams.topToBottom = activity.binding.seatLayout.user6.id
        layoutParams.bottomToTop = activity.binding.seatLayout.user8.id
        activity.binding.seatLayout.user7.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user7.setMicLayout(-90, true)

        // user8 is pinned to the parent's bottom-right corner. It is the end of the bottom row,
        // whose chain runs from user13 through user12 to user9 and into user8.
        layoutParams = activity.binding.seatLayout.user8.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user9.id
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginEnd = DimenUtil.dp2px(8F)
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        activity.binding.seatLayout.user8.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user8.setMicLayout(-135, true)

        // user9 to user12 each sit left of the previous seat and align their bottoms with it, so
        // the whole bottom row follows user8's vertical position.
        layoutParams = activity.binding.seatLayout.user9.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user10.id
        layoutParams.endToStart = activity.binding.seatLayout.user8.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user8.id
        activity.binding.seatLayout.user9.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user9.setMicLayout(-180, true)

        layoutParams = activity.binding.seatLayout.user10.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user11.id
        layoutParams.endToStart = activity.binding.seatLayout.user9.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user9.id
        activity.binding.seatLayout.user10.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user10.setMicLayout(-180, true)

        layoutParams = activity.binding.seatLayout.user11.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user12.id
        layoutParams.endToStart = activity.binding.seatLayout.user10.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user10.id
        activity.binding.seatLayout.user11.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user11.setMicLayout(-180, true)

        layoutParams = activity.binding.seatLayout.user12.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user13.id
        layoutParams.endToStart = activity.binding.seatLayout.user11.id
        layoutParams.bottomToBottom = activity.binding.seatLayout.user11.id
        activity.binding.seatLayout.user12.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user12.setMicLayout(-180, true)

        // user13 is the bottom-left corner and heads the bottom row chain. Its top is tied to
        // user14 so the left column stacks above it.
        layoutParams = activity.binding.seatLayout.user13.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user12.id
        layoutParams.topToBottom = activity.binding.seatLayout.user14.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin_3)
        layoutParams.marginEnd = DimenUtil.dp2px(8F)
        activity.binding.seatLayout.user13.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user13.setMicLayout(-180, true)

        layoutParams = activity.binding.seatLayout.user14.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = activity.binding.seatLayout.user13.id
        layoutParams.endToEnd = activity.binding.seatLayout.user13.id
        layoutParams.topToBottom = activity.binding.seatLayout.user15.id
        layoutParams.bottomToTop = activity.binding.seatLayout.user13.id
        activity.binding.seatLayout.user14.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user14.setMicLayout(-90, true)

        // user15 sits directly under bossView, closing the left column between bossView and
        // user14.
        layoutParams = activity.binding.seatLayout.user15.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = activity.binding.seatLayout.user14.id
        layoutParams.endToEnd = activity.binding.seatLayout.user14.id
        layoutParams.topToBottom = activity.binding.seatLayout.bossView.id
        layoutParams.bottomToTop = activity.binding.seatLayout.user14.id
        activity.binding.seatLayout.user15.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user15.setMicLayout(-90, false)

        // The guide lines around the seat area get the full-layout margins; layoutSmallSeats sets
        // different dimens for the same two fields.
        var helpLineLayoutParams =
            activity.binding.topHelpLine.layoutParams as ConstraintLayout.LayoutParams
        helpLineLayoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin)
        activity.binding.topHelpLine.setLayoutParams(helpLineLayoutParams)
        helpLineLayoutParams =
            activity.binding.bottomHelpLine.layoutParams as ConstraintLayout.LayoutParams
        helpLineLayoutParams.bottomMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_bottom_margin_2)
        activity.binding.bottomHelpLine.setLayoutParams(helpLineLayoutParams)
    }

    /**
     * Arranges thirteen seats. bossView is on the left, centered vertically, with user1 to user6
     * in a top row and user7 to user12 in a bottom row; user13 to user15 are hidden.
     */
    private fun layoutSmallSeats() {
        // The hidden seats remain in seatViews, so updateAllSeatViews still binds indices 13 to 15
        // on them while they are GONE.
        activity.binding.seatLayout.user13.setVisibility(View.GONE)
        activity.binding.seatLayout.user14.setVisibility(View.GONE)
        activity.binding.seatLayout.user15.setVisibility(View.GONE)

        // bossView is centered between parent top and bottom, offset by its top margin. The third
        // setMicLayout argument passes a size dimen that the full layout does not pass.
        var layoutParams = activity.binding.seatLayout.bossView.layoutParams
                as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin_2)
        activity.binding.seatLayout.bossView.setLayoutParams(layoutParams)
        activity.binding.seatLayout.bossView.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        // user1 heads the top row chain, which runs from the parent start through user6 to the
        // parent end. This is why its chain style and start margin are set here.
        layoutParams = activity.binding.seatLayout.user1.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user2.id
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin_3)
        layoutParams.setMarginStart(DimenUtil.dp2px(8F))
        activity.binding.seatLayout.user1.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user1.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user2.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user1.id
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user3.id
        layoutParams.setMarginStart(DimenUtil.dp2px(8f))
        activity.binding.seatLayout.user2.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user2.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user3.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user2.id
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user4.id
        layoutParams.setMarginStart(DimenUtil.dp2px(8f))
        activity.binding.seatLayout.user3.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user3.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user4.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user3.id
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user5.id
        layoutParams.setMarginStart(DimenUtil.dp2px(8f))
        activity.binding.seatLayout.user4.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user4.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user5.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user4.id
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user6.id
        layoutParams.setMarginStart(DimenUtil.dp2px(8f))
        activity.binding.seatLayout.user5.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user5.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user6.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user5.id
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.setMarginStart(DimenUtil.dp2px(8f))
        activity.binding.seatLayout.user6.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user6.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        // user7 heads the bottom row chain, which runs through user12 to the parent end. It
        // carries the chain style, and all six bottom seats use -180 for the mic layout.
        layoutParams = activity.binding.seatLayout.user7.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user8.id
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin_3)
        layoutParams.marginEnd = DimenUtil.dp2px(8f)
        activity.binding.seatLayout.user7.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user7.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user8.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user7.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user9.id
        layoutParams.marginEnd = DimenUtil.dp2px(8f)
        activity.binding.seatLayout.user8.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user8.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user9.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user8.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user10.id
        layoutParams.marginEnd = DimenUtil.dp2px(8f)
        activity.binding.seatLayout.user9.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user9.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user10.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user9.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user11.id
        layoutParams.marginEnd = DimenUtil.dp2px(8f)
        activity.binding.seatLayout.user10.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user10.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user11.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user10.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = activity.binding.seatLayout.user12.id
        layoutParams.marginEnd = DimenUtil.dp2px(8f)
        activity.binding.seatLayout.user11.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user11.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        layoutParams = activity.binding.seatLayout.user12.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        layoutParams.startToEnd = activity.binding.seatLayout.user11.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginEnd = DimenUtil.dp2px(8f)
        activity.binding.seatLayout.user12.setLayoutParams(layoutParams)
        activity.binding.seatLayout.user12.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_dimen))

        // These params are cleared and left without anchors. While hidden they sit unconstrained,
        // and layoutFullSeats sets fresh anchors when it shows them again.
        layoutParams = activity.binding.seatLayout.user13.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        activity.binding.seatLayout.user13.setLayoutParams(layoutParams)

        layoutParams = activity.binding.seatLayout.user14.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        activity.binding.seatLayout.user14.setLayoutParams(layoutParams)

        layoutParams = activity.binding.seatLayout.user15.layoutParams as ConstraintLayout.LayoutParams
        resetLayoutParams(layoutParams)
        activity.binding.seatLayout.user15.setLayoutParams(layoutParams)

        // Small-layout margins for the guide lines; they differ from the dimens used by
        // layoutFullSeats.
        var helpLineLayoutParams =
            activity.binding.topHelpLine.layoutParams as ConstraintLayout.LayoutParams
        helpLineLayoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_top_margin_4)
        activity.binding.topHelpLine.setLayoutParams(helpLineLayoutParams)
        helpLineLayoutParams = activity.binding.bottomHelpLine.layoutParams as ConstraintLayout.LayoutParams
        helpLineLayoutParams.bottomMargin = ResUtil.getDimenPixelSize(R.dimen.blood_twua_handler_seat_bottom_margin)
        activity.binding.bottomHelpLine.setLayoutParams(helpLineLayoutParams)
    }

    /**
     * Rebinds every seat view from gameInfo. For each index it sets the mute badge, then either
     * empties the view or binds it by game type and updates its magic emoji. It then tells
     * playerUpdateProvider, which is called even when gameInfo is null.
     */
    private fun updateAllSeatViews() {
        WSLogUtil.logInfo("BloodTWUAHandlerSeat updateAllSeatView! " + activity.gameInfo)
        val gameInfo = activity.gameInfo
        if (gameInfo != null) {
            // 更新座位UI
            WSLogUtil.logInfo("BloodTWUAHandlerSeat updateSeatView! seatInfoList=" + gameInfo.seatInfoMap)
            // The loop covers all seatViews even in the thirteen-seat mode, so hidden seats 13 to
            // 15 are bound too.
            val seatCount = seatViews.size
            for (i in 0 until seatCount) {
                // The mute state is applied before the empty check, so an empty seat whose number
                // is in forbidMicSeats still shows as muted.
                val isForbid = gameInfo.forbidMicSeats.contains(i)
                val info = gameInfo.seatInfoMap[i]
                if (isForbid) {
                    seatViews[i].showMute()
                } else {
                    seatViews[i].hideMute()
                }
                // A missing entry clears the view but skips updateMagicEmoji, leaving that seat's
                // emoji as it was.
                if (info == null) { // 清空
                    seatViews[i].setEmpty()
                } else {
                    // The game type picks both the tag source and the callback: party-wolf uses
                    // partyWolfSeatTagsLive and SeatUserCallback, and any other type uses
                    // torviNoTags and SeatRefreshCallback.
                    if (GameType.isPartyWolf(gameInfo.gameType)) {
                        bindPartyWolfSeat(info)
                    } else {
                        bindBloodSeat(info)
                    }
                    updateMagicEmoji(info)
                }
            }
        }
        activity.playerUpdateProvider?.onPlayersUpdated()
    }

    /**
     * Shows or clears a seat's magic emoji from the view model's magicEmojiMap, keyed by seat
     * number.
     */
    private fun updateMagicEmoji(seatInfo: SeatInfo) {
        // Seats with a uid of 0 or less return before any change, so their emoji state is left
        // untouched.
        if (seatInfo.uid <= 0) {
            return
        }
        val seatNumber = seatInfo.seat
        val seatView = seatViews.getOrNull(seatNumber)
        val magicEmojiInfo = TorviNoRoomViewModel.instance.magicEmojiMap[seatNumber]
        // The target uid must match the current occupant. For example, an entry for seat 3 with
        // target_uid 42 shows only while uid 42 holds seat 3; if uid 57 sits there, the entry is
        // ignored and the emoji is cleared.
        if (magicEmojiInfo != null && magicEmojiInfo.target_uid == seatInfo.uid) { // 有数据，并且属于当前座位用户，展示
            val magicEmoji = ConfigProvider.getInstance().getMagicEmoji(magicEmojiInfo.magic_emoji_id)
            if (magicEmoji != null) {
                seatView?.showMagicEmoji(magicEmoji, magicEmojiInfo.end_time)
            } else {
                seatView?.clearMagicEmoji()
            }
        } else { // 不再展示
            seatView?.clearMagicEmoji()
        }
    }

    /**
     * Binds a party-wolf seat in two stages. It applies tags and the default background now, and
     * for occupied states it defers user-specific binding to the loadUser callback.
     */
    private fun bindPartyWolfSeat(info: SeatInfo) {
        val tags = activity.viewModel.partyWolfSeatTagsLive.value?.get(info.seat)
        // SeatInfo whose seat number has no view, outside 0 to 15, is ignored.
        val seatView = seatViews.getOrNull(info.seat) ?: return
        seatView.apply {
            setPartyWolfTags(tags)
            // This resets the background on every bind, so a current-user background set by an
            // earlier callback is replaced until the callback runs again.
            setNoBackground(if (info.seat == 0) R.drawable.blood_twua_handler_seat_res_id else R.drawable.blood_twua_handler_seat_drawable)
        }
        // Statuses outside the listed ones change nothing beyond the tags and background set
        // above.
        when (info.status) {
            SeatStatus.Empty -> {
                seatView.unlockIfLocked()
                seatView.setEmpty()
            }

            SeatStatus.Locked -> {
                seatView.setLocked()
            }
            // Offline, Leave and Quit still load the user, so a departed player's avatar stays on
            // the seat; the callback then sets the left marker.
            SeatStatus.Seat, SeatStatus.Offline, SeatStatus.Leave, SeatStatus.Quit -> {
                activity.loadUser(info.userId, SeatUserCallback(seatView, info, this@BloodTWUAHandlerSeat))
            }

            else -> {
            }
        }
    }

    /**
     * Blood-tower counterpart of bindPartyWolfSeat, taking tags from torviNoTags and finishing
     * through SeatRefreshCallback.
     */
    private fun bindBloodSeat(info: SeatInfo) {
        val tags = activity.viewModel.torviNoTags.value?.get(info.seat)
        val seatView = seatViews.getOrNull(info.seat) ?: return
        seatView.apply {
            setBloodTags(tags)
            setNoBackground(if (info.seat == 0) R.drawable.blood_twua_handler_seat_res_id else R.drawable.blood_twua_handler_seat_drawable)
        }
        when (info.status) {
            SeatStatus.Empty -> {
                seatView.unlockIfLocked()
                seatView.setEmpty()
            }

            SeatStatus.Locked -> {
                seatView.setLocked()
            }

            // Every status that keeps a userId goes through loadUser. The callback then applies
            // the role and the left or present marker.
            SeatStatus.Leave, SeatStatus.Seat, SeatStatus.Offline, SeatStatus.Quit -> {
                activity.loadUser(info.userId, SeatRefreshCallback(seatView, info, this@BloodTWUAHandlerSeat))
            }

            else -> {

            }
        }
    }


    /**
     * Clears all eight anchors, the top, start and end margins, and both chain styles back to
     * CHAIN_SPREAD, so each layout method starts from a blank set of constraints. bottomMargin is
     * not touched.
     */
    private fun resetLayoutParams(params: ConstraintLayout.LayoutParams) {
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.topMargin = 0
        params.marginStart = 0
        params.marginEnd = 0
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
    }


    /**
     * 点击空座位
     *
     * @param seatNumber
     */
    private fun onClickEmptySeat(isSelf: Boolean, seatNumber: Int, status: SeatStatus) {
        // This logs at error level on every empty-seat tap.
        WSLogUtil.logError("clickEmptySeat!")
        // When gameInfo.isFirstSeatSelf is set, the tap opens the lock and mic sheet instead of
        // sitting down.
        if (isSelf) {
            showSeatSheet(seatNumber, status)
        } else {
            // Otherwise the user sits only if gameInfo.containsSelf() is false and the seat is
            // Empty. A Locked seat, or a user already seated, makes the tap do nothing.
            if (!activity.gameInfo.containsSelf() && status == SeatStatus.Empty) {
                activity.viewModel.sitDown(seatNumber)
            }
        }
    }

    /**
     * Shows a single-button notice whose message text is HTML. It returns early before the game
     * has started and skips the dialog while the activity is finishing.
     */
    private fun showMessageDialog() {
        if (!activity.gameInfo.isGameStarted) {
            return
        }
        val messageConfig = MessageDialog.Config()
        messageConfig.showCancel = false
        messageConfig.showTitle = false
        messageConfig.confirmText = ResUtil.getString(R.string.blood_tower_seat_ok)
        messageConfig.message = ResUtil.getString(R.string.blood_tower_seat_message)
        messageConfig.messageIsHtml = true
        if (!activity.isFinishing) {
            MessageDialog(activity, messageConfig).show()
        }
    }

    /**
     * Opens the profile dialog for the tapped seat's user and records the click under "blood_room"
     * and "avatar".
     */
    private fun showPlayerDialog(userId: Long) {
        BloodTWPlayerDialog(activity, userId).show()
        StatInst.trackButtonClick("blood_room", "avatar")
    }

    /**
     * 弹出座位Item，锁定/解锁座位，设置禁言
     *
     * @param seatNumber
     */
    private fun showSeatSheet(seatNumber: Int, status: SeatStatus) {
        // The name isLocked holds true when the seat is Empty. In that case the sheet offers the
        // lock item (tag 1), and otherwise it offers unlock (tag 2).
        val isLocked = status == SeatStatus.Empty
        // A missing gameInfo counts as not forbidden. The sheet then offers the close-mic item
        // (tag 3) rather than open-mic (tag 4).
        val isForbid = activity.gameInfo?.forbidMicSeats?.contains(seatNumber) ?: false
        val sheetConfig = WKBottomSheetDialog.Config()
        sheetConfig.dimAmount = 0.85f
        val items = mutableListOf<SheetItem>()
        sheetConfig.items = items
        if (isLocked) {
            items.add(
                SheetItem(
                    ResUtil.getString(R.string.blood_tower_sheet_lock),
                    1
                )
            )
        } else {
            items.add(
                SheetItem(
                    ResUtil.getString(R.string.blood_tower_sheet_unlock),
                    2
                )
            )
        }
        // The sheet always holds exactly two items, one lock choice and one mic choice. items and
        // sheetConfig.items are the same list.
        if (isForbid) {
            sheetConfig.items.add(
                SheetItem(
                    ResUtil.getString(R.string.blood_tower_sheet_open_mic),
                    4
                )
            )
        } else {
            sheetConfig.items.add(
                SheetItem(
                    ResUtil.getString(R.string.blood_tower_sheet_close_mic),
                    3
                )
            )
        }

        // The listener captures status and isForbid as they were when the sheet opened. If the
        // seat changes while the sheet is open, the tapped action still uses those captured
        // values.
        sheetConfig.listener =
            OnItemClickListener { item: SheetItem, position: Int ->
                onSheetItemClick(
                    this@BloodTWUAHandlerSeat,
                    seatNumber,
                    status,
                    isForbid,
                    item,
                    position
                )
            }
        val sheetDialog = WKBottomSheetDialog(activity, sheetConfig)
        sheetDialog.show()
    }

    /**
     * Adds the sixteen views in seat order, so each list index equals its seat number. Each call
     * appends, which is why onStop is the only caller.
     */
    private fun initSeatViews() {
        seatViews.add(activity.binding.seatLayout.bossView)
        seatViews.add(activity.binding.seatLayout.user1)
        seatViews.add(activity.binding.seatLayout.user2)
        seatViews.add(activity.binding.seatLayout.user3)
        seatViews.add(activity.binding.seatLayout.user4)
        seatViews.add(activity.binding.seatLayout.user5)
        seatViews.add(activity.binding.seatLayout.user6)
        seatViews.add(activity.binding.seatLayout.user7)
        seatViews.add(activity.binding.seatLayout.user8)
        seatViews.add(activity.binding.seatLayout.user9)
        seatViews.add(activity.binding.seatLayout.user10)
        seatViews.add(activity.binding.seatLayout.user11)
        seatViews.add(activity.binding.seatLayout.user12)
        seatViews.add(activity.binding.seatLayout.user13)
        seatViews.add(activity.binding.seatLayout.user14)
        seatViews.add(activity.binding.seatLayout.user15)
        // The style is applied by index, so bossView receives style 0.
        for (i in seatViews.indices) {
            seatViews[i].setBloodStyle(i)
        }
        // Both observers are tied to the activity's lifecycle and forward whole maps to the
        // companion handlers. Each handler updates only the seats listed in that map.
        activity.viewModel.torviNoTags.observe(activity) {
            onBloodMapChanged(this@BloodTWUAHandlerSeat, it)
        }
        activity.viewModel.partyWolfSeatTagsLive.observe(activity) {
            onPartyWolfMapChanged(this@BloodTWUAHandlerSeat, it)
        }
    }

    /**
     * Each listener captures its own loop index, so a tap passes that seat number to onSeatClick.
     * Views whose getClickView returns null get no listener.
     */
    private fun setSeatClickListeners() {
        val seatCount = seatViews.size
        for (i in 0 until seatCount) {
            seatViews[i].getClickView()?.setOnClickListener { v: View ->
                onSeatClick(
                    this@BloodTWUAHandlerSeat,
                    i,
                    v
                )
            }
        }
    }
}
