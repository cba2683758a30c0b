/*
 * Calls the dress activity's store-info reload when a data request succeeds, and passes failures
 * to the shared error helper along with this callback.
 */
package com.talvavia.werewolfkill.view.mall.dress;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import callback.util.DataCallbackHelper;

public final class DressActivityLoadCallback implements DataCallback {
    /**
     * Activity whose store info is reloaded; it is held for as long as this callback lives.
     */
    public final DressActivity activity;

    public DressActivityLoadCallback(DressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, int code, String msg) {
        // Error code and message go to the helper unchanged, and no reload is triggered.
        DataCallbackHelper.handleError(this, throwable, code, msg);
    }

    @Override
    public final void onSuccess(final Object data) {
        final DressActivity activity = this.activity;
        // Success makes the activity reload its store info; the data itself is not read.
        activity.requestStoreInfo();
    }
}
