/*
 * Holds the inflated binding of one emoji cell as a public field, so VoiceEmojiAdapter can set the
 * image, the name and the click listener when it binds the cell.
 */
package com.talvavia.werewolfkill.common.emotion;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.VoiceEmojiItemBinding;

public class VoiceMenuVH extends BaseRecyclerAdapter.BaseViewHolder<AppConfig.EmojiBean> {

    public VoiceEmojiItemBinding binding;

    public VoiceMenuVH(VoiceEmojiItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
