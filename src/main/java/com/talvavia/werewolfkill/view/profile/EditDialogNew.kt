package com.talvavia.werewolfkill.view.profile

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.EditDialogNewBinding

class EditDialogNew(
    context: Context?,
    config: EditDialogNewConfig
) : BaseAppCompatDialog(context) {

    private var binding: EditDialogNewBinding? = null
    private val config: EditDialogNewConfig
    /**
     * Every click goes through onSendClick, which acts only for btnSend.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        onSendClick(
            this,
            view
        )
    }

    init {
        this.config = config
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDialogNewBinding.inflate(LayoutInflater.from(context))
        // binding is set only here, so onSendClick's !! assumes clicks arrive after onCreate.
        setContentView(binding!!.root)
        binding!!.editText.setHint(config.hintRes)
        if (StringUtil.isNotEmpty(config.initialText)) {
            binding!!.editText.setText(config.initialText)
            // Puts the cursor at the end of the prefilled text.
            binding!!.editText.setSelection(config.initialText!!.length)
        }
        // The filter is applied after setText, so an initial text longer than maxLength is kept
        // and only later edits are limited. With the default maxLength of 0 no typing is accepted.
        binding!!.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(config.maxLength))
        binding!!.btnSend.setText(config.sendTextRes)
        binding!!.btnSend.setOnClickListener(clickListener)
        QMUIKeyboardHelper.showKeyboard(binding!!.editText, true)
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    class EditDialogNewConfig {
        var initialText: String? = null
            private set
        var hintRes = 0
        var sendTextRes = 0
        var maxLength = 0
        var listener: SendClickListener? = null
        /**
         * When false, empty input shows hintRes as a toast and keeps the dialog open.
         */
        var allowEmpty = false
    }

    fun interface SendClickListener {
        fun onSend(text: String?)
    }

    companion object {
        private fun onSendClick(dialog: EditDialogNew, view: View) {
            val text: String
            if (view === dialog.binding!!.btnSend) {
                text = dialog.binding!!.editText.getText().toString()
                if (!dialog.config.allowEmpty && StringUtil.isEmpty(text)) {
                    ToastUtil.showById(dialog.config.hintRes)
                    return
                }
                // The dialog closes after a valid send even when no listener is set.
                if (dialog.config.listener != null) {
                    dialog.config.listener!!.onSend(text)
                }
                dialog.dismiss()
            }
        }
    }
}
