/*
 * Passes a successful string result to TurtleSoupNoodlesActivity.loadDefaultTags for the activity
 * captured at construction. Failures go to DataCallbackHelper.handleError.
 */
package turtle.callback;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.voiceroom.turtle.TurtleSoupNoodlesActivity;

public final class TurtleSoupNoodlesCallback implements DataCallback {
    public final TurtleSoupNoodlesActivity activity;

    public TurtleSoupNoodlesCallback(TurtleSoupNoodlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t, int errorCode, String message) {
        callback.util.DataCallbackHelper.handleError(this, t, errorCode, message);
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast to String throws ClassCastException for a non-null result of another type.
        TurtleSoupNoodlesActivity.loadDefaultTags(activity, (String) o);
    }
}
