/*
 * Shows the Avalon assassination result in a dialog. onCreate inflates the binding, and
 * refreshResultView then picks the icon, colour and texts from resultInfo.result: 1 is a success,
 * 2 is a miss that names the target's role, and any other value is a waiting state. For any result
 * other than 0, it also shows the target's seat and asks the room activity to fetch that user. The
 * static bindPlayer fills in the avatar and name from the fetched list, and it reads the same
 * binding, which onCreate must have set first.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.avalon.callback.AssassinateResultCallback
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.AvalonAssassinateResultDialogBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.bean.AssassinateResultInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.chat.bean.IUser

class AvalonAssassinateResultDialog(
    private val avalonRoom: AvalonRoomActivity,
    private val resultInfo: AssassinateResultInfo
) : BaseAppCompatDialog(avalonRoom) {
    /**
     * Set only in onCreate, so a bindPlayer call on a dialog that was never created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AvalonAssassinateResultDialogBinding

    override fun getDimAmount(): Float {
        return 0.7f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonAssassinateResultDialogBinding::class.java)
        setContentView(binding.root)

        // Runs after setContentView, so the views it fills are already attached.
        refreshResultView()
    }

    private fun refreshResultView() {
        when (resultInfo.result) {
            1 -> {
                binding.resultIcon.setImageResource(R.drawable.avalon_good_side_icon)
                binding.tvResultContent.setTextColor(Color.parseColor("#00CF48"))

                binding.tvResultContent.text = ResUtil.getString(R.string.avalon_assassin_success)
                binding.tvResultTips.text = ResUtil.getString(R.string.avalon_hint_assassin_success)
            }
            2 -> {
                binding.resultIcon.setImageResource(R.drawable.avalon_bad_side_icon)
                binding.tvResultContent.setTextColor(Color.parseColor("#FF4D5C"))

                binding.tvResultContent.text = ResUtil.getString(R.string.avalon_assassin_miss)

                // target_role is mapped to an AvalonRole, and its roleName fills the placeholder
                // in the miss hint.
                val role = AvalonRole.fromRoleValue(resultInfo.target_role)
                binding.tvResultTips.text = ResUtil.getFormattedString(
                    R.string.avalon_hint_assassin_miss,
                    role.roleName
                )
            }
            else -> {
                binding.resultIcon.setImageResource(R.drawable.avalon_bad_side_icon)
                binding.tvResultContent.setTextColor(Color.parseColor("#FF4D5C"))

                binding.tvResultContent.text =
                    ResUtil.getString(R.string.avalon_dialog_assassinating)
                binding.tvResultTips.text =
                    ResUtil.getString(R.string.avalon_last_assassin_wait_tips)
            }
        }

        // Only 0 hides the player row. An unlisted value, such as 3, shows the wait texts from
        // above but still shows the row and fetches the target.
        if (resultInfo.result == 0) {
            binding.playerAvatar.visibility = View.GONE
            binding.tvSeat.visibility = View.GONE
            binding.tvPlayerName.visibility = View.GONE
        } else {
            binding.playerAvatar.visibility = View.VISIBLE
            binding.tvSeat.visibility = View.VISIBLE
            binding.tvPlayerName.visibility = View.VISIBLE

            // The seat is shown as its bare number, so target_seat 4 reads "4".
            binding.tvSeat.text = "${resultInfo.target_seat}"
            // Only the seat is set here; the avatar and name come from the fetched users through
            // bindPlayer.
            avalonRoom.fetchUsers(listOf(resultInfo.target_uid), AssassinateResultCallback(this))
        }
    }

    companion object {
        /**
         * Target user loaded; AssassinateResultCallback passes it on.
         */
        @JvmStatic
        fun bindPlayer(dialog: AvalonAssassinateResultDialog, users: List<IUser>?) {
            // A null or empty list leaves the avatar and name unchanged, and only the first user
            // is used, since a single uid was requested.
            users?.firstOrNull()?.let { player ->
                dialog.binding.playerAvatar.loadAvatar(player.avatar, 0)
                dialog.binding.tvPlayerName.text = player.nickname
            }
        }
    }
}
