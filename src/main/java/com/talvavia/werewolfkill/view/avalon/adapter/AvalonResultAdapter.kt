/*
 * Shows every player's role when an Avalon game ends. onBindViewHolder passes the adapter-wide
 * campValue with each GameResultRole to bindResult, which colors the role tag by the role's own
 * camp, marks the current user's seat badge, and frames winners in colors picked by campValue. It
 * then asks the room activity to fetch that player's user info, and AvalonResultCallback hands the
 * result to onAvatarsLoaded, which draws the avatar into the row.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.avalon.result.AvalonResultCallback
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.AvalonResultPlayerItemBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7502_AvalonGameResult
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.chat.bean.IUser

/**
 * campValue and itemWidth are fixed for the adapter, so every row shares them.
 */
class AvalonResultAdapter(private val activity: AvalonRoomActivity, private val campValue: Int, private val itemWidth: Int) :
    BaseRecyclerAdapter<CMD_7502_AvalonGameResult.GameResultRole, AvalonResultAdapter.AvalonResultViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvalonResultViewHolder {

        return AvalonResultViewHolder(
            AvalonResultPlayerItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ),
            itemWidth
        )
    }

    override fun onBindViewHolder(holder: AvalonResultViewHolder, position: Int) {

        val data = getItem(position)
        holder.bindResult(campValue, data, activity)
    }


    /**
     * Rows are filled through bindResult, not through the base setData.
     */
    class AvalonResultViewHolder(private val binding: AvalonResultPlayerItemBinding, private val itemWidth: Int) :
        BaseRecyclerAdapter.BaseViewHolder<Player>(binding.root) {

        /**
         * The width is set once, when the holder is created, so every row is itemWidth wide
         * whatever the layout file says; inflating with the parent gives the root its layout
         * params.
         */
        init {

            val layoutParams = binding.root.layoutParams
            layoutParams.width = itemWidth
            binding.root.layoutParams = layoutParams
        }


        fun bindResult(campValue: Int, data: CMD_7502_AvalonGameResult.GameResultRole, activity: AvalonRoomActivity) {
            // Role tags for CampBlue roles get the blue drawable, and roles of any other camp get
            // the red one.
            val role = AvalonRole.fromRoleValue(data.role)

            binding.tvRoleName.text = role.roleName
            if (role.camp == AvalonCamp.CampBlue) {
                binding.tvRoleName.background = (ResUtil.getDrawable(R.drawable.avalon_result_blue_role_tag))
            } else {
                binding.tvRoleName.background = (ResUtil.getDrawable(R.drawable.avalon_result_red_role_tag))
            }
            // The current user's badge shows the "me" label in black on a seat background tinted
            // by their own role's camp. Other players show their seat number in white on a fixed
            // drawable. Both branches set text, color and background, so a recycled holder keeps
            // nothing from its last row.
            if (UserInfoProvider.getInstance().isCurrentUser(data.uid)) {
                binding.seatNo.text = ResUtil.getString(R.string.avalon_label_me)
                binding.seatNo.setTextColor(Color.parseColor("#000000"))
                if (role.camp == AvalonCamp.CampBlue) {
                    binding.seatNo.background = ResUtil.getMutatedTintedDrawable(
                        R.drawable.avalon_result_seat_bg,
                        Color.parseColor("#3ECAFF")
                    )
                } else {
                    binding.seatNo.background = ResUtil.getMutatedTintedDrawable(
                        R.drawable.avalon_result_seat_bg,
                        Color.parseColor("#F1374C")
                    )
                }
            } else {
                binding.seatNo.text = data.seat.toString()
                binding.seatNo.setTextColor(Color.parseColor("#FFFFFF"))
                binding.seatNo.setBackgroundResource(R.drawable.avalon_result_adapter_seat_no)
            }
            // The winner frame and avatarBg image follow campValue, not the player's own role
            // camp. For example, if campValue equals CampBlue.campValue, every winner gets the
            // blue tint and avatar_player_bg_blue. Non-winners lose the frame, and avatarBg turns
            // INVISIBLE, so it still keeps its space.
            if (data.isWinner) {
                if (campValue == AvalonCamp.CampBlue.campValue) {
                    binding.avatarIcon.background = ResUtil.getMutatedTintedDrawable(
                        R.drawable.avalon_result_player_bg,
                        Color.parseColor("#32EAFF")
                    )
                    binding.avatarBg.setImageResource(R.mipmap.avalon_player_bg_blue)
                } else {
                    binding.avatarIcon.background = ResUtil.getMutatedTintedDrawable(
                        R.drawable.avalon_result_player_bg,
                        Color.parseColor("#FF5959")
                    )
                    binding.avatarBg.setImageResource(R.mipmap.avalon_player_bg_red)
                }
                binding.avatarBg.visibility = View.VISIBLE
            } else {
                binding.avatarIcon.background = null
                binding.avatarBg.visibility = View.INVISIBLE
            }

            // load the player's avatar once the user info has been fetched
            activity.fetchUsers(listOf(data.uid), AvalonResultCallback(this))
        }

        companion object {
            /**
             * Player avatar loaded; AvalonResultCallback passes it on.
             */
            @JvmStatic
            fun onAvatarsLoaded(viewHolder: AvalonResultViewHolder, userList: List<IUser>?) {
                // Only the first user is read, since bindResult asks for a single uid; a null list
                // passes a null source. chat_default_player_avatar is passed for both drawable
                // arguments.
                ImageLoadUtils.loadObjectImageWithSize(
                    userList?.first()?.avatar,
                    viewHolder.binding.avatarIcon,
                    R.mipmap.chat_default_player_avatar,
                    R.mipmap.chat_default_player_avatar,
                    null
                )
            }
        }


    }


}
