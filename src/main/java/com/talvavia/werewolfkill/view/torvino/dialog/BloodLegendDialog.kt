/*
 * Shows the skill description and icon of one legend rule, looked up by legendId in the blood
 * tower config. It closes on a tap anywhere on its root or on the close icon.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.os.Bundle

import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.BloodLegendDialogLayoutBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider

class BloodLegendDialog(context: Context, private val legendId: Int) : BaseAppCompatDialog(context) {
    private lateinit var binding: BloodLegendDialogLayoutBinding

    private fun refreshContent() {
        val info = BTConfigProvider.getInstance().value.getLegendRule(legendId)
        // An unknown legendId closes the dialog right away from onCreate, leaving nothing bound.
        if (info == null){
            dismiss()
            return
        }
        binding.legendKillDesc.text = info.skillDesc

        binding.ivLegendIcon.showLegendRule(info)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BloodLegendDialogLayoutBinding::class.java)
        setContentView(binding.root)

        binding.root.setOnClickListener {
            dismiss()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        refreshContent()
    }
}
