/*
 * Abstract RecyclerView holder for one chat message row: bindMessage fills the whole row for a
 * position, and updateStatus refreshes only the send-status part of a row already bound.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.libchat.IChatMsg;

public abstract class ChatMsgBaseHolderItem extends RecyclerView.ViewHolder {

    public ChatMsgBaseHolderItem(@NonNull View view) {
        super(view);
    }

    public abstract void updateStatus(IChatMsg chatMsg);

    public abstract void bindMessage(IChatMsg chatMsg, int position, boolean showTime);
}
