/*
 * Turns a finished group-info lookup into a chat notification: the conversation held since
 * construction is paired with the delivered ChatGroupInfo and passed to ChatNotifyUtil, while
 * failures go to the shared DataCallbackHelper.
 */
package app.chat.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.Conversation;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;

public final class ConversationGroupCallback implements DataCallback {
    public final Conversation conversation;

    @Override
    public void onError(Throwable throwable, int errorCode, String msg) {
        DataCallbackHelper.handleError(this, throwable, errorCode, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a ChatGroupInfo throws ClassCastException here, while null passes
        // the cast unchanged.
        ChatNotifyUtil.notifyGroupConversation(this.conversation, (ChatGroupInfo) result);
    }

    public ConversationGroupCallback(Conversation conversation) {
        this.conversation = conversation;
    }
}
