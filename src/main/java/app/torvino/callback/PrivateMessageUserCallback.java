/*
 * Captures a private-message view holder and its message, and when the requested user loads,
 * passes all three to the static bindUser so the row can be filled; failures take the common
 * DataCallbackHelper path.
 */
package app.torvino.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg;
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWPrivateMsgVH;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public final class PrivateMessageUserCallback implements DataCallback<IUser> {
    public final GameMsg msg;
    public final BloodTWPrivateMsgVH viewHolder;

    public PrivateMessageUserCallback(BloodTWPrivateMsgVH viewHolder, GameMsg msg) {
        this.viewHolder = viewHolder;
        this.msg = msg;
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public void onError(Throwable th, int errorCode, String message) {
        DataCallbackHelper.handleError(this, th, errorCode, message);
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public final void onSuccess(IUser user) {
        // The message captured at construction, not any later one, is paired with the user here.
        BloodTWPrivateMsgVH.bindUser(this.viewHolder, this.msg, user);
    }
}
