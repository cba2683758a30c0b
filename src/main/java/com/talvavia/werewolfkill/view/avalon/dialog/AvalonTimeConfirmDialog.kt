/*
 * Shows a confirm/cancel dialog with an optional countdown, configured by a nested Builder. The
 * Builder only stores settings; build() hands it to the dialog, which reads it back through its
 * getters. onCreate inflates the binding and then calls setupViews, which copies the settings onto
 * the views, wires the button clicks and starts the inherited timer when the timeout is positive.
 * Each onTick call subtracts the elapsed time from remainingMillis and updates the seconds label.
 * After the count reaches zero, the timer is stopped and the timeout listener runs.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.base.BaseWithTimerDialog
import com.talvavia.werewolfkill.databinding.AvalonTimeComfirmDialogBinding

/**
 * The dialog keeps a reference to the builder, so setupViews and the click handlers read its
 * values when they run.
 */
class AvalonTimeConfirmDialog(context: Context, private val builder: Builder) : BaseWithTimerDialog(context) {
    private var remainingMillis = 0L // 剩余的倒计时时间，单位毫秒
    private lateinit var binding: AvalonTimeComfirmDialogBinding

    /**
     * Fluent setters return the same Builder so calls can be chained. Fields left at their
     * defaults give a dialog with no timer, a visible cancel button and message, and no
     * back-button cancel.
     */
    class Builder {
        private var dismissOnConfirm = true
        private var cancelText = ""
        private var cancelable = false
        private var confirmText = ""
        private var message = ""
        private var cancelListener: OnConfirmListener? = null
        private var confirmListener: OnConfirmListener? = null
        private var timeoutListener: OnConfirmListener? = null
        private var timeoutMillis = 0L
        private var showCancel = true
        private var showMessage = true
        private var title = ""

        fun setDismissOnConfirm(dismissOnConfirm: Boolean): Builder {
            this.dismissOnConfirm = dismissOnConfirm
            return this
        }

        fun getCancelText() = this.cancelText

        fun isCancelable() = this.cancelable

        fun getConfirmText() = this.confirmText

        fun setCancelText(cancelStr: String): Builder {
            cancelText = cancelStr
            return this
        }

        fun setCancelable2(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setConfirmText(confirmStr: String): Builder {
            confirmText = confirmStr
            return this
        }

        fun setShowCancel(showCancel: Boolean): Builder {
            this.showCancel = showCancel
            return this
        }

        fun setShowMessage(showMessage: Boolean): Builder {
            this.showMessage = showMessage
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setCancelListener(onCancelListener: OnConfirmListener): Builder {
            this.cancelListener = onCancelListener
            return this
        }

        fun setConfirmListener(onConfirmListener: OnConfirmListener): Builder {
            this.confirmListener = onConfirmListener
            return this
        }

        fun setTimeoutListener(onTimeoutListener: OnConfirmListener): Builder {
            this.timeoutListener = onTimeoutListener
            return this
        }

        fun getConfirmListener() = this.confirmListener

        fun getCancelListener() = this.cancelListener

        fun getTimeoutListener() = this.timeoutListener

        fun setTimeout(millis: Long): Builder {
            this.timeoutMillis = millis
            return this
        }

        fun getMessage() = this.message

        fun getTimeout() = this.timeoutMillis

        fun isShowCancel() = this.showCancel

        fun isShowMessage() = this.showMessage

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun getTitle() = this.title

        fun isDismissOnConfirm() = this.dismissOnConfirm

        fun build(context: Context) = AvalonTimeConfirmDialog(context, this)
    }

    private fun setupViews() {
        // An empty string means the layout's own text for that view is kept; blank strings are
        // still applied because only isNotEmpty is checked.
        if (builder.getTitle().isNotEmpty()) {
            binding.tvTitle.text = builder.getTitle()
        }
        if (builder.getMessage().isNotEmpty()) {
            binding.tvMessage.text = builder.getMessage()
        }

        if (builder.getCancelText().isNotEmpty()) {
            binding.cancelButton.text = builder.getCancelText()
        }

        if (builder.getConfirmText().isNotEmpty()) {
            binding.confirmButton.text = builder.getConfirmText()
        }

        // The message view is hidden with GONE, so it takes no space, even when a message was set.
        binding.tvMessage.visibility = if (builder.isShowMessage()) View.VISIBLE else View.GONE

        // With cancel shown, the bottom row has no padding. With cancel hidden, 36dp of horizontal
        // padding stops the lone confirm button from stretching edge to edge.
        if (builder.isShowCancel()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.bottomLay.setPadding(0, 0, 0, 0)
        } else {
            binding.cancelButton.visibility = View.GONE
            val padding = DimenUtil.dp2px(36f)
            binding.bottomLay.setPadding(padding,0, padding,0)
        }

        binding.confirmButton.setOnClickListener(::onConfirmClicked)
        // Cancel also checks isDismissOnConfirm, so one flag controls whether either button closes
        // the dialog.
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        onCancelable()

        // A timeout of zero or less leaves the time label untouched and never starts the timer.
        if (builder.getTimeout() > 0) {
            remainingMillis = builder.getTimeout()
            // Integer division drops partial seconds, for example 2500 ms shows as "2s".
            binding.tvTime.text = "${remainingMillis / 1000}s"
            startTimer()
        }
    }

    override fun onTick(elapsedMillis: Long) {
        // The timeout fires on the tick after the count reaches zero. With 3000 ms and 1000 ms
        // ticks, the label reads 2s, 1s and 0s, and the fourth tick calls the listener. The dialog
        // is not dismissed here.
        if (remainingMillis <= 0) {
            stopTimer()
            builder.getTimeoutListener()?.onConfirm()
            return
        }

        // If a tick is longer than what remains, the value goes negative, for example 500 − 1000 =
        // −500. The label still reads "0s" because −500 / 1000 is 0.
        remainingMillis -= elapsedMillis
        binding.tvTime.text = "${remainingMillis / 1000}s"
    }

    private fun onConfirmClicked(view: View) {
        builder.getConfirmListener()?.onConfirm()
        if (builder.isDismissOnConfirm()) {
            dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        builder.getCancelListener()?.onConfirm()
        if (builder.isDismissOnConfirm()) {
            dismiss()
        }
    }

    /**
     * Tapping the root view dismisses the dialog only when the builder allows cancelling;
     * otherwise back-button cancel is also turned off.
     */
    private fun onCancelable() {
        if (builder.isCancelable()) {
            binding.root.setOnClickListener(::onRootClicked)
            setCancelable(true)
        } else {
            setCancelable(false)
        }
    }

    private fun onRootClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before setupViews, because every view access goes through the
        // lateinit binding.
        binding = inflateBinding(AvalonTimeComfirmDialogBinding::class.java) as AvalonTimeComfirmDialogBinding
        setContentView(binding.root)
        setupViews()
    }
}
