/*
 * Binds one group row from GroupListItemData: the avatar, the name with its member count, a family
 * badge, and an optional section title whose wording depends on whether the current user owns the
 * group. When the group info is null, no view is updated.
 */
package com.talvavia.werewolfkill.view.friend;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.MyGroupListItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo;
import com.talvavia.werewolfkill.view.chat.bean.GroupListItemData;

public class GroupVH extends BaseRecyclerAdapter.BaseViewHolder<GroupListItemData> {
    private MyGroupListItemBinding binding;

    public GroupVH(MyGroupListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setDataAt(GroupListItemData data, int position) {
        super.setDataAt(data, position);
        ChatGroupInfo item = data.getGroupInfo();
        if (item != null) {
            //设置头像
            binding.avatar.setAvatarUrl(item.getAvatar());
            //设置群名和人数
            String memberNum = item.getMemberNum() > 0 ? "(" + item.getMemberNum() + ")" : "";
            // The count is appended only when positive: a group named "Wolves" with 12 members
            // shows "Wolves(12)", and with 0 members just "Wolves".
            binding.tvGroupName.setText(item.getGroupName() + memberNum);
            //家族群标识
            binding.groupFamilyLayout.setVisibility(item.getGroupType() == 2 ? View.VISIBLE : View.GONE);
            //控制个数变化的提示
            if (data.isShowTitle()) {
                binding.titleIndexTv.setVisibility(View.VISIBLE);
                //当前用户就是组长
                if (UserInfoProvider.getInstance().isCurrentUser(item.getOwner())) {
                    // Both title strings are formatted with getSubCount; only the owner check
                    // picks which one is used.
                    binding.titleIndexTv.setText(ResUtil.getFormattedString(R.string.group_org_item_self_title, data.getSubCount()));
                } else {
                    binding.titleIndexTv.setText(ResUtil.getFormattedString(R.string.group_org_item_other_title, data.getSubCount()));
                }
            } else {
                // Hidden explicitly because holders are reused by rows that may have shown a
                // title.
                binding.titleIndexTv.setVisibility(View.GONE);
            }
        }
    }
}
