/*
 * Bridges an asynchronous user lookup for a public game message back to its view holder: the
 * holder and message are captured at construction, and once the user arrives they are passed with
 * it to updateUserInfo.
 */
package app.torvino.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg;
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWMessageVH_PUB;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public final class MessageUserCallback implements DataCallback<IUser> {
    public final GameMsg msg;
    public final BloodTWMessageVH_PUB viewHolder;

    public MessageUserCallback(BloodTWMessageVH_PUB viewHolder, GameMsg msg) {
        this.viewHolder = viewHolder;
        this.msg = msg;
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public void onError(Throwable th, int errorCode, String message) {
        // Failures are delegated to the shared helper with this callback as the source.
        DataCallbackHelper.handleError(this, th, errorCode, message);
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public final void onSuccess(IUser user) {
        BloodTWMessageVH_PUB.updateUserInfo(this.viewHolder, this.msg, user);
    }
}
