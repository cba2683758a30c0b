/*
 * Bottom-anchored input dialog for the room activity. It opens the soft keyboard on its edit field
 * and enables the send button only while the text is non-blank. On send, it passes the text to the
 * activity's view model: as an in-game text message when the game info contains the current user,
 * or as a room message otherwise. Every dismissal hides the keyboard before closing.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.TorviNoSendMsgDialogBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity

class SendMsgDialog(private val activity: TorviNoRoomActivity) : BaseAppCompatDialog(activity) {


    private lateinit var binding: TorviNoSendMsgDialogBinding

    override fun applyWindowLayout() {
        // 获取 dialog 的 LayoutParams
        val lp: WindowManager.LayoutParams = window!!.attributes
        // The dialog spans the full screen width and sits at the gravity from getGravity (bottom),
        // dimming the screen behind it by getDimAmount (0.5); the decor padding is cleared so the
        // content reaches the screen edges.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.dimAmount = getDimAmount()
        lp.gravity = getGravity()
        window!!.attributes = lp
        window!!.decorView.setPadding(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoSendMsgDialogBinding::class.java) as TorviNoSendMsgDialogBinding
        setContentView(binding.root)
        binding.root.setOnClickListener { onRootClick(it) }
        QMUIKeyboardHelper.showKeyboard(binding.editText, true)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            
            }

           override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            
            }

            override fun afterTextChanged(s: Editable?) {
                // Null or blank text, such as only spaces or newlines, keeps the button disabled,
                // and any non-blank character enables it.
                binding.sendBtn.isEnabled = s!= null && !s.isBlank()
            }
        })
        binding.sendBtn.setOnClickListener { onSendClick(it) }
    }

    private fun onRootClick(it: View) {
        dismiss()
    }

    private fun onSendClick(view: View) {
        // One of two StringUtil helpers cleans the text, depending on whether the game info
        // contains the current user; the same check later chooses which view model call sends it.
        var msg = if(activity.gameInfo.containsSelf())
            StringUtil.normalizeNewlines(binding.editText.text.toString()) else
            StringUtil.replaceNewlinesWithSpace(binding.editText.text.toString())
        // This second guard runs on the cleaned text, because the button state only reflects the
        // raw editor contents.
        if (msg.isEmpty()) {
            ToastUtil.showById(R.string.input_is_empty)
            return
        }
        if (activity.gameInfo.containsSelf()) {
            activity.viewModel.sendTextMsg(msg, 3, 0L)
            dismiss()
        } else {
            activity.viewModel.sendRoomMsg(msg)
            dismiss()
        }
    }

    override fun getDimAmount(): Float    = 0.5f

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun dismiss() {
        QMUIKeyboardHelper.hideKeyboard(binding.editText)
        super.dismiss()
    }
}
