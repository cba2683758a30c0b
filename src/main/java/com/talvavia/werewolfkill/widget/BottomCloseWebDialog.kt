/*
 * A full-screen dialog with a transparent background that shows a web page, with JavaScript
 * enabled, inside a container, plus a close icon that dismisses it. The web view is built in code
 * and tracked in one field. onCreate creates it and adds it on the container's next frame. onStop
 * detaches and destroys it and clears the field. onStart rebuilds it whenever the field is null,
 * so a dialog that is shown again after being stopped gets a fresh web view. Three seconds after
 * each load, the measured sizes of the view and its parents are logged.
 */
package com.talvavia.werewolfkill.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog

class BottomCloseWebDialog(context: Context, url: String) : BaseAppCompatDialog(context) {
    private var url: String = url
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(context)
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        setContentView(R.layout.dialog_bottom_close_web)
        val layContent: ViewGroup = findViewById<ViewGroup>(R.id.lay_content)!!
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { closeDialog(it) }
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Writing the attributes back makes the window apply the width and height changes made to
        // the object above.
        window?.attributes = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        layContent.post {
            // The identity check skips the add if onStop replaced the field before this frame ran,
            // so a web view that was already destroyed is not attached.
            if (this.webView === webView) loadWebView(layContent, webView, this)
        }
    }

    override fun onStart() {
        super.onStart()
        if (webView == null) {
            val layContent = findViewById<ViewGroup>(R.id.lay_content) ?: return
            val newWebView = WebView(context)
            newWebView.settings.javaScriptEnabled = true
            webView = newWebView
            loadWebView(layContent, newWebView, this)
        }
    }

    override fun onStop() {
        // Removing the view from its parent before destroying it leaves the container empty for
        // the new view that onStart adds later.
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onStop()
    }

    private fun loadWebView(
        layContent: ViewGroup,
        webView: WebView,
        dialog: BottomCloseWebDialog
    ) {
        layContent.addView(webView)
        webView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        webView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView.loadUrl(dialog.url)
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The sizes are read 3000 ms later on the main looper, after layout has had time to run.
        Handler(Looper.getMainLooper()).postDelayed({
            logMeasuredSizes(webView, layContent)
        }, 3000L)
    }

    // Logs the measured size of the web view, its container and every parent view group
    private fun logMeasuredSizes(
        webView: WebView,
        layContent: ViewGroup
    ) {
        Log.e("WebWebView", "web view info ${webView.measuredWidth}, ${webView.measuredHeight}")
        Log.e("WebWebView", "layContent info ${layContent.measuredWidth}, ${layContent.measuredHeight}")
        var viewParent: ViewParent? = webView.parent
        while (viewParent is ViewGroup) {
            Log.e("WebWebView", "vp ${viewParent.javaClass} info ${viewParent.measuredWidth}, ${viewParent.measuredHeight}, ${viewParent.background}")
            viewParent = viewParent.parent
        }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }
}
