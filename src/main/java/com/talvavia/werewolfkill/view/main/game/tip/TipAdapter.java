/*
 * Turns one Tip into pager pages, one per background image. Every created holder gets the same
 * button callback. Each bind tells the holder whether its page is the last one, and that decides
 * what the button does.
 */
package com.talvavia.werewolfkill.view.main.game.tip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.databinding.TipItemBinding;

import kotlin.jvm.functions.Function1;

public class TipAdapter extends RecyclerView.Adapter<TipVH> {

    private Tip tip;

    private Function1<Boolean, Void> callback;

    public TipAdapter(Tip tip, Function1<Boolean, Void> callback) {
        this.callback = callback;
        this.tip = tip;
    }

    @Override
    public void onBindViewHolder(@NonNull TipVH holder, int position) {
        // With two backgrounds, position 1 is last and position 0 is not.
        boolean isLast = position == getItemCount() - 1;
        holder.bind(tip, position, isLast);
    }

    @NonNull
    @Override
    public TipVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TipItemBinding itemBinding = TipItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new TipVH(itemBinding, callback);
    }

    @Override
    public int getItemCount() {
        // A null tip (a game type with no entry) or null backgrounds gives zero pages instead of
        // an exception.
        if (tip != null && tip.bgRes != null) {
            return tip.bgRes.length;
        } else {
            return 0;
        }
    }
}
