/*
 * RecyclerView adapter base that owns a mutable item list and issues the matching change
 * notifications. It also provides a ViewHolder base that reports clicks with the holder's current
 * adapter position. Subclasses create and bind holders, because onBindViewHolder here does
 * nothing.
 */
package com.talvavia.werewolfkill.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Never null. setItems copies into this same list, and getItems returns it directly rather
     * than a copy.
     */
    protected List<T> items;
    protected OnItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter() {
        items = new ArrayList<>();
    }

    public BaseRecyclerAdapter(OnItemClickListener<T> itemClickListener) {
        this();
        this.itemClickListener = itemClickListener;
    }

    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Stored by setDataAt, but the click handlers report getAdapterPosition() instead.
         */
        protected int position;
        protected T data;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(T data, int position, OnItemClickListener<T> listener) {
            setClickListener(itemView, data, position, listener);
        }


        public void setClickListener(View vClick, T data, int position, OnItemClickListener<T> listener) {
            vClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition returns a negative value, NO_POSITION, when the
                        // holder has been removed or is awaiting layout, so such clicks are
                        // ignored.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition < 0) return;
                        listener.onItemClick(adapterPosition, data, v);
                    }
                }
            });
        }

        public void setLongClickListener(View vClick, T data, int position, OnItemClickListener<T> listener) {
            vClick.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition < 0) return false;
                        // Long presses reuse onItemClick. Returning false leaves the long press
                        // unconsumed.
                        listener.onItemClick(adapterPosition, data, v);
                    }
                    return false;
                }
            });
        }

        @CallSuper
        public void setDataAt(T data, int position) {
            this.position = position;
            // The position is stored first, then setData runs; overrides must call super to keep
            // both fields set.
            setData(data);
        }

        @CallSuper
        public void setData(T data) {
            this.data = data;
        }
    }

    public void addItem(T item) {
        // The insert index is the old size. For example, with 3 items the new one lands at index 3
        // and one item is reported as inserted there.
        int startInsert = CollectionUtil.listSize(items);
        int insertCount = 1;
        items.add(item);
        notifyItemRangeInserted(startInsert, insertCount);
    }

    public void addItems(List<T> itemList) {
        // A null or empty list returns without changing anything or notifying.
        if (CollectionUtil.isEmpty(itemList)) return;
        int startInsert = CollectionUtil.listSize(items);
        int insertCount = CollectionUtil.listSize(itemList);
        items.addAll(itemList);
        notifyItemRangeInserted(startInsert, insertCount);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return CollectionUtil.listSize(items);
    }

    public T getItem(int position) {
        return CollectionUtil.getAt(items, position);
    }

    public void removeItem(int position) {
        // An out-of-range position is ignored silently.
        if (!CollectionUtil.isValidListIndex(items, position)) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setItems(List<T> itemList) {
        // A null list is treated as empty, so the adapter is cleared.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

}
