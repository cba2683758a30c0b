/*
 * Shows a web page in a full-screen dialog that closes when its root view is tapped or when a
 * WebViewCloseEvent is posted. The URL must be set before the dialog is first shown, because
 * onCreate loads it only once; the companion show sets it in that order. EventBus registration
 * follows window attach and detach, so the dialog reacts to close events only while it is on
 * screen.
 */
package com.talvavia.ui.webview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.ui.databinding.FullWebDialogBinding
import com.talvavia.ui.dialog.base.BaseDialog
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FullWebDialog(private val mContext: Context) : BaseDialog(mContext) {
    private var url = ""

    /**
     * Stretches the window to the full screen while keeping BaseDialog's dimAmount and gravity,
     * and clears the decor padding so content reaches the edges.
     */
    override fun applyWindowLayout() {
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.dimAmount = dimAmount
            lp.gravity = gravity
            window.attributes=lp
            window.decorView.setPadding(0, 0, 0, 0)
        }
    }

    fun setUrl(url: String) {
        this.url = url
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if a subscriber registers twice, so this check lets a repeated attach
        // pass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FullWebDialogBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)

        binding.webView.loadUrl(url)
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = binding.webView.layoutParams
        layoutParams.height = DimenUtil.dp2px(520f)
        binding.webView.layoutParams=layoutParams
        binding.webView.requestLayout()

        // Taps that reach the root outside the 520dp WebView close the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN mode runs dismiss on the UI thread whichever thread posts; the event carries no data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WebViewCloseEvent?) {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun show(context: Context, url: String) {
            FullWebDialog(context).apply {
                setUrl(url)
                show()
            }
        }
    }
}
