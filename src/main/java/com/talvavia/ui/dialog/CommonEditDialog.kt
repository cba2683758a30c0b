/*
 * Shows a configurable edit dialog whose texts, visibility, input limits and focus behaviour all
 * come from a Builder. Builder.create hands the builder itself to the private constructor.
 * onCreate inflates the layout, and bindData then reads the builder, so builder changes made
 * before the dialog is created still take effect. bindData copies the texts, applies the input
 * type, length, line and height limits, adjusts the bottom bar when the cancel button is hidden,
 * wires the click handlers and finally requests focus and the keyboard. Button taps reach the
 * caller through the optional InputListener.
 */
package com.talvavia.ui.dialog

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.LinearLayoutCompat

import com.talvavia.ui.databinding.CommonEditDialogBinding
import com.talvavia.ui.dialog.base.BaseDialog

/**
 * 编辑弹窗
 * 格式1【标题，输入框，上方提示文字】
 * 格式2【标题，上方提示，输入框，下方提示，额外按钮】
 *
 */
class CommonEditDialog private constructor(context: Context, private val builder: Builder) :
    BaseDialog(context) {
    /**
     * Optional; when unset, taps still dismiss the dialog as usual but nothing is reported.
     */
    private var inputListener: InputListener? = null
    /**
     * Delay in milliseconds handed to postDelayed when focusWithDelay is called with focus set to
     * true.
     */
    private val showDelay = 200

    /**
     * Asks the input method service for the keyboard on the given field; SHOW_IMPLICIT marks the
     * request as not made directly by the user.
     */
    private fun showSoftKeyboard(text: EditText) {
        val applicationContext = text.context.applicationContext
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun bindListeners(binding: CommonEditDialogBinding) {
        //点击空白
        binding.root.setOnClickListener { onRootClick(it) }

        //取消按钮
        binding.cancelButton.setOnClickListener { onCancelClick(it) }

        //确定按钮
        binding.confirmButton.setOnClickListener { onConfirmClick(binding, it) }

        //额外按钮
        binding.extraBtn.setOnClickListener { onExtraClick(it) }
    }

    /**
     * Closes the dialog without notifying the listener, the same as the cancel button.
     */
    private fun onRootClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Reports the trimmed text, so "  abc " arrives as "abc" and a blank field as an empty string,
     * together with the builder's focusable flag, then dismisses.
     */
    private fun onConfirmClick(binding: CommonEditDialogBinding, view: View) {
        inputListener?.onConfirm(binding.contentEt.text.toString().trim(), builder.isFocusable())
        dismiss()
    }

    /**
     * Within this class, onCancel is called only here, and the dialog stays open after this tap.
     */
    private fun onExtraClick(view: View) {
        inputListener?.onCancel()
    }

    /**
     * Applies every builder setting to the freshly inflated views; int settings of 0 or less count
     * as unset and leave the layout's own values in place.
     */
    private fun bindData(binding: CommonEditDialogBinding) {
        binding.titleTv.text = builder.getTitle()
        binding.tipsTv.text = builder.getTips()
        binding.contentEt.hint = builder.getHint()
        binding.contentEt.setText(builder.getContent())
        // Places the cursor after the preset text, so content "abc" puts it at index 3.
        binding.contentEt.setSelection(builder.getContent().length)
        binding.cancelButton.text = builder.getCancelStr()
        binding.confirmButton.text = builder.getConfirmStr()
        binding.extraBtn.text = builder.getExtraStr()
        binding.bottomTipsTv.text = builder.getBottomTips()

        if (builder.isTipsVisible()) binding.tipsTv.visibility = View.VISIBLE else binding.tipsTv.visibility = View.GONE
        if (builder.getInputType() > 0) binding.contentEt.setInputType(builder.getInputType())
        // The length filter is added after setText, so it limits later edits; preset content
        // longer than the limit is not shortened here.
        if (builder.getMaxLength() > 0) binding.contentEt.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(builder.getMaxLength())))
        if (builder.getMaxLines() > 0) {
            binding.contentEt.maxLines = builder.getMaxLines()
            // A limit of exactly 1 also switches the field to single-line mode.
            if (builder.getMaxLines() == 1) binding.contentEt.setSingleLine()
        }
        // A fixed height takes precedence, and the min and max heights are used only when no fixed
        // height is set.
        if (builder.getHeight() > 0) {
            // This cast requires the field's parent to be a LinearLayoutCompat and throws
            // otherwise.
            val layoutParams = binding.contentEt.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.height = builder.getHeight()
            binding.contentEt.layoutParams = layoutParams
        } else {
            if (builder.getMinHeight() > 0) binding.contentEt.minHeight = builder.getMinHeight()
            if (builder.getMaxHeight() > 0) binding.contentEt.maxHeight = builder.getMaxHeight()
        }
        // When shown, the bottom bar's padding is cleared. When hidden, the bar gets 36dp of
        // padding on the left and right, which is 72px at density 2.
        if (builder.isCancelVisible()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.bottomLay.setPadding(0, 0, 0, 0)
        } else {
            binding.cancelButton.visibility = View.GONE
            val dp36 = dpToPx(36f)
            binding.bottomLay.setPadding(dp36, 0, dp36, 0)
        }
        if (builder.isExtraVisible()) binding.extraBtn.visibility = View.VISIBLE else binding.extraBtn.visibility =
            View.GONE
        if (builder.isBottomTipsVisible()) binding.bottomTipsTv.visibility = View.VISIBLE else binding.bottomTipsTv.visibility =
            View.GONE
        // Listeners are wired on each bind, after the texts and visibility have been set.
        bindListeners(binding)

        // A non-focusable field cannot take focus by touch, and the keyboard is not shown even if
        // auto-show is on.
        if (builder.isFocusable()) {
            binding.contentEt.isFocusable = true
            binding.contentEt.isFocusableInTouchMode = true
            if (builder.isAutoShowKeyboard()) focusWithDelay(binding.contentEt, true)
        } else {
            binding.contentEt.isFocusable = false
            binding.contentEt.isFocusableInTouchMode = false
        }
    }

    /**
     * Does nothing for null, and skips the keyboard if requestFocus fails. A positive delay posts
     * the keyboard request to the view's queue; otherwise the keyboard is requested at once.
     */
    fun requestFocusAndShowKeyboard(text: EditText?, delayMills: Int) {
        if (text != null) {
            if (!text.requestFocus()) return
            if (delayMills > 0) {
                text.postDelayed({ showSoftKeyboard(text) }, delayMills.toLong())
            } else {
                val applicationContext = text.context.applicationContext
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * The focus flag only picks the delay: true waits showDelay (200 ms) and false shows the
     * keyboard immediately. Focus is requested in both cases.
     */
    fun focusWithDelay(text: EditText?, focus: Boolean) {
        requestFocusAndShowKeyboard(text, if (focus) showDelay else 0)
    }


    /**
     * Builder values are read here, not at Builder.create, and the views exist only from this
     * point on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommonEditDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        bindData(binding)
    }

    /**
     * Uses the system display metrics rather than this dialog's context, so 36dp at density 3
     * gives 108px; toInt drops any fraction.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * Collects settings with chainable setters. Ints default to 0 (unset) and strings to empty.
     * The cancel button, auto keyboard and focus default to on; the tips, extra button and bottom
     * tips default to off.
     */
    class Builder {
        private var _title = ""
        private var _hint = ""
        private var _content = ""
        private var _inputType = 0
        private var _maxLength = 0
        private var _height = 0
        private var _minHeight = 0
        private var _maxHeight = 0
        private var _tips = ""
        private var _extraStr = ""
        private var _cancelStr = ""
        private var _confirmStr = ""
        private var _bottomTipsStr = ""
        private var _cancelVisible = true
        private var _autoShowKeyboard = true
        private var _tipsVisible = false
        private var _extraVisible = false
        private var _bottomTipsVisible = false
        private var _focusable = true
        private var _maxLines = 0


        fun setTitle(title: String): Builder {
            this._title = title
            return this
        }

        fun setTips(tipContent: String): Builder {
            this._tips = tipContent
            return this
        }

        fun setHint(hint: String): Builder {
            this._hint = hint
            return this
        }

        fun setContent(content: String): Builder {
            this._content = content
            return this
        }

        fun setCancelStr(cancelStr: String): Builder {
            this._cancelStr = cancelStr
            return this
        }

        fun setConfirmStr(confirmStr: String): Builder {
            this._confirmStr = confirmStr
            return this
        }

        fun setExtraStr(extraStr: String): Builder {
            this._extraStr = extraStr
            return this
        }

        fun setBottomTips(bottomTipsStr: String): Builder {
            this._bottomTipsStr = bottomTipsStr
            return this
        }

        fun setInputType(inputType: Int): Builder {
            this._inputType = inputType
            return this
        }

        fun setMaxLength(maxLength: Int): Builder {
            this._maxLength = maxLength
            return this
        }

        fun setHeight(height: Int): Builder {
            this._height = height
            return this
        }

        fun setMinHeight(minHeight: Int): Builder {
            this._minHeight = minHeight
            return this
        }

        fun setMaxHeight(maxHeight: Int): Builder {
            this._maxHeight = maxHeight
            return this
        }


        fun setMaxLines(maxLines: Int): Builder {
            this._maxLines = maxLines
            return this
        }

        fun setCancelVisible(cancelVisible: Boolean): Builder {
            this._cancelVisible = cancelVisible
            return this
        }

        fun setAutoShowKeyboard(autoShowKeyboard: Boolean): Builder {
            this._autoShowKeyboard = autoShowKeyboard
            return this
        }

        fun setTipsVisible(tipsVisible: Boolean): Builder {
            this._tipsVisible = tipsVisible
            return this
        }

        fun setExtraVisible(extraVisible: Boolean): Builder {
            this._extraVisible = extraVisible
            return this
        }

        fun setBottomTipsVisible(bottomTipsVisible: Boolean): Builder {
            this._bottomTipsVisible = bottomTipsVisible
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            this._focusable = focusable
            return this
        }

        fun getTitle() = _title
        fun getTips() = _tips
        fun getHint() = _hint
        fun getContent() = _content
        fun getCancelStr() = _cancelStr
        fun getConfirmStr() = _confirmStr
        fun getExtraStr() = _extraStr
        fun getBottomTips() = _bottomTipsStr
        fun getInputType() = _inputType
        fun getMaxLength() = _maxLength
        fun getHeight() = _height
        fun getMinHeight() = _minHeight
        fun getMaxHeight() = _maxHeight
        fun getMaxLines() = _maxLines
        fun isTipsVisible() = _tipsVisible
        fun isCancelVisible() = _cancelVisible
        fun isAutoShowKeyboard() = _autoShowKeyboard
        fun isExtraVisible() = _extraVisible
        fun isBottomTipsVisible() = _bottomTipsVisible
        fun isFocusable() = _focusable

        /**
         * Passes this builder itself, not a copy, so setter calls made before the dialog is
         * created still apply.
         */
        fun create(context: Context): CommonEditDialog = CommonEditDialog(context, this)
    }

    /**
     * onConfirm receives the trimmed input and the builder's focusable flag.
     */
    interface InputListener {
        fun onConfirm(text: String, focusable: Boolean)
        fun onCancel()
    }

    /**
     * Can be replaced at any time, and the last listener set receives later taps.
     */
    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

}
