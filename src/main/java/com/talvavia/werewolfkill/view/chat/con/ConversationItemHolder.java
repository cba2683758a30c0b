package com.talvavia.werewolfkill.view.chat.con;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.Conversation;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.ui.widget.IOSLoadingDrawable;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.ConversationViewItemBinding;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo;
import com.talvavia.werewolfkill.view.chat.data.ConversationManager;
import com.talvavia.werewolfkill.view.chat.data.ConversationViewModel;
import com.talvavia.werewolfkill.view.chat.group.GroupChatActivity;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;
import com.talvavia.werewolfkill.view.friend.manager.FriendCacheManager;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class ConversationItemHolder extends ConversationItemBaseHolder implements View.OnClickListener {
    private final ConversationViewItemBinding binding;
    private final ConversationViewModel viewModel;

    private ConversationAdapterItem currentItem;

    public ConversationItemHolder(ConversationViewItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        viewModel = new ViewModelProvider(ContextHolder.get(binding.getRoot().getContext(), ViewModelStoreOwner.class)).get(ConversationViewModel.class);
        itemBinding.getRoot().setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
    }

    /**
     * 重置所有 View 的默认状态
     */
    private void resetViews() {
        binding.avatarView.reset();
        binding.tvName.setText("");

        binding.tvCpTag.setVisibility(View.GONE);
        binding.tvApprenticeTag.setVisibility(View.GONE);
        binding.tvMasterTag.setVisibility(View.GONE);
        binding.tvFamilyTag.setVisibility(View.GONE);
        binding.groupFamilyLayout.setVisibility(View.GONE);
    }

    private void loadGroupInfo(long groupId, boolean fromConvUpdate) {
        viewModel.loadGroupInfo(groupId, fromConvUpdate, new DataCallback<ChatGroupInfo>() {
            @Override
            public void onError(Throwable throwable, int errCode, String msg) {
                WSLogUtil.logInfo("refreshGroupInfoFromViewModel error! code=" + errCode + ", msg = " + msg);
                resetViews();
            }

            @Override
            public void onSuccess(ChatGroupInfo data) {
                showGroupInfo(data);
            }
        });
    }

    private void loadUserInfo(long uid, boolean fromConvUpdate) {
        viewModel.loadUserInfo(uid, fromConvUpdate, new DataCallback<ChatUserInfo>() {
            @Override
            public void onError(Throwable throwable, int errCode, String msg) {
                resetViews();
            }

            @Override
            public void onSuccess(ChatUserInfo data) {
                showUserInfo(data);
            }
        });
    }

    private void showGroupInfo(ChatGroupInfo groupInfo) {
        Conversation conversation = currentItem.conversation;
        if (conversation == null || conversation.getSeq() != groupInfo.getGroupId()) {
            return;
        }
        // 头像
        binding.avatarView.showAvatar(groupInfo.getAvatar());
        // 群名称
        binding.tvName.setText(groupInfo.getGroupName());
        // 群标签
        if (groupInfo.getGroupType()==2){
            if (groupInfo.getOnlineCount()>1){
                binding.tvGroupFamilyTag.setText(ResUtil.getFormattedString(R.string.m_chat_group_family_tag,
                        groupInfo.getOnlineCount()));
            }else {
                binding.tvGroupFamilyTag.setText(R.string.m_chat_group_family_tag_default);
            }
            binding.groupFamilyLayout.setVisibility(View.VISIBLE);
        }else {
            binding.groupFamilyLayout.setVisibility(View.GONE);
        }
    }

    private void showUserInfo(ChatUserInfo userInfo) {
        Conversation conversation = currentItem.conversation;
        if (conversation == null || conversation.getSeq() != userInfo.uid) {
            return;
        }

        // 头像
        binding.avatarView.showAvatar(userInfo.avatar, userInfo.currentAvatar);

        // 用户名称
        String name = userInfo.nickname;
        String remark = userInfo.remark;
        if (StringUtil.isEmpty(remark)) {
            remark = FriendCacheManager.INSTANCE.getFriendRemark(userInfo.uid);
        }
        if (StringUtil.isNotEmpty(remark)) {
            name = remark;
        }
        binding.tvName.setText(name);

        // 用户标签
        for (Integer tag : userInfo.tags) {
            if (tag == 1) {
                binding.tvCpTag.setVisibility(View.VISIBLE);
            } else if (tag == 3) {
                binding.tvFamilyTag.setVisibility(View.VISIBLE);
            } else if (tag == 4) {
                binding.tvMasterTag.setVisibility(View.VISIBLE);
            } else if (tag == 5) {
                binding.tvApprenticeTag.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showConversation(Conversation conversation) {
        showTime(conversation.getTime());
        if (conversation.isMarked()) {
            binding.ivMute.setVisibility(View.VISIBLE);
            binding.tvRedDot.setVisibility(View.GONE);
            binding.ivRedPoint.setVisibility(conversation.getLastTime() > 0 ? View.VISIBLE : View.GONE);
        } else {
            binding.ivMute.setVisibility(View.GONE);
            binding.ivRedPoint.setVisibility(View.GONE);
            if (conversation.getLastTime() > 0) {
                binding.tvRedDot.setVisibility(View.VISIBLE);
                String countStr;
                if (conversation.getLastTime() > 99) {
                    countStr = "99+";
                } else {
                    countStr = conversation.getLastTime() + "";
                }
                binding.tvRedDot.setText(countStr);
            } else {
                binding.tvRedDot.setVisibility(View.GONE);
            }
        }

        showStatus(conversation.getUnread());
        binding.tvContent.setText(conversation.getExtra());
        if (conversation.getLastTime() > 0 && (conversation.isFlagBit1() || conversation.isFlagBit2())) {
            binding.tvAtTips.setVisibility(View.VISIBLE);
        } else {
            binding.tvAtTips.setVisibility(View.GONE);
        }
    }

    private void bindGroupConversation(long groupId, boolean fromConvUpdate) {
        // 重用的 ViewHolder，重置所有 View 的默认状态（头像、标题）
        resetViews();
        ChatGroupInfo info = viewModel.getGroupInfo(groupId);
        if (info != null) {
            showGroupInfo(info);
            // 会话更新时重新拉取远端群聊信息
            if (fromConvUpdate) {
                loadGroupInfo(groupId, true);
            }
        } else {
            // 本地没缓存群聊信息，则先拉取远端群聊信息
            loadGroupInfo(groupId, fromConvUpdate);
        }
    }

    private void showStatus(int status) {
        if (status == IChatMsg.DEFAULT_SUBTYPE) {
            binding.ivStatus.setVisibility(View.GONE);
        } else if (status == IChatMsg.STATUS_SENDING) {
            binding.ivStatus.setImageDrawable(new IOSLoadingDrawable());
            ((IOSLoadingDrawable) binding.ivStatus.getDrawable()).start();
            binding.ivStatus.setVisibility(View.VISIBLE);
        } else if (status == IChatMsg.STATUS_FAILED) {
            binding.ivStatus.setImageResource(R.drawable.message_send_fail);
            binding.ivStatus.setVisibility(View.VISIBLE);
        } else {
            binding.ivStatus.setVisibility(View.GONE);
        }
    }

    private void showTime(long time) {
        if (time == 0) {
            binding.tvTime.setText("");
            return;
        }
        String timeStr = TimeUtil.formatHourMinute(time);
        StringBuilder strBuilder = new StringBuilder(timeStr);
        if (TimeUtil.isToday(time)) {
            // 今天
            binding.tvTime.setText(strBuilder);
        } else if (TimeUtil.isYesterday(time)) {
            // 昨天
            strBuilder.insert(0, " ");
            strBuilder.insert(0, ResUtil.getString(R.string.a_stat_chat_yesterday));
            binding.tvTime.setText(strBuilder);
        } else {
            long sendInterval = TimeUtil.daysSince(time);
            if (sendInterval <= 7) {
                // 近七天内
                strBuilder.insert(0, " ");
                strBuilder.insert(0, TimeUtil.getWeekdayName(time, false));
                binding.tvTime.setText(strBuilder);
            } else {
                // 其他
                String placeholderStr = " ";
                strBuilder.insert(0, placeholderStr);
                String date = TimeUtil.formatSlashDate(time);
                strBuilder.insert(0, date);
                binding.tvTime.setText(strBuilder);
            }
        }
    }

    private void bindUserConversation(long uid, boolean fromConvUpdate) {
        // 重用的 ViewHolder，重置所有 View 的默认状态（头像、标题）
        resetViews();
        ChatUserInfo userInfo = viewModel.getUserInfo(uid);
        if (userInfo != null) {
            showUserInfo(userInfo);
            if (fromConvUpdate) {
                loadUserInfo(uid, true);
            }
        } else {
            loadUserInfo(uid, fromConvUpdate);
        }
    }


    @Override
    void bindItem(ConversationAdapterItem item) {
        refreshItem(item, false);
    }

    @Override
    void refreshItem(ConversationAdapterItem item, boolean fromConvUpdate) {
        currentItem = item;
        showConversation(item.conversation);
        if (item.conversation.getType() == 2) {
            bindGroupConversation(item.conversation.getSeq(), fromConvUpdate);
        } else {
            bindUserConversation(item.conversation.getSeq(), fromConvUpdate);
        }
    }

    @Override
    public void onClick(View v) {
        if (currentItem == null) {
            return;
        }
        if (v == binding.getRoot()) {
            // 点击列表项
            if (currentItem.conversation.getType() == 2) {
                GroupChatActivity.startWithUnread(
                        v.getContext(),
                        currentItem.conversation.getSeq(),
                        (int) currentItem.conversation.getLastTime(),
                        currentItem.conversation.getTopTime()
                );
                StatInst.trackButtonClick(getPageName(), "familyGroup");
            } else {
                SingleChatActivity.launch(v.getContext(), currentItem.conversation.getSeq());
            }
            ConversationManager.getInstance().resetUnread(currentItem.conversation);
        } else if (v == binding.avatarView && currentItem.conversation.getType() != 2) {
            // 点击头像
            UserProfileActivity.start(v.getContext(), currentItem.conversation.getSeq());
        }
    }

    public String getPageName(){
        return "message_page";
    }
}
