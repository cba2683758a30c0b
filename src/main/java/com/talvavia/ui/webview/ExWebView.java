/*
 * Sets up a WebView for the app's own pages: script and DOM storage on, file access off, a version
 * tag on the user agent, and a page bridge exposed to script as exWebViewInterface. The bridge
 * owns the protocol dispatcher, which callJavascript reaches to run script on the main thread.
 * isOwnPage reads the current URL on the main thread so bridge calls can check the page origin,
 * and a selected-file result string is kept until cleared or the view is detached.
 */
package com.talvavia.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.webview.protocol.IWebProtocolFactory;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.hook.HookOsPrivacyApi;

import java.util.concurrent.FutureTask;

public class ExWebView extends WebView {

    private JsBridgeInterface bridge;
    //选择文件后返回的结果
    private String selectFileResult = "";

    public ExWebView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ExWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 设置通用协议工厂
     */
    public static void setProtocolFactory(IWebProtocolFactory factory){
        // Must run before the first ExWebView is built, since each view creates a dispatcher that
        // reads the factory in its constructor.
        ExProtocolDispatcher.setProtocolFactory(factory);
    }

    /**
     * 清除 SelectFileResult
     */
    public void clearSelectFileResult() {
        this.selectFileResult = "";
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        WebSettings webSettings = getSettings();
        // Fixed at 100 percent so the system font size setting does not rescale page text.
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);

        //拼接userAgent：werewolfkill/版本号
        String appVersionName = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = HookOsPrivacyApi.getPackageInfo2(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("",Log.getStackTraceString(e));
        }
        // Appends " werewolfkill/" plus the version name; if the package lookup threw, the version
        // stays empty and the suffix ends at the slash.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " werewolfkill/" + appVersionName);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                // Shows the view once a page finishes loading, so callers may keep it hidden while
                // it loads.
                ExWebView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });



        // Created during construction, so callJavascript can use the bridge's dispatcher as soon
        // as the view exists.
        bridge = new JsBridgeInterface(getContext(), this);
        addJavascriptInterface(bridge , "exWebViewInterface");
    }

    public void callJavascript(String jsFuncName, String result){
        bridge.getDispatcher().callJavascript(jsFuncName, result);
    }

    /**
     * 当前页面是否是 App 自己的页面（自己的 H5 域名或 assets 中的页面），只有它们可以调用 JS 桥；
     * 页面地址在主线程读取，JS 桥的调用在 JavaBridge 线程
     */
    boolean isOwnPage() {
        FutureTask<String> pageUrl = new FutureTask<>(this::getUrl);
        // getUrl is read on the main thread; from another thread the task is posted and get()
        // below blocks until the main thread has run it.
        if (ThreadUtil.isMainThread()) pageUrl.run(); else ThreadUtil.runOnMainThread(pageUrl);
        try {
            String url = pageUrl.get();
            return url != null && (url.startsWith("file:///android_asset/") || GlobalConfig.isInternalH5(url));
        } catch (Exception e) {
            // Interruption or a failed read counts as not an own page.
            return false;
        }
    }

    public String getSelectFileResult() {
        return selectFileResult;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any selected-file result so it does not carry over to a later attachment.
        clearSelectFileResult();
    }

    public void setSelectFileResult(String result) {
        this.selectFileResult = result;
    }
}
