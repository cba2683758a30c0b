/*
 * Forwards a successful result, cast to IUser, to GroupChatOnlineVN.dispatchUserInfo with the
 * stored view, and hands any error to DataCallbackHelper.handleError.
 */
package app.chat.online;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.chat.group.viewholder.GroupChatOnlineVN;

public final class OnlineUserCallback implements DataCallback
{
    /**
     * Passed unchanged as the first argument to dispatchUserInfo on every success.
     */
    public final GroupChatOnlineVN view;

    public OnlineUserCallback(final GroupChatOnlineVN view) {
        this.view = view;
    }

    @Override
    public void onError(final Throwable t, final int errorCode, final String message) {
        DataCallbackHelper.handleError(this, t, errorCode, message);
    }

    @Override
    public final void onSuccess(final Object o) {
        // A result that is not an IUser throws ClassCastException here before dispatch.
        GroupChatOnlineVN.dispatchUserInfo(this.view, (IUser)o);
    }
}
