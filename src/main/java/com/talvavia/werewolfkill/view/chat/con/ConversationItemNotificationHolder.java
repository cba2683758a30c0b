/*
 * Row that prompts the user to enable chat notifications; its listeners are attached once per
 * holder, so bindItem has nothing to do. The settings button opens the system notification
 * settings. The ignore button stores a flag and asks the activity-scoped view model for a refresh.
 */
package com.talvavia.werewolfkill.view.chat.con;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.databinding.ConversationViewItemNotifyBinding;
import com.talvavia.werewolfkill.view.chat.data.ConversationViewModel;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;

public class ConversationItemNotificationHolder extends ConversationItemBaseHolder {

    public ConversationItemNotificationHolder(ConversationViewItemNotifyBinding binding) {
        super(binding.getRoot());
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去设置
                ChatNotifyUtil.openNotificationSettings(v.getContext());
            }
        });
        binding.tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忽略
                StorageApp.putBoolean2("__CHAT_CONTACT_CONVERSATION_NOTIFY_SETTING__", true);
                Activity activity = ContextUtil.getActivity(v.getContext());
                // This is the same activity-scoped instance the fragment observes, so the refresh
                // reaches its list.
                ConversationViewModel conversationViewModel = new ViewModelProvider((BaseActivity) activity).get(ConversationViewModel.class);
                conversationViewModel.refreshConversations();
            }
        });
    }

    @Override
    void bindItem(ConversationAdapterItem item) {

    }
}
