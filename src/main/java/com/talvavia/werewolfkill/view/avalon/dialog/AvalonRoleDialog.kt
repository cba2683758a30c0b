/*
 * Shows a dialog describing the player's Avalon role. onCreate inflates the view binding, makes a
 * tap on the root or the close icon dismiss the dialog, then fills the views from the role found
 * by its numeric id plus the given game tips. If no role matches the id, the views keep their
 * layout defaults.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.view.View
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.AvalonRoleDialogBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole

class AvalonRoleDialog(
    private val avalonRoom: AvalonRoomActivity,
    private val roleId: Int,
    private val gameTips: String,
    private val showIcon: Boolean
) : BaseAppCompatDialog(avalonRoom) {

    private lateinit var binding: AvalonRoleDialogBinding

    override fun applyWindowLayout() {
        super.applyWindowLayout()
        // 设置对话框的进入和退出动画
        window?.setWindowAnimations(R.style.BottomRoleDialogAnimation)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned here, before populateViewsForRole runs, because reading a
        // lateinit field earlier throws.
        binding = inflateBinding(AvalonRoleDialogBinding::class.java)
        setContentView(binding!!.root)

        // Because the root also dismisses, a tap anywhere on the dialog closes it.
        binding!!.root.setOnClickListener { this.dismiss() }
        binding!!.closeIcon.setOnClickListener { this.dismiss() }
        populateViewsForRole()
    }

    private fun populateViewsForRole() {
        // This is null when roleId matches no role, and then nothing is filled in.
        val role = AvalonRole.Companion.findByRoleValue(roleId)

        if (role != null) {
            binding!!.roleCard.setImageResource(role.roleCardRes)
            binding!!.roleCampContent.text = role.camp.campName
            binding!!.roleKillContent.text = role.killDesc
            binding!!.roleGameInfoContent.text = gameTips

            val roleBgLayoutParams = binding!!.roleBg.layoutParams
            // The 312dp height is converted to pixels and only takes effect once the params are
            // assigned back to roleBg below.
            roleBgLayoutParams.height = DimenUtil.dp2px(312f)
            binding!!.roleAssassinBtn.visibility = View.GONE
            binding!!.roleBg.background = ResUtil.getDrawable(R.mipmap.bg_avalon_role2)
            binding!!.roleBg.layoutParams = roleBgLayoutParams
        }
    }
}
