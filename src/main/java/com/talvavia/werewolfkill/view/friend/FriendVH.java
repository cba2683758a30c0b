/*
 * Holds one friend row: after the base class stores the item, the avatar, user tag and signature
 * are filled from the FriendBean.
 */
package com.talvavia.werewolfkill.view.friend;

import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.MyFriendListItemBinding;

public class FriendVH extends BaseViewHolder2<FriendBean, MyFriendListItemBinding> {

    /**
     * 好友 的对象
     */
    public FriendVH(MyFriendListItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindWithPosition(FriendBean item, int position, OnItemClickListener<FriendBean> onItemClickListener) {
        // The base call stores item and position before the views are bound.
        super.bindWithPosition(item, position, onItemClickListener);

        // The avatar view gets both avatar and current_avatar, and the tag view takes charm, noble
        // level, nickname and gender.
        binding.avatar.setAvatar(item.avatar, item.current_avatar);
        binding.userTagView.bindUser(item.charm, item.noble_level, item.nickname, item.gender);

        //个性签名
        if (StringUtil.isEmpty(item.signature)) {
            // An empty signature hides the text view. A non-empty one sets it visible again, which
            // a reused row needs after it was hidden.
            binding.tvSignature.setVisibility(View.GONE);
        } else {
            binding.tvSignature.setVisibility(View.VISIBLE);
            binding.tvSignature.setText(item.signature);
        }

    }
}
