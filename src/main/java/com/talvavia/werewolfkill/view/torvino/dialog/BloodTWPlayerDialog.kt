/*
 * Player-info dialog for the room run by TorviNoRoomActivity; it extends PlayerDialog and fits its
 * buttons and data to the viewer's role. onCreate picks one of three action-button layouts from
 * whether the viewer holds the first seat, may kick out, and whether the target is seated. When a
 * game has started and the target is seated but not in the first seat, it also builds a tag list
 * backed by either the party-wolf or the blood tag live data. The overrides give PlayerDialog its
 * stat source, kick-out, stand-up, owner transfer and stats binding, all of them read from
 * activity.gameInfo or sent through activity.viewModel.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.WKBottomSheetDialog
import com.talvavia.ui.dialog.module.SheetItem
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.common.stat.StatConstant
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwDialogTagAdapter
import com.talvavia.werewolfkill.view.torvino.adapter.PartyWolfDialogTagAdapter
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.PlayerDialog
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.widget.BloodTagFlowLayoutManager
import com.talvavia.werewolfkill.widget.magic_emoji.MagicEmojiDialog

import java.math.BigDecimal

/**
 * activity is kept as a private field for gameInfo and viewModel lookups, and userId goes to
 * PlayerDialog, which exposes it to the code below.
 */
class BloodTWPlayerDialog(
    private val activity: TorviNoRoomActivity,
    userId: Long
) : PlayerDialog(activity, userId) {

    /**
     * Only one of the two adapters is created per dialog, chosen by game type; the other stays
     * null.
     */
    private var bloodTagAdapter: BloodTwDialogTagAdapter? = null

    private var partyWolfTagAdapter: PartyWolfDialogTagAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both mark views are hidden in every case for this room.
        binding.tvMark.visibility = View.GONE
        binding.layoutIdentityMark.visibility = View.GONE
        val isSeated = activity.gameInfo.hasUser(userId)
        // First branch: the viewer holds the first seat, and the target is someone else who is
        // seated, so the full host controls are shown.
        if (activity.gameInfo.isFirstSeatSelf
            && !activity.gameInfo.isFirstSeatUser(userId)
            && isSeated
        ) {
            binding.layoutVoicePermission.visibility = View.VISIBLE
            binding.tvStandUp.visibility = View.GONE
            // Force stand-up is offered only before the game starts.
            binding.tvStandUpForce.visibility = if (activity.gameInfo.isGameStarted) View.GONE else View.VISIBLE
            binding.tvKickOutRoom.visibility = View.VISIBLE
            binding.tvMuteMic.visibility = View.VISIBLE
            binding.tvTransferOwner.visibility = View.VISIBLE
            val seatIndex = activity.gameInfo.findSeatOfUser(userId)
            // The mute label is chosen from the same forbidMicSeats check that onMuteMicClick
            // inverts, so the text always names the action the click will take.
            val isSeatMuted = activity.gameInfo.forbidMicSeats.contains(seatIndex)
            binding.tvMuteMic.text = ResUtil.getString(if (isSeatMuted) R.string.no_speak_cancel else R.string.no_speak)
        } else if (canKickOut() && !UserInfoProvider.getInstance().isCurrentUser(userId)) {
            binding.layoutVoicePermission.visibility = View.VISIBLE
            binding.tvMuteMic.visibility = View.GONE
            binding.tvStandUpForce.visibility = View.GONE
            binding.tvKickOutRoom.visibility = View.VISIBLE
            binding.tvTransferOwner.visibility = View.GONE
        } else {
            // Every other viewer gets no permission row, and stand-up is hidden once the game has
            // started or when the target holds the first seat.
            binding.layoutVoicePermission.visibility = View.GONE
            if (activity.gameInfo.isGameStarted || activity.gameInfo.isFirstSeatUser(userId)) {
                binding.tvStandUp.visibility = View.GONE
            }
        }

        // Tags appear only during a started game for a seated target who is not in the first seat;
        // otherwise the tag area is hidden and the scroll area gets the larger height.
        if (activity.gameInfo.isGameStarted && activity.gameInfo.hasUser(userId) && !activity.gameInfo.isFirstSeatUser(userId)) {
            if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
                initPartyWolfTagView()
            } else {
                initBloodTagView()
            }
        } else {
            binding.bloodTagLayout.visibility = View.GONE

            val layoutParams = binding.layoutScroll.layoutParams as ConstraintLayout.LayoutParams
            // Example: a 2000 px display gives 1500 px; at density 3, 206 dp is 618 px, so the
            // scroll area is capped at 882 px.
            val dialogHeight = ScreenUtil.getDisplayHeight(context).times(3 / 4f).toInt()
            layoutParams.matchConstraintMaxHeight = dialogHeight - DimenUtil.dp2px(206f)
            binding.layoutScroll.layoutParams = layoutParams
        }

        binding.tvSendGift.setOnClickListener { view ->
            onUserInfoClick(this@BloodTWPlayerDialog, view)
        }
        // The dialog is passed explicitly because the handlers live in the companion object.
        binding.tvMuteMic.setOnClickListener { onMuteMicClick(this, it) }
        binding.tvStandUpForce.setOnClickListener { onStandUpForceClick(this, it) }
    }

    override fun canStandUp(): Boolean {
        return true
    }

    override fun flirt() {
        // flirt does nothing when the user data or its user_info has not been loaded; the room id
        // comes from the view model singleton.
        val userData = userData ?: return
        if (userData.user_info == null) {
            return
        }
        val rid = TorviNoRoomViewModel.instance.rid
        val nickname = userData.user_info.nickname
        val avatar = userData.user_info.avatar
        val dialog = MagicEmojiDialog(
            activity, rid, userId, nickname, avatar,
            3
        )
        dialog.show()
    }

    override fun getFromSource(): String {
        return StatConstant.ADD_FRIEND_ROOM_TYPE_BLOOD
    }

    override fun getStatPosition(): Int {
        return StatConstant.STAT_POSITION_BLOOD
    }

    /**
     * Only the first-seat holder may kick out.
     */
    override fun canKickOut(): Boolean {
        return activity.gameInfo.isFirstSeatSelf
    }

    override fun bindGameStats(dto: UserInfoDTO?) {
        if (dto == null) {
            return
        }
        // A null room info passes 0 as the game type.
        val currentRoomInfo = activity.viewModel.roomInfo.getValue()
        if (GameType.isPartyWolf(currentRoomInfo?.gameType ?: 0)) {
            binding.tvGameCount.text = dto.user_info.total.toString()
            binding.tvGameWinRate.text = ResUtil.getFormattedString(
                R.string.party_wolf_win_rate_start,
                BigDecimal(dto.user_info.win_rate).stripTrailingZeros().toPlainString()
            )
        } else {
            binding.tvGameCount.text = dto.user_info.blood_game_total.toString()
            // Outside party-wolf, the win-rate label is reused to show the storyteller count.
            binding.tvGameWinRateTips.setText(R.string.dialog_blood_storyteller_number)
            binding.tvGameWinRate.text = dto.user_info.blood_storyteller_total.toString()
        }
    }

    override fun getFlirtStatus(): Int {
        // Returns the target's seat from findSeatOfUser.
        return activity.gameInfo.findSeatOfUser(userId)
    }

    override fun getSeatIndex(): Int {
        // Returns the viewer's own seat.
        return activity.gameInfo.findSelfSeat()
    }

    override fun kickOutFromRoom() {
        // The sheet offers two items whose data, 0 for the seat and 1 for the room, becomes the
        // kick-out type; a non-Int data falls back to 0.
        val dialogCfg = WKBottomSheetDialog.Config()
        dialogCfg.items = ArrayList()
        dialogCfg.dimAmount = 0.8f
        dialogCfg.items.add(
            SheetItem(
                ResUtil.getString(R.string.dialog_kick_out_from_seat), 0
            )
        )
        dialogCfg.items.add(
            SheetItem(
                ResUtil.getString(R.string.dialog_kick_out_from_room), 1
            )
        )
        // The listener relies on the sheet always passing a non-null item; the reply goes to
        // BloodTWPlayerCmdListener.
        dialogCfg.listener = { item: SheetItem?, _: Int ->
            val type: Int = if ((item!!.data is Int)) item.data as Int else 0
            activity.viewModel.kickOut(
                userId,
                type,
                BloodTWPlayerCmdListener()
            )
        }
        // This dialog closes before the sheet opens; the listener still holds userId and activity.
        dismiss()
        val dialog = WKBottomSheetDialog(context, dialogCfg)
        dialog.show()
    }

    override fun standUp() {
        // standUp acts on the viewer's own seat.
        activity.viewModel.standUp()
        dismiss()
    }

    override fun transferOwner() {
        // Owner transfer is refused with a toast once the game has started; otherwise pickUp is
        // sent for the target.
        if (activity.gameInfo.isGameStarted) {
            ToastUtil.show2("对局开始后不能移交房主")
            return
        }
        activity.viewModel.pickUp(userId)
        dismiss()
    }

    /**
     * Kicks out with type 0, the same value as the seat option, and no reply listener; the force
     * stand-up button uses it.
     */
    private fun kickOut(uid: Long) {
        activity.viewModel.kickOut(uid, 0, null)
        dismiss()
    }

    private fun initBloodTagView() {
        binding.bloodTagLayout.visibility = View.VISIBLE
        val layoutMgr = BloodTagFlowLayoutManager()
        layoutMgr.setItemSpacing(DimenUtil.dp2px(12f))
        binding.bloodTagRv.layoutManager = layoutMgr
        bloodTagAdapter = BloodTwDialogTagAdapter(userId, activity)
        // A tag change is written with the target's current seat and is skipped when
        // findSeatOfUser yields 0 or less.
        bloodTagAdapter!!.setSelectionListener { selectTagList ->
            val seat = activity.gameInfo.findSeatOfUser(userId)
            if (seat > 0) {
                activity.viewModel.setSeatTags(
                    seat,
                    selectTagList.map { tag -> tag.tagId })
            }
        }
        binding.bloodTagRv.adapter = bloodTagAdapter
        val seat = activity.gameInfo.findSeatOfUser(userId)
        // The initial fill uses the live data's current value for that seat, or an empty list when
        // the map or the entry is missing.
        activity.viewModel.torviNoTags.getValue()?.get(seat)?.let {
            bloodTagAdapter?.refreshTagList(it)
        } ?: run {
            bloodTagAdapter?.refreshTagList(ArrayList())
        }
        // The observer looks the seat up again on each update, so it follows seat changes; it is
        // tied to the activity's lifecycle, not the dialog's.
        activity.viewModel.torviNoTags.observe(activity) {
            val tagList = it[activity.gameInfo.findSeatOfUser(userId)] ?: ArrayList()
            bloodTagAdapter?.refreshTagList(tagList)
        }

        val layoutParams = binding.layoutScroll.layoutParams as ConstraintLayout.LayoutParams
        val dialogHeight = ScreenUtil.getDisplayHeight(context).times(3 / 4f).toInt()
        // 374 dp is reserved instead of 206 to leave room for the tag area; in the 1500 px,
        // density 3 example, that leaves 378 px.
        layoutParams.matchConstraintMaxHeight = dialogHeight - DimenUtil.dp2px(374f)
        binding.layoutScroll.layoutParams = layoutParams
    }

    /**
     * Mirrors initBloodTagView but uses the party-wolf adapter, partyWolfSeatTagsLive and
     * setPartyWolfSeatTags.
     */
    private fun initPartyWolfTagView() {
        binding.bloodTagLayout.visibility = View.VISIBLE
        val layoutMgr = BloodTagFlowLayoutManager()
        layoutMgr.setItemSpacing(DimenUtil.dp2px(12f))
        binding.bloodTagRv.layoutManager = layoutMgr
        partyWolfTagAdapter = PartyWolfDialogTagAdapter(userId, activity)
        partyWolfTagAdapter!!.setSelectionListener { selectTagList ->
            val seat = activity.gameInfo.findSeatOfUser(userId)
            if (seat > 0) {
                activity.viewModel.setPartyWolfSeatTags(
                    seat,
                    selectTagList.map { tag -> tag.tagId })
            }
        }
        binding.bloodTagRv.adapter = partyWolfTagAdapter
        val seat = activity.gameInfo.findSeatOfUser(userId)
        activity.viewModel.partyWolfSeatTagsLive.getValue()?.get(seat)?.let {
            partyWolfTagAdapter?.refreshTags(it)
        } ?: run {
            partyWolfTagAdapter?.refreshTags(ArrayList())
        }
        activity.viewModel.partyWolfSeatTagsLive.observe(activity) {
            val tagList = it[activity.gameInfo.findSeatOfUser(userId)] ?: ArrayList()
            partyWolfTagAdapter?.refreshTags(tagList)
        }

        val layoutParams = binding.layoutScroll.layoutParams as ConstraintLayout.LayoutParams
        val dialogHeight = ScreenUtil.getDisplayHeight(context).times(3 / 4f).toInt()
        layoutParams.matchConstraintMaxHeight = dialogHeight - DimenUtil.dp2px(374f)
        binding.layoutScroll.layoutParams = layoutParams
    }

    companion object {
        /**
         * Reply to a kick-out request; BloodTWPlayerCmdListener passes it on. Only an error is
         * shown. Always returns true.
         */
        @JvmStatic
        fun handleCmdError(commandIn: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
            if (err != null) {
                ToastUtil.show2(err.errStr)
            }
            return true
        }

        private fun onUserInfoClick(
            dialog: BloodTWPlayerDialog,
            v: View
        ) {
            // Does nothing until the user data has loaded; otherwise it opens gift sending for the
            // target and closes the dialog.
            val userInfo = dialog.userData ?: return
            dialog.activity.showSendGift(userInfo.user_info, false)
            dialog.dismiss()
        }

        private fun onMuteMicClick(
            dialog: BloodTWPlayerDialog,
            v: View
        ) {
            // Flips the target seat's mute state: a muted seat is unmuted and an unmuted one is
            // muted.
            val seatIndex = dialog.activity.gameInfo.findSeatOfUser(dialog.userId)
            val isSeatMuted = dialog.activity.gameInfo.forbidMicSeats.contains(seatIndex)
            dialog.activity.viewModel.forbidMic(seatIndex, !isSeatMuted)
            dialog.dismiss()
        }

        private fun onStandUpForceClick(
            dialog: BloodTWPlayerDialog,
            v: View
        ) {
            dialog.kickOut(dialog.userId)
        }
    }

    /**
     * Exposes the private activity reference to callers.
     */
    fun getActivity(): TorviNoRoomActivity {
        return this@BloodTWPlayerDialog.activity
    }

}
