/*
 * One page of the room picker: a two-column grid of at most one page's rooms. Taps on a room go to
 * the owning SendRoomView's sendRoom. That method decides whether to send the room directly or ask
 * for a room number.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.databinding.ChatSendRoomPagerViewBinding;

import java.util.ArrayList;
import java.util.List;

public class SendRoomViewItem extends FrameLayout {
    private final Context context;
    private ChatSendRoomPagerViewBinding binding;
    private ChatSendRoomAdapter adapter;
    /**
     * This list instance is handed to the adapter in initView, and setRooms refills it in place
     * rather than replacing it.
     */
    private List<RoomInfo> rooms = new ArrayList<>();
    private SendRoomView parentView;

    public SendRoomViewItem(@NonNull Context context, @NonNull SendRoomView sendRoomView) {
        super(context);
        this.context = context;
        this.parentView = sendRoomView;
        initView();
    }

    private void initView() {
        binding = ChatSendRoomPagerViewBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new ChatSendRoomAdapter(context, rooms);
        // Two columns match the default of four rooms per page, giving a 2 x 2 grid.
        binding.chatSnedRoomPagerRv.setLayoutManager(new GridLayoutManager(context, 2));
        binding.chatSnedRoomPagerRv.addItemDecoration(new GridSpaceItemDecoration(2,
                DimenUtil.dpToPx(12), DimenUtil.dpToPx(15)));
        binding.chatSnedRoomPagerRv.setAdapter(adapter);
        binding.chatSnedRoomPagerRv.setOverScrollMode(OVER_SCROLL_NEVER);
        adapter.setCallback(new ChatSendRoomAdapter.SendRoomItemCallback() {
            @Override
            public void onRoomClick(RoomInfo info) {
                if (parentView != null) {
                    // Passes the click to the parent view, which handles both real rooms and the
                    // negative-rid input entry.
                    parentView.sendRoom(info);
                }
            }
        });
    }

    public void setRooms(List<RoomInfo> rooms) {
        if (adapter == null) {
            return;
        }
        // Clears and refills the list passed to the adapter instead of assigning a new list, then
        // notifies the adapter.
        this.rooms.clear();
        this.rooms.addAll(rooms);
        adapter.notifyDataSetChanged();
    }
}
