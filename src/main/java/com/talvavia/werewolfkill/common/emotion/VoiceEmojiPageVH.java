/*
 * Holds the inflated binding for one emoji page, so the page adapter can reach that page's inner
 * RecyclerView on bind.
 */
package com.talvavia.werewolfkill.common.emotion;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.databinding.VoiceEmojiPageBinding;

public class VoiceEmojiPageVH extends RecyclerView.ViewHolder {

    public VoiceEmojiPageBinding binding;

    public VoiceEmojiPageVH(VoiceEmojiPageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
