/*
 * Collects a short custom tag in a full-screen dialog and passes the trimmed text to the caller's
 * callback. A text watcher keeps a length counter and the post button's enabled state in step with
 * the input. The post click checks the text, calls block, then closes the dialog, while cancel
 * only closes it.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.BloodAddCustomDialogBinding

class BloodAddCustomDialog(
    context: Context,
    private val block: (String) -> Unit
) : BaseAppCompatDialog(context) {

    /**
     * Stretches the window to fill the screen both ways and removes decor padding, while dim
     * amount and gravity still come from the overridable base hooks.
     */
    override fun applyWindowLayout() {
        val attrs = window!!.attributes
        with(attrs) {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = getDimAmount()
            gravity = getGravity()
        }
        window?.attributes = attrs
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    private lateinit var binding: BloodAddCustomDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BloodAddCustomDialogBinding::class.java)
        setContentView(binding.root)

        // Focuses the tag field and raises the soft keyboard as soon as the content view is
        // attached.
        QMUIKeyboardHelper.showKeyboard(binding.etCustomTag, true)

        binding.etCustomTag.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The length is of the raw text, so spaces count toward the counter and enable
                // posting; the click handler trims and rejects whitespace-only input with a toast.
                val tagStr = s?.length ?: 0
                binding.tvTips.text = "${tagStr}/3"
                binding.tvPost.isEnabled = tagStr > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.tvPost.setOnClickListener {
            val tagStr = binding.etCustomTag.text.toString().trim()

            if (tagStr.isEmpty()) {
                ToastUtil.showById(R.string.blood_custom_tag_empty)
                return@setOnClickListener
            }

            // The callback runs before dismiss, so the caller receives the tag while the dialog is
            // still showing.
            block(tagStr)
            dismiss()
        }

        binding.btnCancel.setOnClickListener { dismiss() }

        // The watcher fires only on edits, so the counter is seeded here for the initially empty
        // field.
        binding.tvTips.text = "0/3"
    }

}
