/*
 * Base for bottom sheets that place a view made by a subclass inside a shared frame sized to three
 * quarters of the screen height. onCreate inflates the frame, stores its binding, inserts the view
 * from createContentView and then sets the frame as content, which triggers the sizing. show then
 * widens the window, removes dimming and applies the sheet gravity.
 */
package com.talvavia.ui.dialog

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvavia.ui.R
import com.talvavia.ui.databinding.CommonShareDialogBinding

/**
 *
 * BottomSheetDialog 定义类
 *
 */
abstract class CommonShareDialog : BottomSheetDialog {

    private var binding: CommonShareDialogBinding? = null

    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootBinding = CommonShareDialogBinding.inflate(LayoutInflater.from(context))
        setRootBinding(rootBinding)
        val view = createContentView()
        // Clears the slot first so only the subclass view sits in it.
        getRootBinding().shareContentLayout.removeAllViews()
        getRootBinding().shareContentLayout.addView(view)
        setContentView(getRootBinding().root)
    }

    protected fun getRootBinding(): CommonShareDialogBinding {
        // setContentView depends on this binding, so calling it before onCreate has stored one
        // throws.
        return binding?: throw UninitializedPropertyAccessException("lateinit property rootBinding has not been initialized")
    }

    protected fun setRootBinding(binding: CommonShareDialogBinding) {
        this.binding = binding
    }

    protected abstract fun createContentView(): View

    protected open fun getSheetGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.findViewById<View>(R.id.i)?.setBackgroundResource(R.color.c)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // For a screen 2400 pixels high, 2400 * 0.75 gives 1800, used for both the content height
        // and the collapsed peek height.
        val displayHeight = (getScreenHeight() * 0.75).toInt()
        val layoutParams = getRootBinding().contentLayout.layoutParams
        layoutParams.height = displayHeight
        getRootBinding().contentLayout.layoutParams = layoutParams
        behavior.peekHeight = displayHeight
    }

    /**
     * Reads the default display size through the deprecated API and uses its y value in pixels as
     * the screen height.
     */
    private fun getScreenHeight(): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        return point.y
    }

    override fun show() {
        super.show()
        // Runs after super.show, so every show re-applies these attributes; subclasses may
        // override applyWindowLayout.
        applyWindowLayout()
    }

    protected open fun applyWindowLayout() {
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            dimAmount = 0f
            gravity = getSheetGravity()
        }.also { window?.attributes = it }
    }
}
