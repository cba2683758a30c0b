/*
 * Shows the icon of one role and closes itself on a tap on its root, on the close icon, or when
 * the debounce submitted in show fires. The role is looked up first in the blood tower config and
 * then in the party wolf config. dismiss also disposes the debounce.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.os.Bundle

import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.rx.Debounce
import com.talvavia.werewolfkill.databinding.TorviNoRoleTipsDialogBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider

/**
 * 血染钟楼中的角色提示框，显示后 5 秒自动关闭。
 */
class BloodRoleTipsDialog(context: Context, private val roleId: Int) : BaseAppCompatDialog(context) {



    private lateinit var binding: TorviNoRoleTipsDialogBinding

    private val autoDismissDebounce = Debounce<Int>(5000, disposables) {
        dismiss()
    }

    private fun bindRoleIcon() {
        // If neither config knows roleId, the icon is left unbound.
        val bloodRole = BTConfigProvider.getInstance().value.getRole(roleId)
        if (bloodRole != null) {
            binding.ivRoleIcon.showRole(bloodRole)
        }
        if (bloodRole == null){
            val partyWolfRole = PartyWolfConfigProvider.getInstance().value.getRole(roleId)
            if (partyWolfRole != null) {
                binding.ivRoleIcon.showPartyWolfRole(partyWolfRole)
            }
        }
    }

    override fun dismiss() {
        try{
            // Skips the window dismissal when the activity is gone and prints any exception it
            // throws. The debounce is disposed in every case.
            if (!isActivityGone) super.dismiss()
        }catch (e: Exception){
            e.printStackTrace()
        }
        if (!autoDismissDebounce.isDisposed){
            autoDismissDebounce.dispose()
        }
    }

    override fun applyWindowLayout() {
        super.applyWindowLayout()
        window?.setWindowAnimations(R.style.torviNoDialogAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoRoleTipsDialogBinding::class.java)
        setContentView(binding.root)
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        bindRoleIcon()
    }

    override fun show() {
        super.show()
        // Submitting once after show starts the auto-dismiss countdown. The value 1 itself is not
        // read by the callback.
        autoDismissDebounce.submit(1)
    }
}
