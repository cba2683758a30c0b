/*
 * A dialog that shows one image from a URL at its original size, with a close icon. onCreate
 * inflates the content through a binding and starts the image load right away, and tapping the
 * close view dismisses the dialog.
 */
package com.talvavia.werewolfkill.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BottomCloseImgDialogBinding

class BottomCloseLongImgDialog(context: Context, private val url: String) :
    BaseAppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentBinding = inflateBinding(BottomCloseImgDialogBinding::class.java)
        setContentView(contentBinding.root)
        ImageLoadUtils.loadOriginalSizeImage(url, contentBinding.ivContent, false, false, 0, null)
        contentBinding.run {
            ivClose.setOnClickListener { closeDialog(it) }
        }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }
}
