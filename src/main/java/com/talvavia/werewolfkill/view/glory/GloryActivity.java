/*
 * Shows a local HTML page from the app's assets in a WebView, with the "KEY_MAIN_TAB_PARAMS"
 * intent extra appended as the query string. onCreate builds the view binding, sets the chrome
 * client and a fixed background, applies debug-only WebView settings and then loads the page.
 * onResume calls the page's "webViewResume" script function each time the activity comes back, and
 * releaseFloat takes the WebView out of the layout and destroys it.
 */
package com.talvavia.werewolfkill.view.glory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.common.webview.WKWebChromeClient;
import com.talvavia.werewolfkill.databinding.GloryFragmentBinding;

public class GloryActivity extends BaseActivity {
    private GloryFragmentBinding binding;

    @Override
    protected void releaseFloat() {
        super.releaseFloat();

        //destroy webview
        ViewParent viewParent = binding.webView.getParent();
        if (viewParent != null){
            ((ViewGroup)viewParent).removeView(binding.webView);
        }
        // Loading is stopped, scripts are turned off and content is cleared before destroy(),
        // which must come last because the WebView cannot be used after it.
        binding.webView.stopLoading();
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.clearView();
        binding.webView.removeAllViews();
        binding.webView.destroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String params = intent.getStringExtra("KEY_MAIN_TAB_PARAMS");

        QMUIStatusBarHelper.translucent(this);

        binding = GloryFragmentBinding.inflate(LayoutInflater.from(this));
        binding.webView.setWebChromeClient(new WKWebChromeClient(this));
        binding.webView.setBackgroundColor(0xFF393277);
        setContentView(binding.getRoot());
        // Runs before loadUrl so the debug user agent already applies to the first page request.
        initView();

        String url = "file:///android_asset/glory/honour.html";
        if (!TextUtils.isEmpty(params)){
            url += "?" + params;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        binding.webView.callJavascript("webViewResume","");
    }

    private void initView(){
        if (GlobalConfig.isDebug()) {
            WebSettings webSettings = binding.webView.getSettings();
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " debug");
            // This switch is static, so it turns on remote debugging for every WebView in the
            // process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
