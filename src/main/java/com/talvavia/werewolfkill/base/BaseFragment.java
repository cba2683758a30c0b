/*
 * Fragment base that ties a disposable bundle, EventBus registration and a debounced
 * loading-dialog dismissal to the fragment lifecycle. Saved state is cleared unless
 * shouldSaveState returns true, and a destroyed flag records that onDestroy has run.
 */
package com.talvavia.werewolfkill.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.common.rx.Debounce;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {

    public DisposableBundle disposables = new DisposableBundle();

    /**
     * Created in onCreate, so dismissLoadingDebounced must only be called after onCreate; until
     * then this field is null.
     */
    private Debounce<Integer> dismissDebounce;

    protected LoadingDialog loadingDialog;

    /**
     * Set at the end of onDestroy and never reset.
     */
    private boolean destroyed = false;

    protected boolean shouldSaveState() {
        return false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    protected BaseFragment fragment;

    public void dismissLoadingDebounced() {
        dismissDebounce.submit(1);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Created lazily from getContext() and reused afterwards.
            loadingDialog = new LoadingDialog(getContext());
        }

        loadingDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        fragment = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        dismissDebounce = new Debounce<>(100, disposables, new Debounce.OnActionListener<Integer>() {
            @Override
            public void onAction(Integer args) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoneEvent(Object event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the dismiss Debounce and any BaseFragmentObserver bound to this bundle.
        FreeUtil.dispose(disposables);
        destroyed = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything super saved, including child fragment state.
        if (!shouldSaveState()) {
            //清空保存的状态
            outState.clear();
        }
    }
}
