/*
 * Base class for bottom-sheet dialogs. It inflates a shared layout, lets subclasses fill it in
 * initViews, then sets it as the content with a transparent window background. After show, the
 * window is set to full width and wrap height, with dim and gravity that subclasses can override.
 * Subscriptions added to disposables are disposed when the dialog is dismissed.
 */
package com.talvavia.werewolfkill.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.BaseSheetDialogLayoutBinding

open abstract class BaseSheetDialog(context: Context) : BottomSheetDialog(context) {

    protected lateinit var baseBinding: BaseSheetDialogLayoutBinding
    /**
     * Subclasses add their subscriptions here so they end together with the dialog.
     */
    protected val disposables = DisposableBundle()

    override fun dismiss() {
        super.dismiss()
        disposables.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = BaseSheetDialogLayoutBinding.inflate(LayoutInflater.from(context))
        // initViews runs before setContentView, so subclasses fill baseBinding before it is
        // attached. baseBinding cannot be read before onCreate.
        initViews()
        setContentView(baseBinding.root)
    }

    abstract fun initViews()


    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.apply {
            // The material sheet container gets the color resource, while the window behind it is
            // transparent.
            val sheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.setBackgroundResource(R.color.web_view_activity_color)
            // 背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun show() {
        super.show()
        // The layout is applied after super.show, so these window attributes are the last ones
        // set.
        applyWindowLayout()
    }

    protected fun applyWindowLayout() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // 遮罩透明度
            layoutParams.dimAmount = getDimAmount()
            layoutParams.gravity = getGravity()
            attributes = layoutParams
        }
    }

    /**
     * The default of 0 leaves the screen behind the sheet undimmed.
     */
    protected open fun getDimAmount(): Float {
        return 0f
    }

    protected open fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
