/*
 * Shows the chat conversation list and keeps it in step with the activity-scoped
 * ConversationViewModel. Database loads are shown with a full redraw and later refreshes through
 * the adapter's payload update. Both go through showConversations, which frames the conversations
 * with a system messages row, an optional notification prompt and a trailing spacer. Refreshes are
 * requested on resume, on group online changes and by the notification prompt's ignore button. A
 * long press on a conversation opens a popup whose delete button removes that conversation and
 * whose dismissal clears the row highlight.
 */
package com.talvavia.werewolfkill.view.chat.con;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.libchat.Conversation;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.databinding.ConversationViewBinding;
import com.talvavia.werewolfkill.databinding.SingleChatLongClickLayoutBinding;
import com.talvavia.werewolfkill.event.GroupOnLineUserChangeEvent;
import com.talvavia.werewolfkill.view.chat.data.ConversationManager;
import com.talvavia.werewolfkill.view.chat.data.ConversationViewModel;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.vm.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment {
    private ConversationViewBinding binding;
    private final ConversationAdapter adapter = new ConversationAdapter();
    private ConversationViewModel conversationViewModel;
    private MainViewModel mainViewModel;

    /**
     * Rebinds the first two positions, which hold the system messages row (position 0, or 1 after
     * the notification prompt), so its unread badge is read again.
     */
    private void onHomeStateChanged(HomeState homeState) {
        adapter.notifyItemRangeChanged(0, 2);
    }

    private void showConversations(List<Conversation> conversations, boolean updateMode) {
        // 列表为空
        if (conversations == null || conversations.isEmpty()) {
            binding.layoutEmpty.setVisibility(android.view.View.VISIBLE);
            List<ConversationAdapterItem> items = new ArrayList<>();
            items.add(new ConversationAdapterItem(4,null));
            adapter.setItems(items);
            return;
        }
        // 列表不为空，展示列表
        binding.layoutEmpty.setVisibility(View.GONE);

        // 获取消息通知开关
        final boolean areNotificationsEnabled = ChatNotifyUtil.areNotificationsEnabled(getContext());

        List<ConversationAdapterItem> items = new ArrayList<>();

        // 添加消息通知提醒UI
        if (!areNotificationsEnabled && !StorageApp.getBoolean2("__CHAT_CONTACT_CONVERSATION_NOTIFY_SETTING__", false)) {
            items.add(new ConversationAdapterItem(1,null));
        }
        items.add(new ConversationAdapterItem(4,null));
        // Example: the prompt plus three conversations gives the rows [1, 4, 2, 2, 2, 3], six in
        // all.
        items.addAll(CollectionUtil.mapList(conversations, ConversationAdapterItem::new));
        // 添加列表最后透明Item
        items.add(new ConversationAdapterItem(3,null));
        if (updateMode) {
            adapter.updateItems(items);
        } else {
            adapter.setItems(items);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ConversationViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs on the main thread because the refresh results end up driving the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupOnlineChange(GroupOnLineUserChangeEvent event) {
        conversationViewModel.refreshConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        conversationViewModel.refreshConversations();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to the activity, so the notification prompt holder gets this
        // same ConversationViewModel; they must exist before initViews and observeViewModels use
        // them.
        conversationViewModel = new ViewModelProvider((BaseActivity) getActivity()).get(ConversationViewModel.class);
        mainViewModel = new ViewModelProvider((BaseActivity) getActivity()).get(MainViewModel.class);
        initViews();
        observeViewModels();
        ConversationManager.getInstance().syncContacts((BaseActivity) getActivity());
    }

    private PopupWindow popupWindow;
    private SingleChatLongClickLayoutBinding longClickBinding;

    private void initViews() {
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.rv.getContext()));
        binding.rv.setAdapter(adapter);
        binding.rv.setItemAnimator(null);
        longClickBinding = SingleChatLongClickLayoutBinding.inflate(LayoutInflater.from(getActivity()));
        // The popup is built lazily on the first long press and reused afterwards.
        popupWindow = null;
        adapter.setLongClickCallBack(new ConversationAdapter.SingleChatItemOnLongClickCallBack() {
            @Override
            public void onItemLongClick(View view, ConversationAdapterItem item) {
                if (longClickBinding != null) {
                    if (popupWindow == null) {
                        // Focusable popup; whenever it closes, the dismiss listener clears the row
                        // highlight.
                        popupWindow = new PopupWindow(longClickBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setBackgroundDrawable(null);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                adapter.setSelectedPosition(-1);
                            }
                        });
                    }

                    // Set again on every long press so the button deletes the row just pressed,
                    // not the one captured on the first press.
                    longClickBinding.deleteConversationBtn.setOnClickListener(v -> deleteItem(item, v));
                    // Shown under the pressed row, shifted right by the screen width minus 136 dp
                    // and raised by 33 dp.
                    popupWindow.showAsDropDown(view, ScreenUtil.getScreenWidth() - DimenUtil.dp2px(136), -DimenUtil.dp2px(33), Gravity.START);
                }
            }

            private void deleteItem(ConversationAdapterItem item, View v) {
                if (conversationViewModel != null) {
                    // The item always has a conversation here, since only type 2 rows get the
                    // long-press handler.
                    conversationViewModel.deleteConversation(item.conversation.getId());
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void observeViewModels() {
        // The database list is shown with a full redraw, and later updates use the payload path.
        conversationViewModel.getDbConversations().observe(this, this::onConversationsLoaded);
        conversationViewModel.getConversations().observe(this, this::onConversationsUpdated);
        mainViewModel.getHomeState().observe(this, this::onHomeStateChanged);
    }

    private void onConversationsLoaded(List<Conversation> list) {
        showConversations(list, false);
    }

    private void onConversationsUpdated(List<Conversation> list) {
        showConversations(list, true);
    }
}
