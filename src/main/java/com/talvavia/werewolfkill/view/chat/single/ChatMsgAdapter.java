/*
 * Backs a RecyclerView of chat messages, using each message's getType as the view type.
 * onCreateViewHolder picks a layout and content view for that type. onBindViewHolder binds a
 * message and decides whether to show its timestamp. The payload overload turns status-only
 * changes into cheap updates. Messages are appended, or older ones are prepended at index 0, and
 * sortAndRefresh can reorder them by time. isGroupChat is fixed at construction and passed to each
 * framed holder.
 */
package com.talvavia.werewolfkill.view.chat.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.lib.libchat.GroupMsg;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.ChatMsgItemBaseBinding;
import com.talvavia.werewolfkill.databinding.ChatSystemTipsMsgItemBinding;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgBaseHolderItem;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgHolderItem;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemAudioView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemEmoticonView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemGiftView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemPhotoView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemRoomView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemTextView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatMsgItemUnsupportedView;
import com.talvavia.werewolfkill.view.chat.single.item.ChatSystemTipsMsgHolderItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ChatMsgAdapter extends BaseRecyclerAdapter<IChatMsg, ChatMsgBaseHolderItem> {
    private boolean isGroupChat;
    /**
     * updateMessage sends this payload with notifyItemChanged; the payload overload of
     * onBindViewHolder sees it and calls only updateStatus instead of rebinding the whole item.
     */
    public static final Object UPDATE_PAYLOAD = new Object();

    public ChatMsgAdapter(boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    @Override
    public void addItems(List<IChatMsg> newItems) {
       super.addItems(newItems);
    }

    @Override
    public int getItemViewType(int potion){
        // The message type is the view type, so onCreateViewHolder must handle every value this
        // can return.
        return getItem(potion).getType();
    }

    public void addMessage(IChatMsg message) {
        super.addItem(message);
    }

    public List<IChatMsg> filterSameMessages(IChatMsg msg) {

        // Keeps every item that matches msg: two group messages match on msgId, and any other
        // pairing matches on uid.
        return CollectionUtil.filterList(this.items, new Filter<IChatMsg>() {
            @Override
            public boolean accept(IChatMsg t) {
                return msg instanceof GroupMsg && t instanceof GroupMsg ?
                        Objects.equals(((GroupMsg) msg).getMsgId(), ((GroupMsg) t).getMsgId()) :
                        Objects.equals(msg.getUid(), t.getUid());
            }
        });
    }

    public void prependMessages(List<IChatMsg> messages) {
        // The given messages go in front in their given order, and only the inserted range is
        // notified.
        this.items.addAll(0, messages);
        this.notifyItemRangeInserted(0, messages.size());
    }

    public void updateMessage(int position, IChatMsg msg) {
        // An out-of-range position, such as -1, falls back to a full redraw without sorting.
        if (position < 0 || position >= items.size()) {
            // 直接刷新
            refreshAll();
            return;
        }
        // 先检查指定位置
        if (items.get(position).equals(msg)) {
            notifyItemChanged(position, UPDATE_PAYLOAD);
        } else {
            // 从后往前查找
            for (int i = items.size() - 1 ; i >= 0; i--) {
                if (items.get(i).equals(msg)) {
                    notifyItemChanged(i, UPDATE_PAYLOAD);
                    return;
                }
            }

            // 直接刷新
            refreshAll();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMsgBaseHolderItem holder, int position) {
        // 如果是第一条消息，直接显示时间
        // 如果跟前一条消息时间间隔超过5分钟，显示时间
        boolean isShowTime = position <= 0 ||
                Math.abs(getItem(position - 1).getTime() - getItem(position).getTime()) > 5 * 60 * 1000;
        holder.bindMessage(getItem(position), position, isShowTime);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMsgBaseHolderItem holder, int position, @NonNull List<Object> payloads) {
        // Any other payloads, or none, go to the superclass handling.
        if (payloads.contains(UPDATE_PAYLOAD)) {
            holder.updateStatus(getItem(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public ChatMsgBaseHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ChatMsgBaseHolderItem holderItem;

        // The photo type uses the system-tips layout. All other types are wrapped in the regular
        // message frame.
        if (viewType == IChatMsg.TYPE_PHOTO) {
            ChatSystemTipsMsgItemBinding b = ChatSystemTipsMsgItemBinding.inflate(inflater, parent, false);
            holderItem = new ChatSystemTipsMsgHolderItem(b);
        } else {
            ChatMsgItemBaseBinding b = ChatMsgItemBaseBinding.inflate(inflater, parent, false);
            // Every non-photo type shares the framed layout and varies only its inner content
            // view; unknown types get the unsupported view.
            ChatMsgHolderItem holderItem2 = new ChatMsgHolderItem(b, isGroupChat);
            holderItem2.setContentView(viewType == IChatMsg.TYPE_TEXT ? new ChatMsgItemTextView(context, parent) :
                    viewType == IChatMsg.TYPE_IMAGE ? new ChatMsgItemPhotoView(context, parent) :
                            viewType == IChatMsg.TYPE_AUDIO ? new ChatMsgItemAudioView(context) :
                                    viewType == IChatMsg.TYPE_ROOM ? new ChatMsgItemRoomView(context) :
                                            viewType == IChatMsg.TYPE_GIFT ? new ChatMsgItemGiftView(context) :
                                                    viewType == IChatMsg.TYPE_VIDEO ? new ChatMsgItemEmoticonView(context, parent) :
                                                            new ChatMsgItemUnsupportedView(context));
            holderItem = holderItem2;
        }
        return holderItem;

    }

    public void refreshAll() {
        // Redraws everything in the current order; sortAndRefresh(true) reorders by time first.
        sortAndRefresh(false);
    }

    public void sortAndRefresh(boolean isSort) {
        // Collections.sort is stable, so messages with equal times keep their relative order.
        if (isSort) Collections.sort(items, new TimeComparator());
        notifyDataSetChanged();
    }

    /**
     * Orders messages by ascending getTime, oldest first.
     */
    static class TimeComparator implements Comparator<IChatMsg> {
        @Override
        public int compare(IChatMsg o1, IChatMsg o2) {
            // 时间
            return Long.compare(o1.getTime(), o2.getTime());
        }
    }

}
