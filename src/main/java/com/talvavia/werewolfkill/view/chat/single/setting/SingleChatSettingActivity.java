/*
 * Shows the settings page for a one-to-one chat with another user. It reads the target user id
 * from the launch intent, fetches the chat info from the server, and binds the avatar, noble
 * level, charm, nickname and mute switch from the reply. Tapping the user row opens that user's
 * profile, while clearing messages and reporting work only after chat info has loaded. Clearing
 * asks for confirmation, reads local stored content on the IO thread, sends a delete request, and
 * on success clears local messages before showing a toast. Toggling mute sends the new state,
 * reloads chat info on success and flips the switch back on failure.
 */
package com.talvavia.werewolfkill.view.chat.single.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.Conversation;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.db.RoomDb;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.ChatSettingActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.chat.bean.ChatInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfoManager;
import com.talvavia.werewolfkill.view.chat.data.ConversationManager;
import com.talvavia.werewolfkill.view.chat.data.SingleChatManager;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class SingleChatSettingActivity extends BaseTitleActivity_New<ChatSettingActivityBinding> {
    
    /**
     * Target user id from the "user_id" extra; it stays 0 when the extra is absent, and
     * loadChatInfo then closes the page.
     */
    private long userId = 0;
    /**
     * Server reply for this chat; null until the first successful load, and onClick ignores clear
     * and report taps while it is null.
     */
    private ChatInfo chatInfo = null;
    /**
     * True only while onFailure flips the mute switch back, so the listener call caused by that
     * setChecked sends no request.
     */
    private boolean revertingMute = false;
    
    @Override
    protected void initBackground() {
        titleBinding.ivBg.setImageResource(R.color.login_bg);
        applyNavigationBarColor();
    }
    
    @Override
    public ChatSettingActivityBinding createContentBinding(ViewGroup parent) {
        return ChatSettingActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }
    
    public static void start(Context context, long userId) {
        Intent intent = ActivityLaunchUtil.createIntent(context, SingleChatSettingActivity.class);
        // Uses the same "user_id" key that readUserIdExtra reads back.
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_detail);
        // Must run before loadChatInfo, which checks userId.
        readUserIdExtra();
        loadChatInfo();
        bindListeners();
    }
    
    private void readUserIdExtra() {
        userId = getIntent().getLongExtra("user_id", 0);
    }
    
    private void loadChatInfo() {
        // A zero or negative id names no target user, so the page closes without sending any
        // request.
        if (userId <= 0) {
            finish();
            return;
        }
        ApiHelper.request(WKNetWorkApi.getChatService().getChatInfo(userId), new BaseActivityObserver<BaseResponse<ChatInfo>>(this) {
            @Override
            public void onSuccess(BaseResponse<ChatInfo> baseSerializable) {
                chatInfo = baseSerializable.data;
                // The page is filled only from the server reply, never from cached values.
                refreshViews();
            }
        });
    }
    
    private void bindListeners() {
        View.OnClickListener listener = v -> {
            onClick(v);
        };
        contentBinding.layoutUserInfo.setOnClickListener(listener);
        contentBinding.tvClearMsg.setOnClickListener(listener);
        contentBinding.tvReport.setOnClickListener(listener);
        contentBinding.btnMuteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged(buttonView, isChecked);
        });
    }
    
    private void refreshViews() {
        // With no data from the server, leave the views as they are instead of binding null fields.
        if (chatInfo == null) {
            return;
        }
        // The mute value goes into both the conversation cache, under this user's conversation
        // key, and the per-user info cache, so other screens that read them match the server.
        String key = Conversation.buildUserKey(userId);
        ConversationManager.getInstance().setConversationMute(key, userId, chatInfo.mute);
        ChatUserInfoManager.getInstance().setMute(userId, chatInfo.mute);
        contentBinding.avatarView.setAvatar(chatInfo.userInfo.avatar, chatInfo.userInfo.currentAvatar);
        contentBinding.nobleView.setLevel(chatInfo.userInfo.nobleLevel);
        contentBinding.charmView.setCharm(chatInfo.userInfo.charm);
        contentBinding.tvName.setText(chatInfo.userInfo.nickname);
        contentBinding.tvName.setNobleLevel(chatInfo.userInfo.nobleLevel);
        contentBinding.btnMuteSwitch.setChecked(chatInfo.mute);
    }
    
    private void onClick(View v) {
        // 主页
        if (v == contentBinding.layoutUserInfo) {
            // The profile opens even before chat info loads; the null check below gates only clear
            // and report.
            UserProfileActivity.start(this, userId);
        }
        if (chatInfo == null) return;
        // 清空消息
        if (v == contentBinding.tvClearMsg) {
            showClearConfirmDialog();
        } else if (v == contentBinding.tvReport) {
            WebViewLauncher.openReport(userId);
        }
    }
    
    private void showClearConfirmDialog() {
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.clear_chat_messages);
        config.message = ResUtil.getString(R.string.clear_confirm_tip);
        config.confirmListener = () -> onClearConfirmed();
        new MessageDialog(this, config).show();
    }
    
    private void onClearConfirmed() {
        // The local database read in clearChatMessages is kept off the main thread by starting the
        // whole clear flow on the IO thread.
        ThreadUtil.runOnIoThread(() -> {
            clearChatMessages();
        });
    }
    
    private void clearChatMessages() {
        // Content stored for this user in the local single-chat table; null becomes "" so the
        // request always carries a string.
        String remark = RoomDb.getInstance().getSingleChatDao().queryContent(userId);
        if (remark == null) {
            remark = "";
        }
        requestClearChat(remark);
    }
    
    private void requestClearChat(String remark) {
        ApiHelper.request(WKNetWorkApi.getChatService().deleteMsg(userId, 2, remark), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseSerializable) {
                // Local messages are cleared only after the server accepts the delete, and the
                // toast waits for that local clear to emit; the subscription is registered through
                // addDisposable.
                addDisposable(SingleChatManager.clearLocalMsg(userId).subscribe(clearedUserId -> {
                    ToastUtil.showById(R.string.clear_success);
                }));
            }
            
            @Override
            public void onFailure(NetworkThrowable throwable) {
                super.onFailure(throwable);
            }
        });
    }
    
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reacts only to the mute switch, and not while a failed change is being undone.
        if (buttonView == contentBinding.btnMuteSwitch && !revertingMute) {
            ApiHelper.request(WKNetWorkApi.getChatService().setChatInfo(userId, isChecked), new BaseActivityObserver<BaseResponse<Void>>(this) {
                @Override
                public void onSuccess(BaseResponse<Void> voidBaseSerializable) {
                    // Reloading lets refreshViews push the server's mute value into both caches
                    // and the switch.
                    loadChatInfo();
                }
    
                @Override
                public void onFailure(NetworkThrowable throwable) {
                    // setChecked calls this same listener synchronously, so the flag must be set
                    // around it; without it the revert would send a second request with the old
                    // value.
                    revertingMute = true;
                    contentBinding.btnMuteSwitch.setChecked(!isChecked);
                    revertingMute = false;
                    super.onFailure(throwable);
                }
            });
        }
    }
}
