/*
 * Turns a finished user-info lookup into a chat notification: the single message held since
 * construction is paired with the delivered ChatUserInfo and passed to ChatNotifyUtil, while
 * failures go to DataCallbackHelper.
 */
package app.chat.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;

public final class SingleMsgUserCallback implements DataCallback {
    public final SingleMsg singleMsg;

    @Override
    public void onError(Throwable throwable, int errorCode, String msg) {
        DataCallbackHelper.handleError(this, throwable, errorCode, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a ChatUserInfo throws ClassCastException here, while null passes
        // the cast unchanged.
        ChatNotifyUtil.notifySingleConversation(this.singleMsg, (ChatUserInfo) result);
    }

    public SingleMsgUserCallback(SingleMsg singleMsg) {
        this.singleMsg = singleMsg;
    }
}
