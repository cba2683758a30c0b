/*
 * Delivers users loaded asynchronously to one row of the result list. On success, the stored view
 * holder and the users go to its static onAvatarsLoaded, and errors go to the common error helper.
 */
package app.avalon.result;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonResultAdapter;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

public final class AvalonResultCallback implements DataCallback<List<IUser>> {
    /**
     * The only state: a final holder reference set once in the constructor.
     */
    public final AvalonResultAdapter.AvalonResultViewHolder viewHolder;

    public AvalonResultCallback(AvalonResultAdapter.AvalonResultViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        AvalonResultAdapter.AvalonResultViewHolder.onAvatarsLoaded(viewHolder, users);
    }
}
