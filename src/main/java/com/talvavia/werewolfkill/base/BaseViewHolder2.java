/*
 * RecyclerView holder that keeps its view binding along with the bound item, position and click
 * listener. It offers two binding paths: bindItem only attaches a click handler to itemView.
 * bindWithPosition stores the data and sets the handler, then calls the setItem hook that
 * subclasses override to fill their views.
 */
package com.talvavia.werewolfkill.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.common.listener.OnItemClickListener;

public abstract class BaseViewHolder2<T, VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public T item;
    public int position;
    public VB binding;
    protected OnItemClickListener<T> clickListener;

    public BaseViewHolder2(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Stores neither item nor position, so those fields keep whatever an earlier bind left.
     */
    public void bindItem(T item, int position, OnItemClickListener<T> listener) {
        setItemClickListener(itemView, item, position, listener);
    }

    public void setItemClickListener(View view, final T item, final int position,
        final OnItemClickListener<T> listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns the click into a no-op.
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
    }

    @CallSuper
    public void setItem(T item) {
        this.item = item;
    }

    @CallSuper
    public void bindWithPosition(final T item, final int position, final OnItemClickListener<T> listener) {
        this.item = item;
        this.position = position;
        this.clickListener = listener;
        // The root is the same view as itemView, so this replaces any handler set by bindItem; the
        // position captured here is the one reported on click until the holder is bound again.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
        // Called last so overrides see item, position and clickListener already set; the base
        // version assigns item again.
        setItem(item);
    }
}
