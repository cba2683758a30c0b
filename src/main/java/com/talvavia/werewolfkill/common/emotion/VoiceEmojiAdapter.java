/*
 * Binds one page of emojis into grid cells: each cell shows the emoji's store image and name, and
 * a tap hands that emoji back through the shared EmojiContext. The page data is fixed at
 * construction, and a null page yields zero cells.
 */
package com.talvavia.werewolfkill.common.emotion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.PageData;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.VoiceEmojiItemBinding;

public class VoiceEmojiAdapter extends BaseRecyclerAdapter<AppConfig.EmojiBean, VoiceMenuVH> {

    private EmojiContext emojiContext;

    private PageData<AppConfig.EmojiBean> pageData;

    public VoiceEmojiAdapter(EmojiContext emojiContext, PageData<AppConfig.EmojiBean> pageData) {
        this.emojiContext = emojiContext;
        this.pageData = pageData;
    }

    @Override
    public int getItemCount() {
        // Counts only this page's page_list, so an adapter always covers a single page and never
        // the whole emoji set.
        return pageData == null ? 0 : CollectionUtil.size(pageData.page_list);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceMenuVH holder, int position) {
        super.onBindViewHolder(holder, position);

        // Declared final so the click listener below captures the bean bound at this position.
        final AppConfig.EmojiBean emoji = CollectionUtil.get(pageData.page_list, position);
        ImageLoadUtils.loadImage(emoji.store_img, holder.binding.emojiImg);
        holder.binding.emojiName.setText(emoji.name);
        // A new listener replaces the old one on every bind, so a recycled holder reports the
        // emoji of its current position, not the one it showed before.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiContext.onEmojiSelected(emoji);
            }
        });
    }

    @NonNull
    @Override
    public VoiceMenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoiceEmojiItemBinding binding = VoiceEmojiItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VoiceMenuVH(binding);
    }
}
