/*
 * Finishes an asynchronous user lookup for one public game message row. The view holder and
 * message captured at construction are passed, with the loaded users, to the holder's static
 * onUsersLoaded, and failures go to the shared error helper.
 */
package app.avalon.message;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.viewholder.AvalonMessageVH_PUB;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg;
import java.util.List;

public final class AvalonMessageCallback implements DataCallback<List<IUser>> {
    public final AvalonMessageVH_PUB messageViewHolder;
    /**
     * Kept alongside the holder so the users are applied to the message that started the load.
     */
    public final GameMsg gameMsg;

    public AvalonMessageCallback(AvalonMessageVH_PUB messageViewHolder, GameMsg gameMsg) {
        this.messageViewHolder = messageViewHolder;
        this.gameMsg = gameMsg;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        AvalonMessageVH_PUB.onUsersLoaded(messageViewHolder, gameMsg, users);
    }
}
