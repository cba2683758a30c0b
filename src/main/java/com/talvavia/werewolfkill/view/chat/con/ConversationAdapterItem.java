/*
 * Pairs a row type with its conversation; the one-argument constructor makes a type 2 conversation
 * row, and the fragment builds other types with null.
 */
package com.talvavia.werewolfkill.view.chat.con;

import com.talvavia.lib.libchat.Conversation;

public class ConversationAdapterItem {
    final int type;
    final Conversation conversation;

    public ConversationAdapterItem(int type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public ConversationAdapterItem(Conversation conversation) {
        this(2, conversation);
    }
}
