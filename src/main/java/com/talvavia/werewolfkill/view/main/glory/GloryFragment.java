/*
 * Shows a bundled local honour page in a WebView, optionally reloaded with a query string taken
 * from arguments delivered through onNewIntent. Those arguments are stored in pendingArgs and
 * consumed by loadHonourPage only once the view binding exists, so calls arriving before
 * onCreateView are applied later from onViewCreated. Both refresh and onResume call the page's
 * webViewResume JavaScript function so the page can update itself when shown again.
 */
package com.talvavia.werewolfkill.view.main.glory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.ui.webview.ExWebView;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.webview.WKWebChromeClient;
import com.talvavia.werewolfkill.databinding.GloryFragmentBinding;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.listener.NewIntentListener;

public class GloryFragment extends BaseFragment implements FragmentChangeListener, NewIntentListener {
    private GloryFragmentBinding binding;

    /**
     * Arguments waiting to be applied to the page; set by onNewIntent and cleared once used, so
     * each delivery triggers at most one reload.
     */
    private String[] pendingArgs;

    @Override
    public void updateHomeState(HomeState state) {

    }

    @Override
    public void onNewIntent(String... stringExtra) {
        this.pendingArgs = stringExtra;
        // If the view has not been created yet, binding is null and this does nothing;
        // onViewCreated retries it.
        loadHonourPage();
    }

    private void loadHonourPage() {
        if (pendingArgs != null && binding != null) {
            // Only the first argument is used, so a non-null array must have at least one element.
            String level = pendingArgs[0];
            // For example a level of "3" loads honour.html?3.
            binding.webView.loadUrl("file:///android_asset/glory/honour.html?" + level);
            // Clearing here stops onViewCreated from loading the same arguments again.
            pendingArgs = null;
        }
    }

    @Override
    public void refresh() {
        if (binding != null) {
            ExWebView webView = binding.webView;
            if (webView != null) {
                webView.callJavascript("webViewResume", "");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GloryFragmentBinding.inflate(inflater);
        binding.webView.setWebChromeClient(new WKWebChromeClient((BaseActivity) getActivity()));
        binding.webView.setBackgroundColor(0xFF393277);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding is set in onCreateView, which runs before onResume, so it is not null here.
        binding.webView.callJavascript("webViewResume", "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (GlobalConfig.isDebug()) {
            WebSettings settings = binding.webView.getSettings();
            settings.setUserAgentString(settings.getUserAgentString() + " debug");
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The plain page loads first; the next call replaces it only when arguments arrived before
        // the view existed.
        binding.webView.loadUrl("file:///android_asset/glory/honour.html");

        loadHonourPage();
    }

}
