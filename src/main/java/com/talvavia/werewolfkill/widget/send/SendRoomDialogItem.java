/*
 * One page of the send-room dialog: a two-column grid of rooms backed by ChatSendRoomAdapter. Room
 * taps are forwarded to the owning SendRoomDialog, and setRooms replaces the shown rooms.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.databinding.ChatSendRoomPagerViewBinding;
import com.talvavia.werewolfkill.widget.dialog.SendRoomDialog;

import java.util.ArrayList;
import java.util.List;

public class SendRoomDialogItem extends FrameLayout {

    private ChatSendRoomPagerViewBinding binding;
    private ChatSendRoomAdapter adapter;
    private SendRoomDialog dialog;
    private final Context context;
    /**
     * This same list instance is handed to the adapter, so it must be refilled in place and never
     * reassigned.
     */
    private List<RoomInfo> roomList = new ArrayList<>();

    public SendRoomDialogItem(@NonNull Context context, @NonNull SendRoomDialog dialog) {
        super(context);
        this.context = context;
        this.dialog = dialog;
        initView();
    }

    private void initView() {
        binding = ChatSendRoomPagerViewBinding.inflate(LayoutInflater.from(context), this, true);

        adapter = new ChatSendRoomAdapter(context, roomList);

        binding.chatSnedRoomPagerRv.setLayoutManager(new GridLayoutManager(this.context, 2));
        // Grid spacing is set to 2 columns with 12dp and 15dp gaps.
        binding.chatSnedRoomPagerRv.addItemDecoration(new GridSpaceItemDecoration(2, DimenUtil.dp2px(12), DimenUtil.dp2px(15)));

        binding.chatSnedRoomPagerRv.setAdapter(adapter);
        binding.chatSnedRoomPagerRv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);//去掉阴影

        adapter.setCallback(new ChatSendRoomAdapter.SendRoomItemCallback() {
            @Override
            public void onRoomClick(RoomInfo room) {

                if (dialog == null) return;

                dialog.onRoomClick(room);
            }
        });
    }

    public void setRooms(List<RoomInfo> data) {

        // Guards against a call before initView created the adapter; the constructor always
        // creates it first.
        if (adapter == null) {

            return;
        }

        // Clearing and refilling the shared list, then notifying, is what makes the adapter show
        // the new rooms; the caller's list is copied, not kept.
        roomList.clear();
        roomList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
