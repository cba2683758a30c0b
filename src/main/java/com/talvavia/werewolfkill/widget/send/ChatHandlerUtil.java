/*
 * Final class with static attachHandler and detachHandler methods; both take an IChatMsgHandler,
 * attach also takes a chat uid, and both bodies are empty.
 */
package com.talvavia.werewolfkill.widget.send;

public final class ChatHandlerUtil {

    public static void attachHandler(IChatMsgHandler handler, long chatUid) {
    }

    public static void detachHandler(IChatMsgHandler handler) {
    }
}
