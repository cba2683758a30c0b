/*
 * A tips dialog with a title, a message, cancel and confirm buttons, an optional extra tips line
 * and an optional checkbox, all driven by a Builder of plain settings. Builder.build passes the
 * same Builder object to the private constructor. onCreate inflates the binding and calls
 * applyBuilder, which copies every setting onto the views and wires the click and check handlers.
 * Those handlers are companion functions that read dialog.builder when the event fires, so they
 * call the listeners of whichever Builder is current. updateBuilder swaps in a new Builder and
 * re-runs applyBuilder on the existing views, so it needs onCreate to have run first.
 */
package com.talvavia.ui.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.R
import com.talvavia.ui.databinding.CommonTipsDialogBinding
import com.talvavia.ui.dialog.base.BaseDialog
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.ui.dialog.listener.OnExtraCheckChangeListener
import com.talvavia.ui.dialog.listener.OnExtraClickListener

/**
 * Dialogs are only made through Builder.build. The builder is kept by reference, so setters called
 * on it after build but before onCreate still take effect when it is applied.
 */
class CommonTipsDialog private constructor(context: Context, private var builder: Builder) : BaseDialog(context) {

    /**
     * Assigned only in onCreate. Calling updateBuilder before the dialog has been created
     * therefore throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CommonTipsDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonTipsDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A tap on the root view itself dismisses the dialog. Child views with their own click
        // listeners, such as the buttons, take their taps instead.
        binding.root.setOnClickListener { dismiss() }
        applyBuilder(binding)
    }

    /**
     * Uses the system display metrics rather than the dialog context's, and toInt truncates. At
     * density 2.75, 36dp gives exactly 99 px; at 2.625 it gives 94.5, which becomes 94.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * 使用前提： 已经展示过dialog
     * */
    fun updateBuilder(builder: Builder){
        // The new builder replaces the old one completely. Its empty strings do not clear text set
        // earlier, because applyBuilder skips empty values.
        this.builder = builder
        applyBuilder(binding)
    }

    private fun applyBuilder(binding: CommonTipsDialogBinding) {
        // Each text is applied only when non-empty, so the layout's text, or the text from an
        // earlier apply, stays in place. A view cannot be set to an empty string through the
        // builder.
        if (builder.getTitle().isNotEmpty()){
            binding.tvTitle.text = builder.getTitle()
        }

        if (builder.getMessage().isNotEmpty()){
            binding.tvMessage.text = builder.getMessage()
        }

        if (builder.getCancelText().isNotEmpty()){
            binding.cancelButton.text = builder.getCancelText()
        }

        if (builder.getConfirmText().isNotEmpty()){
            binding.confirmButton.text = builder.getConfirmText()
        }

        if (builder.getExtraTips().isNotEmpty()){
            binding.tvExtraTips.text = builder.getExtraTips()
        }
        // 消息文本高度设置
        if (builder.getHeight() > 0) {
            // 具体高度数值 优先
            val layoutParams = binding.tvMessage.layoutParams as LinearLayoutCompat.LayoutParams
            // A positive fixed height wins: with height 300, minHeight and maxHeight are ignored.
            // With height 0, a maxHeight of 400 alone caps the message. The cast needs the message
            // view's parent to be a LinearLayoutCompat, otherwise it throws ClassCastException.
            layoutParams.height = builder.getHeight()
            binding.tvMessage.layoutParams = layoutParams
        }else{
            // 若没有具体高度数值，才根据最大最小高度数值设置
            if (builder.getMinHeight() > 0) binding.tvMessage.minHeight = builder.getMinHeight()
            if (builder.getMaxHeight() > 0) binding.tvMessage.maxHeight = builder.getMaxHeight()
        }
        // 消息文本是否显示
        binding.tvMessage.visibility = if (builder.isMessageVisible()) View.VISIBLE else View.GONE
        // 消息文本是否居中
        if (builder.isCentered()) {
            // Centered is the builder default, so START applies only after setCentered(false).
            binding.tvMessage.gravity = Gravity.CENTER
        } else {
            binding.tvMessage.gravity = Gravity.START
        }
        // 消息文本是否可滚动
        if (builder.isScrollable()) {
            binding.tvMessage.isVerticalScrollBarEnabled = true
            // Lets the message scroll when the text is taller than a fixed or maximum height.
            // These settings are only switched on here and never switched off.
            binding.tvMessage.movementMethod = ScrollingMovementMethod.getInstance()
        }
        // 是否显示取消按钮
        if (builder.isCancelVisible()) {
            binding.cancelButton.visibility = View.VISIBLE
            // With both buttons shown, the bottom row has no side padding.
            binding.bottomLay.setPadding(0, 0, 0, 0)
        } else {
            binding.cancelButton.visibility = View.GONE
            // With only the confirm button shown, the row's content is inset by 36dp on each side.
            val margin = dpToPx(36f)  // 36dp 左右边距
            binding.bottomLay.setPadding(margin, 0, margin, 0)
        }
        // 是否显示底部额外提示文字
        binding.tvExtraTips.visibility = if (builder.isExtraTipsVisible()) View.VISIBLE else View.GONE
        // 确定按钮事件监听
        binding.confirmButton.setOnClickListener { v: View -> onConfirmClick(this,v) }

        // Listeners are set again on every apply, replacing those from the previous builder. Each
        // handler looks up the builder at event time.
        binding.cancelButton.setOnClickListener { v: View ->
            onCancelClick(this,v)
        }
        // 底部文字点击监听事件
        binding.tvExtraTips.setOnClickListener { v ->
            onExtraClick(this,v)
        }
        // 底部checkbox图标和文字
        if (builder.isExtraCheckVisible()) {
            binding.extraCheckView.visibility = View.VISIBLE
            // On the first apply the change listener is attached only after this line, so the
            // initial state notifies no one. On updateBuilder the previous listener is still
            // attached here. Because it reads dialog.builder, a changed state reaches the new
            // builder's check listener.
            binding.extraCheckView.isChecked = builder.isExtraChecked()
            // The checkbox label is set even when empty, unlike the other texts.
            binding.extraCheckView.text =
                builder.getExtraCheckText()
            binding.extraCheckView.setOnCheckedChangeListener { buttonView, isChecked ->
                onExtraCheckChanged(this,buttonView, isChecked)
            }
        } else {
            // Hiding the checkbox leaves any listener from an earlier apply attached.
            binding.extraCheckView.visibility = View.GONE
        }

        // 是否是深色风格
        if (builder.isDarkTheme()) {
            // Both theme branches set the same eight properties, so switching theme through
            // updateBuilder overwrites every themed view. Drawables and the light confirm colour
            // are fetched through ResUtil by resource id.
            binding.root.background = ResUtil.getDrawable(R.drawable.bg_dialog_dark)
            binding.tvTitle.setTextColor(Color.parseColor("#F8F8F8"))
            binding.tvMessage.setTextColor(Color.parseColor("#80FFFFFF"))
            binding.cancelButton.background = ResUtil.getDrawable(R.drawable.bg_tips_cancel_dark)
            binding.cancelButton.setTextColor(Color.parseColor("#F8F8F8"))
            binding.confirmButton.setTextColor(Color.parseColor("#F8F8F8"))
            binding.extraCheckView.setTextColor(Color.parseColor("#68697A"))
            binding.editContentLay.background = ResUtil.getDrawable(R.drawable.bg_tips_edit_content_dark)
        } else {
            binding.root.background = ResUtil.getDrawable(R.drawable.placeholder_panel)
            binding.tvTitle.setTextColor(Color.parseColor("#333333"))
            binding.tvMessage.setTextColor(Color.parseColor("#666666"))
            binding.cancelButton.background = ResUtil.getDrawable(R.drawable.bg_tips_cancel_light)
            binding.cancelButton.setTextColor(Color.parseColor("#333333"))
            binding.confirmButton.setTextColor(ResUtil.getColorById(R.color.tips_confirm_text))
            binding.extraCheckView.setTextColor(Color.parseColor("#666666"))
            binding.editContentLay.background = ResUtil.getDrawable(R.drawable.bg_tips_edit_content_light)
        }
    }

    /**
     * The defaults cover the usual case: message centered, cancel button and message visible, and
     * dismiss on confirm. The extra tips line and the checkbox stay hidden until enabled. Setters
     * return the same instance for chaining. Getters are what applyBuilder and the companion
     * handlers read.
     */
    class Builder {
        private var title = ""
        private var message = ""
        private var cancelText = ""
        private var confirmText = ""
        private var extraTips = ""
        /**
         * For height, minHeight and maxHeight, zero or any negative value means unset, because
         * applyBuilder only applies values above zero.
         */
        private var height = 0
        private var minHeight = 0
        private var maxHeight = 0
        private var isCentered = true
        private var isScrollable = false
        private var isCancelVisible = true
        private var isExtraTipsVisible = false
        private var isMessageVisible = true
        private var extraClickListener: OnExtraClickListener? = null
        private var confirmListener: OnConfirmListener? = null
        /**
         * Typed as OnConfirmListener, so the cancel button's callback arrives through onConfirm().
         */
        private var cancelListener: OnConfirmListener? = null
        private var isDarkTheme = false
        private var extraCheckText = ""
        private var isExtraCheckVisible = false
        /**
         * Starts checked, but it only shows once setExtraCheck makes the checkbox visible.
         */
        private var isExtraChecked = true
        private var extraCheckListener: OnExtraCheckChangeListener? = null
        /**
         * When false, confirm runs its listener but leaves the dialog open for the caller to
         * dismiss. Cancel always dismisses.
         */
        private var dismissOnConfirm = true
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setCentered(centered: Boolean): Builder {
            isCentered = centered
            return this
        }

        fun setCancelText(cancelStr: String): Builder {
            this.cancelText = cancelStr
            return this
        }

        fun setConfirmText(confirmStr: String): Builder {
            this.confirmText = confirmStr
            return this
        }

        fun setExtraTips(extraTips: String): Builder {
            this.extraTips = extraTips
            return this
        }

        fun setConfirmListener(onConfirmListener: OnConfirmListener): Builder {
            this.confirmListener = onConfirmListener
            return this
        }

        fun setCancelListener(onCancelListener: OnConfirmListener): Builder {
            this.cancelListener = onCancelListener
            return this
        }

        fun setCancelVisible(cancelVisible: Boolean): Builder {
            isCancelVisible = cancelVisible
            return this
        }

        fun setExtraTipsVisible(extraTipsVisible: Boolean): Builder {
            isExtraTipsVisible = extraTipsVisible
            return this
        }

        fun setMessageVisible(messageVisible: Boolean): Builder {
            isMessageVisible = messageVisible
            return this
        }

        fun setExtraClickListener(onExtraClickListener: OnExtraClickListener): Builder {
            this.extraClickListener = onExtraClickListener
            return this
        }

        fun setDarkTheme(darkTheme: Boolean): Builder {
            isDarkTheme = darkTheme
            return this
        }

        /**
         * Sets visibility, initial checked state and label in one call.
         */
        fun setExtraCheck(
            visible: Boolean,
            checked: Boolean,
            extraCheckTips: String
        ): Builder {
            isExtraCheckVisible = visible
            isExtraChecked = checked
            extraCheckText = extraCheckTips
            return this
        }

        fun setExtraCheckListener(checkChangeListener: OnExtraCheckChangeListener): Builder {
            this.extraCheckListener = checkChangeListener
            return this
        }

        fun setMaxHeight(maxHeight: Int): Builder {
            this.maxHeight = maxHeight
            return this
        }

        /**
         * Returns the dialog without showing it. Its views are created in onCreate.
         */
        fun build(context: Context): CommonTipsDialog {
            return CommonTipsDialog(context, this)
        }

        fun setDismissOnConfirm(dismissOnConfirm: Boolean): Builder {
            this.dismissOnConfirm = dismissOnConfirm
            return this
        }

        fun setScrollable(isScrollable: Boolean): Builder {
            this.isScrollable = isScrollable
            return this
        }

        fun getTitle(): String {
            return title
        }

        fun getCancelText():String{
            return cancelText
        }

        fun getConfirmText():String{
            return confirmText
        }

        fun getExtraCheckText():String{
            return extraCheckText
        }

        fun getMessage(): String {
            return message
        }

        fun getExtraTips(): String {
            return extraTips
        }

        fun getHeight(): Int {
            return height
        }

        fun getMinHeight(): Int {
            return minHeight
        }

        fun getMaxHeight(): Int {
            return maxHeight
        }

        fun isCentered(): Boolean {
            return isCentered
        }

        fun isScrollable(): Boolean {
            return isScrollable
        }

        fun isCancelVisible(): Boolean {
            return isCancelVisible
        }

        fun isExtraTipsVisible(): Boolean {
            return isExtraTipsVisible
        }

        fun isMessageVisible(): Boolean {
            return isMessageVisible
        }

        fun getExtraClickListener(): OnExtraClickListener? {
            return extraClickListener
        }

        fun getConfirmListener(): OnConfirmListener? {
            return confirmListener
        }

        fun getCancelListener(): OnConfirmListener? {
            return cancelListener
        }

        fun isDarkTheme(): Boolean {
            return isDarkTheme
        }

        fun isExtraCheckVisible(): Boolean {
            return isExtraCheckVisible
        }

        fun isExtraChecked(): Boolean {
            return isExtraChecked
        }

        fun getExtraCheckListener(): OnExtraCheckChangeListener? {
            return extraCheckListener
        }

        fun isDismissOnConfirm(): Boolean {
            return dismissOnConfirm
        }
    }

    companion object {
        private fun onCancelClick(dialog: CommonTipsDialog,view: View) {
            if (dialog.builder.getCancelListener() != null) {
                // The listener is optional. It runs before dismiss, and the dialog closes whether
                // or not a listener is set.
                dialog.builder.getCancelListener()!!.onConfirm()
            }
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: CommonTipsDialog,view: View) {
            if (dialog.builder.getConfirmListener() != null) {
                // The listener runs while the dialog is still showing. Dismissal follows only if
                // the builder allows it.
                dialog.builder.getConfirmListener()!!.onConfirm()
            }
            if (dialog.builder.isDismissOnConfirm()) {
                dialog.dismiss()
            }
        }

        private fun onExtraClick(dialog: CommonTipsDialog,view:View){
            if (dialog.builder.getExtraClickListener() != null) {
                // Only forwards the tap and leaves the dialog open.
                dialog.builder.getExtraClickListener()!!.onExtraClick()
            }
        }

        private fun onExtraCheckChanged(dialog: CommonTipsDialog,buttonView: CompoundButton?, isChecked: Boolean){
            if (dialog.builder.getExtraCheckListener() != null) {
                // Forwards just the new checked state; the CompoundButton is not passed on.
                dialog.builder.getExtraCheckListener()!!.onCheckChanged(isChecked)
            }
        }
    }
}
