/*
 * Shows a ring item from the bag as an information-only dialog with a title, a ring preview and
 * the expiry text, plus a single confirm button that closes it. onCreate inflates the binding and
 * then calls bindData. bindData fills the views, replaces the cancel and bottom buttons with the
 * confirm button, and listens for its click. No network request is made.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding

class BagDressRingDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int
) : BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindData()
    }

    private fun setupBottomButtons() {
        // Cancel and bottom buttons are hidden, so onClick only has to handle confirmBtn.
        binding.confirmBtn.setText(R.string.string_mall_iknow)
        binding.cancel.visibility = View.GONE
        binding.bottomBtn.visibility = View.GONE
        binding.confirmBtn.visibility = View.VISIBLE
    }

    fun bindData() {
        binding.dressTitle.setText((dressItem as AppConfig.BaseDressBean).name)
        // dressItem must be an AppConfig.BaseDressBean or these casts throw a ClassCastException.
        val ringId = (dressItem as AppConfig.BaseDressBean).id
        val scaleSize = 72f / 73f
        // showRing draws the ring from its id, using the fixed ratio above as its scale argument.
        binding.ringView.showRing(ringId, scaleSize)
        binding.layoutRing.visibility = View.VISIBLE
        binding.dressDesc.text = (dressItem as AppConfig.BaseDressBean).expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
        binding.confirmBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.confirmBtn) {
            dismiss()
        }
    }
}
