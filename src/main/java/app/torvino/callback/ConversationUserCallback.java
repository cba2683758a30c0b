/*
 * Carries a conversation row's view holder and its conversation data into an asynchronous user
 * lookup, then hands the looked-up user back to the view holder's static resolveUser; errors go to
 * the shared DataCallbackHelper instead.
 */
package app.torvino.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData;
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWConversationVH;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public final class ConversationUserCallback implements DataCallback<IUser> {
    public final GameConversationData conversation;
    public final BloodTWConversationVH viewHolder;

    /**
     * Both references are stored as given, without null checks, and stay fixed for the callback's
     * lifetime.
     */
    public ConversationUserCallback(BloodTWConversationVH viewHolder, GameConversationData conversation) {
        this.viewHolder = viewHolder;
        this.conversation = conversation;
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public void onError(Throwable th, int errorCode, String message) {
        DataCallbackHelper.handleError(this, th, errorCode, message);
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public final void onSuccess(IUser u) {
        BloodTWConversationVH.resolveUser(this.viewHolder, this.conversation, u);
    }
}
