/*
 * Delivers a successful result to MainViewModel.onFamilyConfigUpdated for the captured view model.
 * Failures go to DataCallbackHelper.handleError.
 */
package mainvm.callback;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.main.vm.MainViewModel;

public final class MainViewModelTextCallback implements DataCallback {
    public final MainViewModel viewModel;

    public MainViewModelTextCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable t, int errorCode, String message) {
        callback.util.DataCallbackHelper.handleError(this, t, errorCode, message);
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is cast to String, so a non-null value of another type throws
        // ClassCastException here.
        MainViewModel.onFamilyConfigUpdated(viewModel, (String) o);
    }
}
