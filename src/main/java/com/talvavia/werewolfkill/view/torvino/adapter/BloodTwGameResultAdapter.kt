/*
 * Shows the end-of-game roster for one camp, one row for each CMD_7006_BTGameEnd.Role. Each bind
 * reads the room's game type from the activity's view model. That type selects the role config
 * that supplies the role name and gradient colors. The bind then marks the current user's row,
 * decorates winners according to the adapter's campType, and sets the camp tag. The avatar is
 * drawn later: bindView asks the activity for the user with a BloodTwGameResultHolderCallback that
 * holds this holder, and bindUserInfo loads the image.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.TorviNoGameResultPlayerItemBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCampType
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodTwGameResultAdapter(
    private val activity: TorviNoRoomActivity,
    private val campType: Int
) : BaseRecyclerAdapter<CMD_7006_BTGameEnd.Role, BloodTwGameResultAdapter.BloodTwGameResultViewHolder>() {
    override fun onBindViewHolder(holder: BloodTwGameResultViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindView(campType,data,activity)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BloodTwGameResultViewHolder {
        return BloodTwGameResultViewHolder(
            TorviNoGameResultPlayerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    class BloodTwGameResultViewHolder(private val binding: TorviNoGameResultPlayerItemBinding) :
        BaseRecyclerAdapter.BaseViewHolder<Player>(binding.root) {
        fun bindView(campType: Int, data: CMD_7006_BTGameEnd.Role,activity: TorviNoRoomActivity) {
            val roomInfo = activity.viewModel.roomInfo.value
            // Missing room info falls back to game type 0 before the check. Party-wolf rooms read
            // roles from PartyWolfConfigProvider, and every other type reads from
            // BTConfigProvider.
            if (GameType.isPartyWolf(roomInfo?.gameType ?: 0)) {
                val role = PartyWolfConfigProvider.getInstance().value.getRole(data.role)
                binding.tvRoleName.text = role.name

                // Color.parseColor throws IllegalArgumentException for any bgColors entry it
                // cannot parse. The colors run left to right across the role name.
                val gradientColors = role.bgColors.map { Color.parseColor(it) }.toIntArray()
                val gd  = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
                gd.setCornerRadius(ResUtil.getDimenPixelSize(R.dimen.space_2).toFloat())
                binding.tvRoleName.background = gd

                // The current user's seat label shows the "self" string in black, on a drawable
                // tinted with the role's first color. first() throws NoSuchElementException when
                // bgColors is empty.
                if (UserInfoProvider.getInstance().isCurrentUser(data.uid)) {
                    binding.seatNo.text = ResUtil.getString(R.string.blook_tw_self)
                    binding.seatNo.setTextColor(Color.parseColor("#000000"))
                    binding.seatNo.background = ResUtil.getTintedDrawable(
                        R.drawable.blood_tw_game_result_adapter_seat_no,
                        Color.parseColor(role.bgColors.first())
                    )
                } else {
                    // Other players see their seat number in white on a fixed background.
                    binding.seatNo.text = data.seat.toString()
                    binding.seatNo.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.seatNo.setBackgroundResource(R.drawable.bg_blood_tower_role_name)

                }
            }else{
                // Follows the same steps as the party-wolf branch, with roles taken from
                // BTConfigProvider.
                val role = BTConfigProvider.getInstance().value.getRole(data.role)
                binding.tvRoleName.text = role.name
                val gradientColors = role.bgColors.map { Color.parseColor(it) }.toIntArray()
                val gd  = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
                gd.setCornerRadius(ResUtil.getDimenPixelSize(R.dimen.space_2).toFloat())
                binding.tvRoleName.background = gd

                if (UserInfoProvider.getInstance().isCurrentUser(data.uid)) {
                    binding.seatNo.text = ResUtil.getString(R.string.blook_tw_self)
                    binding.seatNo.setTextColor(Color.parseColor("#000000"))
                    binding.seatNo.background = ResUtil.getTintedDrawable(
                        R.drawable.blood_tw_game_result_adapter_seat_no,
                        Color.parseColor(role.bgColors.first())
                    )
                } else {
                    binding.seatNo.text = data.seat.toString()
                    binding.seatNo.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.seatNo.setBackgroundResource(R.drawable.bg_blood_tower_role_name)
                }
            }
            // Winners get a tinted avatar ring and a background image chosen by campType: Good,
            // then Bad, and any other value gets the third style.
            if (data.isWinner) {
                if (campType == BloodTwCampType.Good.type) {
                    binding.avatarIcon.background = ResUtil.getTintedDrawable(
                        R.drawable.bt_drawable_default_avatar_bg,
                        Color.parseColor("#32EAFF")
                    )
                    binding.avatarBg.setImageResource(R.mipmap.blood_tw_game_result_adapter_avatar_bg_2)
                } else if (campType == BloodTwCampType.Bad.type) {
                    binding.avatarIcon.background = ResUtil.getTintedDrawable(
                        R.drawable.bt_drawable_default_avatar_bg,
                        Color.parseColor("#FF5959")
                    )
                    binding.avatarBg.setImageResource(R.mipmap.blood_tw_game_result_adapter_avatar_bg)
                } else {
                    binding.avatarIcon.background = ResUtil.getTintedDrawable(
                        R.drawable.bt_drawable_default_avatar_bg,
                        Color.parseColor("#FFD53E")
                    )
                    binding.avatarBg.setImageResource(R.mipmap.blood_tw_game_result_adapter_avatar_bg_3)
                }
                binding.avatarBg.visibility = View.VISIBLE
            } else {
                // Non-winners lose the ring. INVISIBLE, unlike GONE, keeps the background's layout
                // space.
                binding.avatarIcon.background = null
                binding.avatarBg.visibility = View.INVISIBLE
            }
            // Only party-wolf rooms set the tag's text and background here. In other games, both
            // are left as they already are.
            if(data.isCampChanged) {
                binding.changeCampTag.visibility = View.VISIBLE
                // 判断是否是派对狼
                val roomInfo = activity.viewModel.roomInfo.value
                if (GameType.isPartyWolf(roomInfo?.gameType ?: 0)) {
                    binding.changeCampTag.text = ResUtil.getString(R.string.blood_tw_box_role_true_man)
                    binding.changeCampTag.setBackgroundResource(R.drawable.bg_blood_tower_box_role_true_window)
                }
            }else{
                binding.changeCampTag.visibility = View.GONE
            }
            // 若数据是第三方阵营，设置对应的背景图片和文字标签
            if(data.isThirdCamp) {
                binding.changeCampTag.visibility = View.VISIBLE
                binding.changeCampTag.text = ResUtil.getString(R.string.blood_tw_box_role_true_man)
                binding.changeCampTag.setBackgroundResource(R.drawable.bg_blood_tower_box_role_true_window)
            }

            // The avatar image is set only through this callback, never during the bind itself.
            activity.fetchUser(data.uid, BloodTwGameResultHolderCallback(this))
        }

        companion object {
            /**
             * Player loaded; BloodTwGameResultHolderCallback passes it on.
             */
            @JvmStatic
            fun bindUserInfo(holder: BloodTwGameResultViewHolder, user: IUser) {
                // The placeholder and the error image are the same mipmap, so a failed avatar
                // looks the same as one still loading.
                ImageLoadUtils.loadObjectImageWithSize(
                    user.avatar,
                    holder.binding.avatarIcon,
                    R.mipmap.blood_tw_game_result_adapter_mipmap,
                    R.mipmap.blood_tw_game_result_adapter_mipmap,
                    null
                )
            }
        }
    }
}
