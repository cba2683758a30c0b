/*
 * Shows the bundled honour page from the app assets in a web view and passes it optional
 * arguments. onViewCreated loads the plain page. onNewIntent stores arguments that loadHonourPage
 * appends as a query string, and the reload waits until the view exists. onResume and refresh both
 * call the page's webViewResume script, and onDestroy detaches and destroys the web view.
 */
package com.talvavia.werewolfkill.view.glory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.webview.WKWebChromeClient;
import com.talvavia.werewolfkill.databinding.GloryFragmentBinding;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.listener.NewIntentListener;

/**
 * @Desc 荣耀系统界面
 */
public class GloryFragment extends BaseFragment implements FragmentChangeListener, NewIntentListener {
    private GloryFragmentBinding binding;

    /**
     * Arguments from onNewIntent that have not been applied yet. loadHonourPage sets this back to
     * null once it uses them, so each request reloads the page only once.
     */
    private String[] pendingArgs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GloryFragmentBinding.inflate(inflater);
        binding.webView.setWebChromeClient(new WKWebChromeClient((BaseActivity) getActivity()));
        binding.webView.setBackgroundColor(0xff393277);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is removed from its parent first. Loading is then stopped and its state
        // cleared before destroy releases it.
        ViewParent parent = binding.webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.webView);
        }
        binding.webView.stopLoading();
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.clearView();
        binding.webView.removeAllViews();
        binding.webView.destroy();
    }

    @Override
    public void refresh() {
        // Skips the call when onCreateView has not yet set binding.
        if (binding != null && binding.webView != null) {
            binding.webView.callJavascript("webViewResume", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.callJavascript("webViewResume", "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In debug builds the user agent gets a " debug" suffix. Web contents debugging is also
        // switched on, which applies to every web view in the app.
        if (GlobalConfig.isDebug()) {
            WebSettings settings = binding.webView.getSettings();
            settings.setUserAgentString(settings.getUserAgentString() + " debug"); //UA多加一个debug

            WebView.setWebContentsDebuggingEnabled(true);
        }

        binding.webView.loadUrl("file:///android_asset/glory/honour.html");
        loadHonourPage();
    }

    @Override
    public void updateHomeState(HomeState state) {
    }

    @Override
    public void onNewIntent(String... args) {
        pendingArgs = args;
        loadHonourPage();
    }

    private void loadHonourPage() {
        // While binding is still null, the arguments stay pending until onViewCreated calls this
        // method again.
        if (pendingArgs == null || binding == null) {
            return;
        }
        // Only the first argument is used, appended raw after '?'. For example, args {"tab=2"}
        // load honour.html?tab=2.
        String arg = pendingArgs[0];
        binding.webView.loadUrl("file:///android_asset/glory/honour.html?" + arg);
        pendingArgs = null;
    }
}
