/*
 * Sends the outcome of a data request to a DressFragment. On success the raw result object goes to
 * DressFragment.onDressListUpdated with the fragment captured at construction. Failures go to
 * DataCallbackHelper.handleError.
 */
package dress.callback;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.mall.dress.fragment.DressFragment;

public final class DressFragmentAltDataCallback implements DataCallback {
    public final DressFragment fragment;

    public DressFragmentAltDataCallback(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t, int errorCode, String message) {
        callback.util.DataCallbackHelper.handleError(this, t, errorCode, message);
    }

    @Override
    public final void onSuccess(Object o) {
        DressFragment.onDressListUpdated(fragment, o);
    }
}
