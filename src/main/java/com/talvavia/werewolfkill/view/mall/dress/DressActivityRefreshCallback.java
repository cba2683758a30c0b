/*
 * Calls the dress activity's store-info reload when its data request succeeds, and passes failures
 * to the shared error helper. Its code matches the load callback, so a change to one likely
 * belongs in both.
 */
package com.talvavia.werewolfkill.view.mall.dress;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import callback.util.DataCallbackHelper;

public final class DressActivityRefreshCallback implements DataCallback {
    /**
     * Activity whose store info is reloaded on success.
     */
    public final DressActivity activity;

    public DressActivityRefreshCallback(DressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, int code, String msg) {
        // Error handling stays in the shared helper, so this class adds no retry or reload on
        // failure.
        DataCallbackHelper.handleError(this, throwable, code, msg);
    }

    @Override
    public final void onSuccess(final Object data) {
        final DressActivity activity = this.activity;
        // Success makes the activity reload its store info; the data itself is not read.
        activity.requestStoreInfo();
    }
}
