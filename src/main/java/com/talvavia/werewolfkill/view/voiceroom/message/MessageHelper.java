/*
 * Drives the voice-room message list, keeping it pinned to the newest message unless the user has
 * scrolled back. It attaches a MessageAdapter with a vertical LinearLayoutManager to the given
 * RecyclerView. The autoScroll flag is shared by the scroll listener, addMessage and
 * scrollToNewest. When the view is three or more items from the end, a go-to-newest button appears
 * and auto-scroll stops, and tapping the button jumps back. A copy of the last touch event lets
 * scrollToNewest hold off while a finger is on the list.
 */
package com.talvavia.werewolfkill.view.voiceroom.message;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.GoToNewestMsgBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_SysTip;
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageHelper {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MessageAdapter adapter;

    /**
     * True while new messages should scroll the list to the end. Only updateGoToNewestVisibility
     * clears it; reaching the end or calling scrollToNewest sets it again.
     */
    private boolean autoScroll = true;
    private GoToNewestMsgBinding binding;


    @SuppressLint("ClickableViewAccessibility")
    public MessageHelper(RecyclerView rcv, GoToNewestMsgBinding goToNewestMsgBinding) {
        this.recyclerView = rcv;
        this.binding = goToNewestMsgBinding;

        adapter = new MessageAdapter();
        layoutManager = new LinearLayoutManager(rcv.getContext(), RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        rcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event passed in is reused after dispatch, so a private copy is taken with
                // MotionEvent.obtain and the previous copy is recycled. Returning false leaves
                // scrolling to the RecyclerView.
                if (lastTouchEvent != null) {
                    lastTouchEvent.recycle();
                }
                lastTouchEvent = MotionEvent.obtain(event);
                return false;
            }
        });
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button's visibility and autoScroll are recomputed only once scrolling
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateGoToNewestVisibility();
                }
            }
        });

        goToNewestMsgBinding.forClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNewest(false);

            }
        });
    }

    private void updateGoToNewestVisibility() {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // With 20 items and last visible position 17 the gap is 3, so the button shows and
        // auto-scroll stops. At position 18 the gap is 2, so the button hides and auto-scroll
        // resumes. While the user's own host mic is on, the button stays hidden and autoScroll
        // keeps its value.
        if (adapter.getItemCount() - lastVisiblePosition >= 3) {
            if (VoiceRoomEngine.instance().isSelfHostMicOn()) {
                binding.getRoot().setVisibility(View.GONE);
            } else {
                binding.getRoot().setVisibility(View.VISIBLE);
                autoScroll = false;
            }
        } else {
            binding.getRoot().setVisibility(View.GONE);
            autoScroll = true;
        }
    }

    public void addMessage(AbsMsgVM msg) {
        adapter.addItem(msg);

        // When auto-scroll is off the list stays put and only the button state is refreshed,
        // posted through ThreadUtil.runOnMainThread.
        if (autoScroll) {
            scrollToNewest(true);
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    updateGoToNewestVisibility();
                }
            });
        }
    }

    public void setMessages(List<AbsMsgVM> messages) {
        List<AbsMsgVM> newMsgs = new ArrayList<>();

        AppConfig appConfig = ConfigProvider.getInstance().getValue();

        // Each configured system tip string becomes a MsgVM_SysTip placed before the given
        // messages, in config order.
        if (appConfig.extra != null && appConfig.extra.voice != null && CollectionUtil.isNotEmpty(appConfig.extra.voice.sys)) {
            List<String> sysTips = appConfig.extra.voice.sys;
            for (int i = 0; i < sysTips.size(); i++) {
                MsgVM_SysTip sysTipMsg = new MsgVM_SysTip();
                sysTipMsg.setMessage(sysTips.get(i));
                newMsgs.add(sysTipMsg);
            }
        }

        newMsgs.addAll(messages);

        adapter.setItems(newMsgs);

        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Owned by this helper: it is recycled before being replaced and stays null until the first
     * touch.
     */
    private MotionEvent lastTouchEvent;

    public void scrollToNewest(boolean actVisibility) {
        if (LongPressTextDialog.showing) {
            // 长按文字弹窗显示中，不滚动
            return;
        }
        // A last action of DOWN or MOVE means a finger is still on the list. In that case both the
        // scroll and the autoScroll reset are skipped.
        if (lastTouchEvent != null) {
            if (lastTouchEvent.getAction() == MotionEvent.ACTION_DOWN ||
                    lastTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // 正在滑动中，暂时停止
                return;
            }
        }

        if (adapter.getItemCount() > 0) {
            if (actVisibility) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }

        // Even with no items, reaching this point turns auto-scroll back on and hides the button.
        autoScroll = true;
        binding.getRoot().setVisibility(View.GONE);

    }
}
