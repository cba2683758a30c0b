/*
 * Network observer bound to a BaseActivity. It registers with the activity's disposables, shows
 * each failure message as a toast unless shouldShowToast returns false, and on finish requests a
 * debounced dismissal of the loading dialog.
 */
package com.talvavia.werewolfkill.base;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;

public abstract class BaseActivityObserver<T> extends BaseAutoObserver<T> {
    private BaseActivity activity;

    public BaseActivityObserver(BaseActivity activity) {
        super(activity.disposables);
        this.activity = activity;
    }


    @Override
    public void onFailure(NetworkThrowable e) {
        if (shouldShowToast(e)) {
            ToastUtil.show2(e.getMessage());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDebounced();
    }

    protected boolean shouldShowToast(NetworkThrowable e) {
        return true;
    }
}
