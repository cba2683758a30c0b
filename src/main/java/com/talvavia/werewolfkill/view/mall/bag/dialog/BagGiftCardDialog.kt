/*
 * Shows a gift card from the bag in the shared bag dialog layout, with a single confirm button.
 * onCreate inflates the binding and calls showGiftCard, which casts item to GiftCardBean, passes
 * its name, image and copy_writing to showCardInfo, then leaves only the confirm button visible.
 * Pressing confirm closes the dialog and makes no network call.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding

class BagGiftCardDialog<T>(
    context: Context,
    private val item: T,
    private val equipped: Boolean,
    private val dressPosition: Int,
    onBtnClickListener: OnBtnClickListener
) :
    BaseAppCompatDialog(context), View.OnClickListener {
    private lateinit var binding: BagCommonDialogBinding
    private val listener = onBtnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        showGiftCard()
    }

    // 展示礼品卡弹窗
    fun showGiftCard() {
        // A ClassCastException is thrown if item is not a GiftCardBean.
        val data = item as AppConfig.GiftCardBean

        showCardInfo(data.name, data.img, data.copy_writing)
        binding.confirmBtn.setText(com.talvavia.werewolfkill.R.string.mall_sure)
        // With cancel and bottomBtn hidden, confirm is the only way to act on the dialog.
        binding.cancel.visibility = View.GONE
        binding.bottomBtn.visibility = View.GONE
        binding.confirmBtn.visibility = View.VISIBLE
        binding.confirmBtn.setOnClickListener(this)
    }

    // 展示礼品卡通用功能
    private fun showCardInfo(title: String, imgUrl: String, descContent: String) {
        binding.dressTitle.text = title
        ImageLoadUtils.loadImage(imgUrl, binding.propCardImage)
        binding.dressDesc.visibility = View.VISIBLE
        binding.dressDesc.text = descContent
        // propCardImage sits inside layoutProp, which is made visible here.
        binding.layoutProp.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than confirmBtn are ignored.
        if (v === binding.confirmBtn) {
            dismiss()
        }
    }
}
