/*
 * Drives the chat conversation list, where each item's int type selects its holder and only type 2
 * conversation rows get long-press selection. The fragment hands over complete lists through
 * setItems, which redraws everything, or updateItems, which sends a change payload when the row
 * count is unchanged so holders run refreshItem instead of bindItem. A long press calls the
 * registered callback and records selectedPosition, and setSelectedPosition rebinds the old and
 * new rows so a single row carries the highlight.
 */
package com.talvavia.werewolfkill.view.chat.con;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.databinding.ConversationItemSystemMessagesBinding;
import com.talvavia.werewolfkill.databinding.ConversationViewItemBinding;
import com.talvavia.werewolfkill.databinding.ConversationViewItemNotifyBinding;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationItemBaseHolder> {
    private final List<ConversationAdapterItem> items = new ArrayList<>();
    /**
     * Identity marker in the payload list that routes a bind to refreshItem instead of bindItem.
     */
    private static final Object PAYLOAD_UPDATE = new Object();
    /**
     * Highlighted row, -1 for none; set on long press and reset to -1 when the fragment's popup
     * closes.
     */
    private int selectedPosition = -1;

    /**
     * Bind without payloads: bindItem, then for conversation rows the long-press handler and the
     * highlight background.
     */
    @Override
    public void onBindViewHolder(@NonNull ConversationItemBaseHolder holder, int position) {
        ConversationAdapterItem item = items.get(position);
        holder.bindItem(item);
        if (item.type == 2) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a callback the press is not consumed and no row is selected.
                    if (longClickCallBack != null) {
                        longClickCallBack.onItemLongClick(v, item);
                        setSelectedPosition(position);
                        return true;
                    }
                    return false;
                }
            });

            // Both branches set the background because recycled views keep the previous one; the
            // second color is fully transparent.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#47388C"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }

    /**
     * RecyclerView binds through this method; a PAYLOAD_UPDATE lets the holder refresh in place
     * with fromConvUpdate true, and any other payload list falls back to bindItem.
     */
    @Override
    public void onBindViewHolder(@NonNull ConversationItemBaseHolder holder, int position, @NonNull List<Object> payloads) {
        final ConversationAdapterItem item = items.get(position);
        if (payloads.contains(PAYLOAD_UPDATE)) {
            holder.refreshItem(item, true);
        } else {
            holder.bindItem(item);
        }

        if (item.type == 2) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickCallBack != null) {
                        longClickCallBack.onItemLongClick(v, item);
                        setSelectedPosition(position);
                        return true;
                    }
                    return false;
                }
            });

            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#47388C"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }

    @NonNull
    @Override
    public ConversationItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the notification prompt, 4 system messages, 3 a transparent spacer 68 dp tall,
        // and anything else a conversation row.
        if (viewType == 1) {
            ConversationViewItemNotifyBinding binding = ConversationViewItemNotifyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ConversationItemNotificationHolder(binding);
        } else if (viewType == 4) {
            ConversationItemSystemMessagesBinding binding = ConversationItemSystemMessagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ConversationItemSystemMessagesHolder(binding);
        } else if (viewType == 3) {
            final FrameLayout view = new FrameLayout(parent.getContext());
            view.setPadding(0, DimenUtil.dp2px(68), 0, 0);
            view.setBackgroundColor(Color.TRANSPARENT);
            return new ConversationItemHolderLastEmpty(view);
        } else {
            ConversationViewItemBinding binding = ConversationViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ConversationItemHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public void setItems(List<ConversationAdapterItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<ConversationAdapterItem> newItems) {
        // The payload path needs an unchanged, non-empty row count and no notification row first
        // in the old list; example: old [4, 2, 2, 3] with four new rows uses the payload, while
        // old [1, 4, 2, 3] redraws fully. The check reads the old list, so it must come before the
        // clear.
        boolean canUseChangePayload = items.size() == newItems.size() && !items.isEmpty() && items.get(0).type != 1;
        this.items.clear();
        this.items.addAll(newItems);
        if (canUseChangePayload) {
            notifyItemRangeChanged(0, newItems.size(), PAYLOAD_UPDATE);
        } else {
            notifyDataSetChanged();
        }
    }

    public interface SingleChatItemOnLongClickCallBack {
        void onItemLongClick(View view, ConversationAdapterItem item);
    }

    public void setLongClickCallBack(SingleChatItemOnLongClickCallBack callBack) {
        this.longClickCallBack = callBack;
    }

    private SingleChatItemOnLongClickCallBack longClickCallBack;

    /**
     * Rebinds both the old and the new row so only one highlight shows; example: moving from 5 to
     * 3 rebinds 5 then 3, and passing -1 only rebinds the old row.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }
}
