/*
 * Sends the outcome of a data request to a DressFragment. On success the raw result object goes to
 * DressFragment.onDressListLoaded with the fragment captured at construction. Failures go to
 * DataCallbackHelper.handleError.
 */
package dress.callback;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.mall.dress.fragment.DressFragment;

public final class DressFragmentDataCallback implements DataCallback {
    public final DressFragment fragment;

    public DressFragmentDataCallback(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t, int errorCode, String message) {
        callback.util.DataCallbackHelper.handleError(this, t, errorCode, message);
    }

    @Override
    public final void onSuccess(Object o) {
        DressFragment.onDressListLoaded(fragment, o);
    }
}
