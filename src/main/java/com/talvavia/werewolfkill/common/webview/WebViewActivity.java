/*
 * Hosts a web page in an ExWebView created in code, with title, background, title-bar visibility
 * and status-bar style passed as intent extras by the static launchers. onCreate reads these
 * extras and calls setupWebView, which installs the clients and loads the URL. If the renderer
 * process dies, the view client swaps in a fresh ExWebView and runs setupWebView again. The
 * activity finishes itself on a WebViewCloseEvent from EventBus, holds transient audio focus
 * between onResume and onPause, and on destroy tears the view down and refreshes user info for
 * name_auth pages.
 */
package com.talvavia.werewolfkill.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.ui.webview.ExWebView;
import com.talvavia.ui.webview.WebViewCloseEvent;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.databinding.WebViewActivityBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseTitleActivity_New<WebViewActivityBinding> {
    /**
     * These keys are public so that SimpleWebViewActivity reads the same extras.
     */
    public static final String KEY_PAGE_URL = "KEY_PAGE_URL";
    public static final String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";
    public static final String KEY_PAGE_BG_COLOR = "KEY_PAGE_BG_COLOR";
    public static final String KEY_PAGE_HIDE_TITLE = "KEY_PAGE_HIDE_TITLE";
    public static final String KEY_PAGE_DARK_STATE_BAR = "KEY_PAGE_DARK_STATE_BAR";

    /**
     * Replaced when the renderer process dies, so code should read this field rather than keep an
     * older reference.
     */
    private ExWebView webView;

    private String pageUrl;
    private String pageTitle;
    private int bgColor;
    private boolean hideTitle;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    public static void start(Context context, String url) {
        launch(context, url, "", 0, false, false);
    }

    /**
     * Resolves titleResId to text, then opens the page with that title and no background color.
     */
    public static void startWithBgColor(Context context, String url, int titleResId) {
        String title = ResUtil.getString(titleResId);
        startWithTitle(context, url, title);
    }

    public static void startWithTitle(Context context, String url, String title) {
        launch(context, url, title, 0, false, false);
    }

    public static void startWithTitleAndBgColor(Context context, String url, String title, int color) {
        launch(context, url, title, color, false, false);
    }

    public static void launch(Context context, String url, String title, int bgColor, boolean hideTitle, boolean darkStateBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Without this flag, starting an activity from a non-Activity context fails with an
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            // 如果context不是一个activity而是全局级的，则这里需要加这个flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_PAGE_URL, url);
        // An empty or null title is left out, so the activity reads null and shows the page's own
        // title once loading finishes.
        if (StringUtil.isNotEmpty(title)) {
            intent.putExtra(KEY_PAGE_TITLE, title);
        }

        intent.putExtra(KEY_PAGE_BG_COLOR, bgColor);
        intent.putExtra(KEY_PAGE_HIDE_TITLE, hideTitle);
        intent.putExtra(KEY_PAGE_DARK_STATE_BAR, darkStateBar);

        context.startActivity(intent);
    }

    public static void startWithTitleAndFlags(Context context, String url, String title, boolean hideTitle, boolean darkStateBar) {
        launch(context, url, title, 0, hideTitle, darkStateBar);
    }

    public static void startWithFlags(Context context, String url, boolean hideTitle, boolean darkStateBar) {
        launch(context, url, "", 0, hideTitle, darkStateBar);
    }

    /**
     * When darkStateBar is true, the light-status-bar flag is added so the icons are drawn dark.
     * Both branches lay out the content full screen behind the status bar. Below API 23 nothing is
     * changed.
     */
    private void setStatusBarStyle(boolean darkStateBar) {
        // status bar 模式适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkStateBar) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            getWindow().setStatusBarColor(getColor(R.color.web_view_activity_color));
        }
    }

    /**
     * Steps run in order: detach, stop, disable scripts, clear, then destroy. Nothing happens when
     * webView is null.
     */
    private void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public WebViewActivityBinding createContentBinding(ViewGroup parent) {
        return WebViewActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    protected void releaseFloat() {
        // Undoes the EventBus registration made in onCreate and clears any pending file-selection
        // result on the current ExWebView.
        super.releaseFloat();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            webView.clearSelectFileResult();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (webView != null) {
            webView.reload();
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);

        // The view is built in code rather than inflated, so onRenderProcessGone can swap it for a
        // new one in the same container.
        webView = new ExWebView(this);
        webView.setBackgroundColor(ResUtil.getColorById(R.color.white));
        contentBinding.contentLayout.addView(webView);
        initView();

        pageUrl = getIntent().getStringExtra(KEY_PAGE_URL);
        pageTitle = getIntent().getStringExtra(KEY_PAGE_TITLE);
        bgColor = getIntent().getIntExtra(KEY_PAGE_BG_COLOR, 0);

        setTitleText(pageTitle);
        titleBinding.titleBar.applyDefaultStyle();
        titleBinding.titleBar.setBackgroundResource(R.color.white);

        hideTitle = getIntent().getBooleanExtra(KEY_PAGE_HIDE_TITLE, false);
        // hideTitle removes the bar and its top margin for the whole session, and onPageStarted
        // then skips its per-URL switching.
        if (hideTitle) {
            titleBinding.titleBar.setVisibility(View.GONE);
            ViewUtil.setMargins(contentBinding.getRoot(), 0, 0, 0, 0);
        }

        setStatusBarStyle(getIntent().getBooleanExtra(KEY_PAGE_DARK_STATE_BAR, false));

        // true marks the first setup, which keeps JavaScript off until onAttachedToWindow reloads
        // the page.
        setupWebView(true);

        // Registering the same subscriber twice makes EventBus throw, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Applies the background, debug settings, clients and JavaScript flag to the current webView,
     * then loads pageUrl. cloneWebView is false only after a renderer crash; the replacement view
     * then gets JavaScript on at once, since it is set up after the window is already attached.
     */
    private void setupWebView(boolean cloneWebView) {
        if (bgColor != 0) {
            webView.setBackgroundColor(bgColor);
        }

        WebSettings settings = webView.getSettings();
        if (GlobalConfig.isDebug()) {
            settings.setUserAgentString(settings.getUserAgentString() + " debug");
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WKWebChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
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
                if (hideTitle) {
                    return;
                }
                // novice_battle and novice_watching pages hide the bar with a top margin of 0.
                // Other URLs show the bar and use the immersive bar height as the top margin.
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
                return false;
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // webview外壳崩溃后，重开新的webview
                if (view == webView) {
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    releaseWebView();
                    ExWebView newWebView = new ExWebView(WebViewActivity.this);
                    parent.addView(newWebView, layoutParams);
                    webView = newWebView;
                    setupWebView(false);

                    return true;
                }

                return super.onRenderProcessGone(view, detail);
            }
        });

        webView.getSettings().setJavaScriptEnabled(!cloneWebView);

        if (StringUtil.isNotEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        // contentBinding is nulled after releaseWebView, so nothing later in this instance can use
        // it.
        contentBinding = null;

        // 实名认证页面关闭后刷新用户信息
        if (pageUrl != null && pageUrl.contains("name_auth")) {
            UserInfoProvider.getInstance().refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewCloseEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        // Gives up the focus requested in onResume. The manager is set to null so that a second
        // pause does nothing.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Asks the page to run its webViewResume hook with an empty argument on every resume.
            webView.callJavascript("webViewResume", "");
        }

        // Requests transient audio focus on the music stream on each resume. onPause abandons it
        // with the same listener object.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void initView() {
    }
}
