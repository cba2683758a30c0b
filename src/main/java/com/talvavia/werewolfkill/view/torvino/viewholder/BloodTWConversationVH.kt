/*
 * Binds one row of the in-game conversation list. bindData picks the layout by chatType: type 1
 * asks the activity to load the peer user and fills the row only when ConversationUserCallback
 * hands that user to resolveUser, while type 2 fills a team chat row at once. User rows show a
 * gradient role badge, taken from the party wolf config or the BT config depending on the
 * activity's game type. Both row kinds share the same views, so each bind sets the visibility of
 * the seat, role and team tip views itself.
 */
package com.talvavia.werewolfkill.view.torvino.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.torvino.callback.ConversationUserCallback
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.TorviNoConversationItemLayoutBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodTWConversationVH(
    private val activity: TorviNoRoomActivity,
    private val binding: TorviNoConversationItemLayoutBinding
) :
    BaseRecyclerAdapter.BaseViewHolder<GameConversationData>(binding.root) {

    /**
     * A null role hides the badge. Otherwise it paints a left-to-right gradient from the first to
     * the last bgColors entry, so a one-entry list gives a solid color.
     */
    private fun bindBloodRole(role: TorviNoConfig.Role?) {
        if (role == null) {
            binding.roleView.visibility = View.GONE
            return
        }
        binding.roleView.visibility = View.VISIBLE
        val colors = intArrayOf(
            Color.parseColor(CollectionUtil.getFirst(role.bgColors)),
            Color.parseColor(CollectionUtil.getLast(role.bgColors))
        )
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        val r = DimenUtil.dpToPx(9f).toFloat()
        // The pairs are top-left, top-right, bottom-right and bottom-left: every corner is rounded
        // by 9dp except bottom-right, which stays square.
        val radii = floatArrayOf(r, r, r, r, 0f, 0f, r, r)
        gd.cornerRadii = radii
        binding.roleView.background = gd
        binding.roleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.roleView.text = role.name
    }

    /**
     * Draws the same badge as bindBloodRole, for the party wolf role type.
     */
    private fun bindPartyWolfRole(role: PartyWolfConfig.Role?) {
        if (role == null) {
            binding.roleView.visibility = View.GONE
            return
        }
        binding.roleView.visibility = View.VISIBLE
        val colors = intArrayOf(
            Color.parseColor(CollectionUtil.getFirst(role.bgColors)),
            Color.parseColor(CollectionUtil.getLast(role.bgColors))
        )
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        val r = DimenUtil.dpToPx(9f).toFloat()
        val radii = floatArrayOf(r, r, r, r, 0f, 0f, r, r)
        gd.cornerRadii = radii
        binding.roleView.background = gd
        binding.roleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.roleView.text = role.name
    }

    companion object {
        /**
         * Peer user loaded; ConversationUserCallback passes it on.
         */
        @JvmStatic
        fun resolveUser(vh: BloodTWConversationVH, data: GameConversationData, user: IUser) {
            vh.bindUserConversation(user, data)
        }
    }

    /**
     * Seat and role are forced visible and team tips hidden first, which undoes the team row setup
     * if this holder showed a team row before; later lines may hide seat and role again.
     */
    private fun bindUserConversation(user: IUser, data: GameConversationData) {
        binding.seatNoTv.visibility = View.VISIBLE
        binding.roleView.visibility = View.VISIBLE
        binding.teamTipsTv.visibility = View.GONE

        ImageLoadUtils.loadObjectImageWithSize(user.avatar, binding.avatarIv, R.drawable.default_behead, R.drawable.default_behead, null)
        // A seat of 0 or below hides the number, though its text is still set.
        binding.seatNoTv.visibility = if (data.seatNo > 0) View.VISIBLE else View.GONE
        binding.seatNoTv.text = data.seatNo.toString()
        binding.nameTv.text = user.nickname
        binding.nameTv.setTextColor(Color.parseColor("#333333"))
        binding.lastMsgContentTv.text = data.lastMsg
        binding.lastMsgContentTv.visibility = if (data.lastMsg.isNullOrEmpty()) View.GONE else View.VISIBLE

        // fill the role
        if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
            // Seat 0 always gets role id 1. Any other seat uses the role from its seatInfoMap
            // entry, or 0 when the seat is missing; for example, seat 3 holding role 5 shows
            // getRole(5).
            val role = if (data.seatNo == 0) {
                PartyWolfConfigProvider.getInstance().value.getRole(1)
            } else {
                val info: SeatInfo? = activity.gameInfo.seatInfoMap[data.seatNo]
                PartyWolfConfigProvider.getInstance().value.getRole(info?.role ?: 0)
            }
            bindPartyWolfRole(role)
        } else {
            val role = if (data.seatNo == 0) {
                BTConfigProvider.getInstance().value.getRole(1)
            } else {
                val info: SeatInfo? = activity.gameInfo.seatInfoMap[data.seatNo]
                BTConfigProvider.getInstance().value.getRole(info?.role ?: 0)
            }
            bindBloodRole(role)
        }


        if (data.unreadNum > 0) {
            binding.unreadNumTv.visibility = View.VISIBLE
        } else {
            binding.unreadNumTv.visibility = View.GONE
        }
        // Counts above 99 show the overflow string instead, so 150 shows it and 42 shows "42". The
        // text is set even when the badge is hidden at 0.
        binding.unreadNumTv.text = if (data.unreadNum > 99) {
            ResUtil.getString(R.string.blood_unread_msg_overflow)
        } else {
            data.unreadNum.toString()
        }
    }

    /**
     * Team rows hide seat and role, use a fixed group icon and a red name, and pick the team chat
     * name by game type.
     */
    private fun bindTeamTipConversation(data: GameConversationData) {
        // team tip data
        binding.seatNoTv.visibility = View.GONE
        binding.roleView.visibility = View.GONE
        binding.teamTipsTv.visibility = View.VISIBLE
        if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
            binding.nameTv.text = ResUtil.getString(R.string.pw_team_chat_name)
        } else {
            binding.nameTv.text = ResUtil.getString(R.string.blood_team_chat_name)
        }
        binding.nameTv.setTextColor(Color.parseColor("#F1374C"))
        binding.avatarIv.setImageResource(R.drawable.blood_image_group_icon)
        binding.lastMsgContentTv.text = data.lastMsg
        binding.lastMsgContentTv.visibility = if (data.lastMsg.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.unreadNumTv.visibility = if (data.unreadNum > 0) View.VISIBLE else View.GONE
        binding.unreadNumTv.text = if (data.unreadNum > 99) {
            ResUtil.getString(R.string.blood_unread_msg_overflow)
        } else {
            data.unreadNum.toString()
        }
    }

    fun bindData(data: GameConversationData) {
        if (data.chatType == 1) {
            // Nothing is bound during this call; the row fills once the activity delivers the user
            // through the callback. A chatType other than 1 or 2 leaves the row's views untouched.
            activity.loadUser(data.conversationId, ConversationUserCallback(this, data))
        } else if (data.chatType == 2) {
            bindTeamTipConversation(data)
        }
    }

}
