/*
 * Shows one web page in a plain WebView under a title bar, configured from the intent extras that
 * WebViewActivity defines. onCreate reads the URL, title and background color, installs a chrome
 * client for file picking and a view client that sets the title and shows or hides the title bar
 * per URL, then loads the page with JavaScript off. onAttachedToWindow then reloads and turns
 * JavaScript on. onDestroy detaches the WebView and tears it down.
 */
package com.talvavia.werewolfkill.common.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.databinding.WebViewActivitySimpleBinding;
import com.talvavia.werewolfkill.util.ViewUtil;

public class SimpleWebViewActivity extends BaseTitleActivity_New<WebViewActivitySimpleBinding> {
    private String pageUrl;
    private String pageTitle;
    private int bgColor;

    @Override
    public WebViewActivitySimpleBinding createContentBinding(ViewGroup parent) {
        // Passing true for attach means the content is already added to the parent container when
        // the binding is returned.
        return WebViewActivitySimpleBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate has already begun loading with JavaScript switched off; this reload together
        // with the next lines fetches the page again and enables scripts.
        contentBinding.webView.reload();
        WebSettings settings = contentBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidBug5497Workaround.assistActivity(this);
        
        pageUrl = getIntent().getStringExtra(WebViewActivity.KEY_PAGE_URL);
        pageTitle = getIntent().getStringExtra(WebViewActivity.KEY_PAGE_TITLE);
        // 0 is both the default and the "no color" marker, so a fully transparent background
        // (0x00000000) can never be requested this way.
        bgColor = getIntent().getIntExtra(WebViewActivity.KEY_PAGE_BG_COLOR, 0);
        if (bgColor != 0) {
            contentBinding.webView.setBackgroundColor(bgColor);
        }
        // pageTitle may be null here; onPageFinished then shows the page's own title instead.
        setTitleText(pageTitle);
        titleBinding.titleBar.applyDefaultStyle();
        titleBinding.titleBar.setBackgroundResource(R.color.white);

        WebSettings settings = contentBinding.webView.getSettings();
        if (GlobalConfig.isDebug()) {
            // Debug builds append " debug" to the user agent and allow remote inspection of web
            // contents. setWebContentsDebuggingEnabled is static and applies to every WebView in
            // the process.
            settings.setUserAgentString(settings.getUserAgentString() + " debug");
            WebView.setWebContentsDebuggingEnabled(true);
        }

        contentBinding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        contentBinding.webView.setWebChromeClient(new WKWebChromeClient(this));
        contentBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 若pageTitle为空则显示h5传入的title
                if (StringUtil.isEmpty(pageTitle)) {
                    setTitleText(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // URLs containing novice_battle or novice_watching hide the title bar and drop the
                // top margin to 0. Any other URL restores the bar and offsets the content by the
                // immersive title-bar height. This is checked at every page start, so navigation
                // within the view can switch it back and forth.
                if (url.contains("novice_battle") || url.contains("novice_watching")) {
                    titleBinding.titleBar.setVisibility(View.GONE);
                    ViewUtil.setMargins(contentBinding.getRoot(), 0, 0, 0, 0);
                } else {
                    titleBinding.titleBar.setVisibility(View.VISIBLE);
                    ViewUtil.setMargins(contentBinding.getRoot(), 0, titleBar.getTitleBarHeightImmersive(), 0, 0);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every navigated URL itself.
                return false;
            }
        });

        contentBinding.webView.getSettings().setJavaScriptEnabled(false);

        if (StringUtil.isNotEmpty(pageUrl)) {
            contentBinding.webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent before it is stopped and destroyed. destroy() comes
        // last because the WebView must not be used after it.
        ViewParent parent = contentBinding.webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(contentBinding.webView);
        }
        contentBinding.webView.stopLoading();
        contentBinding.webView.getSettings().setJavaScriptEnabled(false);
        contentBinding.webView.clearHistory();
        contentBinding.webView.clearView();
        contentBinding.webView.removeAllViews();
        contentBinding.webView.destroy();
    }
}
