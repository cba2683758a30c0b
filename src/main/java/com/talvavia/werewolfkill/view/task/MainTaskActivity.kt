/*
 * Shows a local HTML page from the app's assets in a WebView that is built in code and added to
 * the binding's content layout. onCreate builds the view, sets a chrome client and a background
 * colour, and then initView may turn on debugging before it loads the page. Each onResume calls a
 * JavaScript function on the page, and releaseFloat detaches the WebView and tears it down. The
 * nullable webView field is shared by all of these and is set only in onCreate, which is why the
 * later methods reach it through safe calls.
 */
package com.talvavia.werewolfkill.view.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.webview.ExWebView
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.GlobalConfig
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.webview.WKWebChromeClient
import com.talvavia.werewolfkill.databinding.WebViewActivityBinding

class MainTaskActivity : BaseActivity() {

    private lateinit var binding: WebViewActivityBinding

    private var webView: ExWebView? = null

    private val signPageUrl = "file:///android_asset/glory/sign.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)

        binding = WebViewActivityBinding.inflate(LayoutInflater.from(this))

        webView = ExWebView(this)
        // The `!!` holds because the field was assigned on the line above.
        webView!!.webChromeClient = WKWebChromeClient(this)

        webView!!.setBackgroundColor(ResUtil.getColorById(R.color.bg_activity))
        // The WebView goes into the content layout before setContentView, so the root that is set
        // already contains it.
        binding.contentLayout.addView(webView)

        setContentView(binding.root)

        initView()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume right after onCreate, so webViewResume is called with
        // an empty argument every time the activity comes to the front.
        webView?.callJavascript("webViewResume", "")
    }

    private fun initView() {
        if (GlobalConfig.isDebug()) {
            // When GlobalConfig.isDebug() holds, " debug" is appended to the user agent and remote
            // inspection is enabled for every WebView in the process, not just this one.
            webView?.settings?.userAgentString = "${webView?.settings?.userAgentString} debug"
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // The page loads after the debug settings, so the changed user agent applies to this first
        // load.
        webView?.loadUrl(signPageUrl)
    }

    override fun releaseFloat() {
        super.releaseFloat()
        webView?.run {
            // The view is removed from its parent before it is destroyed, so no layout still holds
            // it.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            // destroy comes last because the WebView must not be used after it is destroyed.
            destroy()
        }
    }
}
