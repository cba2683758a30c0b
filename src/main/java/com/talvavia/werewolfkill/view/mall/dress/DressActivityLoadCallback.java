package com.talvavia.werewolfkill.view.mall.dress;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import callback.util.DataCallbackHelper;

/**
 * Forwards a successful store load to the activity and leaves errors to the shared helper.
 */
public final class DressActivityLoadCallback implements DataCallback {
    public final DressActivity activity;

    public DressActivityLoadCallback(DressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, int code, String msg) {
        DataCallbackHelper.handleError(this, throwable, code, msg);
    }

    @Override
    public final void onSuccess(final Object data) {
        final DressActivity activity = this.activity;
        // Success hands the raw data to the activity's reload; no type check is done here.
        DressActivity.callReloadStore(activity, data);
    }
}
