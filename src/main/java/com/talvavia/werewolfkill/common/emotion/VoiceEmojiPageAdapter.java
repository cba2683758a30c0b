/*
 * Outer adapter for a paged emoji panel: each page item hosts its own RecyclerView, which lays out
 * one PageData of emojis in a six-column grid through a new VoiceEmojiAdapter. The same
 * EmojiContext is passed to every inner adapter, so taps from any page reach one callback.
 */
package com.talvavia.werewolfkill.common.emotion;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.bean.PageData;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.databinding.VoiceEmojiPageBinding;

import java.util.List;

public class VoiceEmojiPageAdapter extends RecyclerView.Adapter<VoiceEmojiPageVH> {

    private EmojiContext emojiContext;

    private List<PageData<AppConfig.EmojiBean>> pages;

    public VoiceEmojiPageAdapter(EmojiContext emojiContext, List<PageData<AppConfig.EmojiBean>> pages) {
        this.emojiContext = emojiContext;
        this.pages = pages;
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceEmojiPageVH holder, int position) {
        // Used by both the spacing decoration and the layout manager; the two must agree, or the
        // 8dp gaps will not line up with the columns.
        int SPAN_COUNT = 6;
        // Page holders are recycled, so without this count check each rebind would add another
        // decoration and the gaps would stack.
        if (holder.binding.emojiPageRecycler.getItemDecorationCount() == 0) {
            holder.binding.emojiPageRecycler.addItemDecoration(new GridSpaceItemDecoration(SPAN_COUNT, DimenUtil.dpToPx(8.0F), 0));
        }
        // The layout manager and adapter are rebuilt on every bind, so a recycled holder shows the
        // page at its new position rather than the one it held before.
        holder.binding.emojiPageRecycler.setLayoutManager(new GridLayoutManager(emojiContext.getContext(), SPAN_COUNT));
        holder.binding.emojiPageRecycler.setAdapter(new VoiceEmojiAdapter(emojiContext, pages.get(position)));
    }

    @NonNull
    @Override
    public VoiceEmojiPageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoiceEmojiPageBinding binding = VoiceEmojiPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VoiceEmojiPageVH(binding);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.size(pages);
    }
}
