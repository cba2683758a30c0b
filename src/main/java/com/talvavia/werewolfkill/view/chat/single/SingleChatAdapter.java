/*
 * Backs a RecyclerView of one-to-one chat messages kept in the inherited items list. Each
 * message's getMsgType value chooses the holder built in onCreateViewHolder. Full binds decide
 * whether to show a timestamp by comparing a message with the one before it. Status changes go
 * through updateMessage, which sends refreshPayload so the partial onBindViewHolder calls
 * updateStatus instead of rebinding the row. prependMessages, removeMessage and refreshList each
 * change items and then send the matching adapter notification.
 */
package com.talvavia.werewolfkill.view.chat.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.ChatMsgItemBaseBinding;
import com.talvavia.werewolfkill.databinding.ChatSystemTipsMsgItemBinding;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgBaseHolderItem;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgHolderItem;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemAudioView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemGiftView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemPhotoView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemRoomView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemTextView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemUnsupportedView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatSystemTipsMsgHolderItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingleChatAdapter extends BaseRecyclerAdapter<SingleMsg, ChatMsgBaseHolderItem> {

    /**
     * Marker payload matched by payloads.contains; a plain Object's equals is reference equality,
     * so only this exact instance triggers the status-only path.
     */
    public static final Object refreshPayload = new Object();

    /**
     * Puts the given messages at the top in their given order, so existing rows move down by
     * msgList.size(); an empty list notifies a range of zero.
     */
    public void prependMessages(List<SingleMsg> msgList) {
        items.addAll(0, msgList);
        notifyItemRangeInserted(0, msgList.size());
    }

    /**
     * id is a position hint: if the message there equals updatedItem, only that row is refreshed.
     * An out-of-range hint skips the search and goes straight to a full refresh.
     */
    public void updateMessage(int id, SingleMsg updatedItem) {
        if (id >= 0 && id < items.size()) {
            if (items.get(id).equals(updatedItem)) {
                notifyItemChanged(id, refreshPayload);
                return;
            } else {
                // Scans from the last row to the first, so equal messages near the end are found
                // first; only the first match found is refreshed.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).equals(updatedItem)) {
                        notifyItemChanged(i, refreshPayload);
                        return;
                    }
                }
            }
        }
        // Reached when the hint is out of range or no message equals updatedItem; redraws
        // everything without sorting.
        refresh();
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMsgBaseHolderItem holder, int position) {
        // Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
        long startInterval = 5 * 60 * 1000;
        // The first row always shows its time. Example: times 1000000 and 1200000 differ by
        // 200000, which is not above 300000, so no time shows; a gap of 400000 shows it. abs lets
        // out-of-order times work too.
        boolean showItemTime = position <= 0
                || Math.abs(getItem(position - 1).getTime()
                - getItem(position).getTime()) > startInterval;
        holder.bindMessage(getItem(position), position, showItemTime);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMsgBaseHolderItem holder, int position, @NonNull List<Object> payloads) {
        // Any other payload list, including an empty one, is handed to the base class.
        if (payloads.contains(refreshPayload)) {
            holder.updateStatus(getItem(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public ChatMsgBaseHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ChatMsgBaseHolderItem baseHolderItem;
        // view type 7 is a system tips message
        if (viewType == 7) {
            ChatSystemTipsMsgItemBinding systemTipsMsgItemBinding = ChatSystemTipsMsgItemBinding.inflate(layoutInflater, parent, false);
            baseHolderItem = new ChatSystemTipsMsgHolderItem(systemTipsMsgItemBinding);
        } else {
            ChatMsgItemBaseBinding chatMsgItemBinding = ChatMsgItemBaseBinding.inflate(layoutInflater, parent, false);
            ChatMsgHolderItem holderItem = new ChatMsgHolderItem(chatMsgItemBinding, false);
            // Types 1 to 5 each get their own content view inside the shared message layout; every
            // other type except 7 falls back to the unsupported view.
            holderItem.setContentView(viewType == 1 ? new ChatMsgItemTextView(context, parent)
                    : viewType == 2 ? new ChatMsgItemPhotoView(context, parent)
                    : viewType == 3 ? new ChatMsgItemAudioView(context)
                    : viewType == 4 ? new ChatMsgItemRoomView(context)
                    : viewType == 5 ? new ChatMsgItemGiftView(context)
                    : new ChatMsgItemUnsupportedView(context));
            baseHolderItem = holderItem;
        }
        return baseHolderItem;
    }

    public void refresh() {
        refreshList(false);
    }

    /**
     * Collections.sort is stable, so messages with equal times keep their current relative order;
     * sorting is ascending by getTime.
     */
    public void refreshList(boolean needSort) {
        if (needSort) Collections.sort(items, new TimeComparator());
        notifyDataSetChanged();
    }

    /**
     * Removes only the first equal message; if none matches, nothing changes and no notification
     * is sent.
     */
    public void removeMessage(SingleMsg removeItem) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(removeItem)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMsgType();
    }

    static class TimeComparator implements Comparator<SingleMsg> {
        @Override
        public int compare(SingleMsg o1, SingleMsg o2) {
            // Long.compare gives the order without subtracting, so large time gaps cannot overflow
            // an int result.
            return Long.compare(o1.getTime(), o2.getTime());
        }
    }
}
