/*
 * Shows the result of a goddess inspection for one player, closing when either the root view or
 * the confirm button is tapped. onCreate inflates the layout and asks the activity to fetch the
 * single user whose uid is in the inspection result. The callback hands the loaded users to
 * onPlayersLoaded, which fills the avatar, seat number, nickname and camp label.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.view.View
import app.avalon.callback.GoddessInspectResultCallback
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.AvalonGoddessInspectResultDialogBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.bean.GoddessInspectResult
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import com.talvavia.werewolfkill.view.chat.bean.IUser

/**
 * 女神查验结果弹窗
 */
class GoddessInspectResultDialog(private val inspectInfo: GoddessInspectResult, private val activity: AvalonRoomActivity) : BaseAppCompatDialog(activity) {
    /**
     * Read by the companion's onPlayersLoaded as well as by onCreate, so the load must not
     * complete before onCreate assigns it.
     */
    private lateinit var binding: AvalonGoddessInspectResultDialogBinding

    private fun loadPlayerInfo() {
        // Only one uid is requested, so only the first returned user is used.
        activity.fetchUsers(listOf(inspectInfo.uid), GoddessInspectResultCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding(AvalonGoddessInspectResultDialogBinding::class.java) as AvalonGoddessInspectResultDialogBinding
        setContentView(binding.root)
        binding.root.setOnClickListener(::onRootClicked)

        binding.confirmButton.setOnClickListener(::onConfirmClicked)

        loadPlayerInfo()
    }

    private fun onRootClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
    }

    companion object {
        /**
         * Inspected user loaded; GoddessInspectResultCallback passes it on.
         */
        @JvmStatic
        fun onPlayersLoaded(dialog: GoddessInspectResultDialog, users: List<IUser>?) {
            // A null or empty list returns at once, leaving the player views as the layout defines
            // them.
            val user = users?.firstOrNull() ?: return
            dialog.binding.playerAvatar.loadAvatar(user.avatar, 0)
            // The seat number comes from the inspection result, not from the loaded user.
            dialog.binding.seatNo.text = dialog.inspectInfo.seat.toString()
            dialog.binding.playerNickname.text = user.nickname
            // Only an exact match with CampBlue's campValue shows the resistance string; every
            // other camp value shows the spy string.
            dialog.binding.playerCamp.text = if (dialog.inspectInfo.camp == AvalonCamp.CampBlue.campValue) ResUtil.getString(R.string.avalon_resistance) else ResUtil.getString(R.string.avalon_spy)
        }
    }
}
