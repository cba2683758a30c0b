/*
 * Row linking to system messages: a click opens the mail screen and records a button-click stat,
 * and each bind shows the unread count from the main activity's static home state.
 */
package com.talvavia.werewolfkill.view.chat.con;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.ConversationItemSystemMessagesBinding;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.email.EmailActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;

public class ConversationItemSystemMessagesHolder extends ConversationItemBaseHolder {
    private final ConversationItemSystemMessagesBinding binding;

    public ConversationItemSystemMessagesHolder(ConversationItemSystemMessagesBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.layoutSystemMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLaunchUtil.startActivity(v.getContext(), EmailActivity.class);
                StatInst.trackButtonClick(getPageName(), "systemMessage");
            }
        });
    }

    @Override
    void bindItem(ConversationAdapterItem item) {
        int unreadCount = MainActivity.homeState.mail_info.unread_message_num;
        // Counts above 99 show a fixed capped string and smaller counts the number itself;
        // example: 150 shows the capped string and 7 shows "7". A count of zero or less hides the
        // badge without changing its text.
        if(unreadCount>0){
            binding.tvUnread.setText(unreadCount>99?
                    ResUtil.getString(R.string.chat_email_unread_99_tip):
                    Integer.toString(unreadCount));
        }
        binding.tvUnread.setVisibility(unreadCount>0?View.VISIBLE:View.GONE);
    }

    /**
     * Page name reported with the click stat.
     */
    public String getPageName(){
        return "message_page";
    }
}
