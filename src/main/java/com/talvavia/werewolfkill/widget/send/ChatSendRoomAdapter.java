/*
 * A RecyclerView adapter for room cards in the send-room picker, one view-binding holder per
 * RoomInfo. A room with a negative rid is drawn as an empty placeholder. Any other room gets a
 * cover, a name, an id line and a background or animated icon chosen by owner_type. Taps go to the
 * one callback set through setCallback; with none set, they are ignored.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.ChatSendRoomItemViewBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatSendRoomAdapter extends RecyclerView.Adapter<ChatSendRoomAdapter.ChatSendRoomPagerItemVH> {

    private Context context;
    private SendRoomItemCallback callback;
    private List<RoomInfo> roomList = new ArrayList();

    public ChatSendRoomAdapter(Context context, List<RoomInfo> roomList) {
        this.context = context;
        // The caller's list is kept by reference rather than copied, so the owner can mutate it
        // and call notifyDataSetChanged to update the grid.
        this.roomList = roomList;
    }


    @NonNull
    @Override
    public ChatSendRoomPagerItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ChatSendRoomItemViewBinding binding = ChatSendRoomItemViewBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ChatSendRoomPagerItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatSendRoomPagerItemVH vh, int position) {

        final RoomInfo room = roomList.get(position);

        // A null entry is not bound, so the holder keeps whatever the previous binding drew; the
        // click listener is still set and reports null.
        if (room != null) {

            if (isInvalidRoom(room)) {

                bindEmptyRoom(vh, room);
            } else {

                bindRoom(vh, room);
            }
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setting it after binding still takes
                // effect.
                if (callback == null) return;

                callback.onRoomClick(room);
            }
        });
    }

    @Override
    public int getItemCount() {

        return roomList.size();
    }

    /**
     * 是否无效房间:无id
     */
    private boolean isInvalidRoom(RoomInfo room) {
        // Only negative ids count as invalid; rid 0 is treated as a real room.
        return room.rid < 0;
    }

    /**
     * 绑定无效房间:
     */
    private void bindEmptyRoom(ChatSendRoomPagerItemVH vh, RoomInfo room) {
        if (vh == null) return;

        if (room == null) return;

        if (vh.binding == null) return;

        vh.binding.chatSendRoomCover.setImageResource(R.mipmap.img_room_chat_empty);
        vh.binding.chatSendRoomName.setVisibility(View.VISIBLE);
        vh.binding.chatSendRoomName.setText(R.string.chat_empty_room);
        // Hides the info row; bindRoom makes it visible again, which matters because holders are
        // recycled between both kinds of item.
        vh.binding.layoutRoomInfo.setVisibility(View.GONE);
    }

    /**
     * 绑定房间
     */
    private void bindRoom(ChatSendRoomPagerItemVH vh, RoomInfo room) {
        if (room == null) return;

        //封面
        if (TextUtils.isEmpty(room.cover)) {
            vh.binding.chatSendRoomCover.setImageResource(R.drawable.img_room_cover_random);
        } else {
            // Loads the cover with rounded corners of radius 8.
            ImageLoadUtils.loadRoundImage(room.cover, vh.binding.chatSendRoomCover, 8);
        }

        //房间名
        vh.binding.chatSendRoomName.setText(room.name);

        // 在线人数
        vh.binding.layoutRoomInfo.setVisibility(View.VISIBLE);
        String onlineNumStr;
        int owner_type = room.owner_type;
        // Personal and family rooms format rid with the private-room string; every other owner
        // type formats the same rid with the online string.
        if (owner_type == PrivateRoomOwnerType.PERSONAL.id || owner_type == PrivateRoomOwnerType.FAMILY.id) {
            onlineNumStr = ResUtil.getFormattedString(R.string.chat_private_room_id, room.rid);
        } else {
            onlineNumStr = ResUtil.getFormattedString(R.string.chat_room_on_line, room.rid);
        }
        vh.binding.chatSendRoomOnlineNum.setText(onlineNumStr);

        // 背静图,icon
        if (room.owner_type == 1) {
            vh.binding.ivChatSendRoom.setImageResource(R.mipmap.ic_private_bg_green);
        } else if (room.owner_type == 2) {
            vh.binding.ivChatSendRoom.setImageResource(R.mipmap.ic_private_bg_yellow);
        } else {
            //公共房
            vh.binding.ivChatSendRoom.setImageResource(R.drawable.voice_anim);
            Drawable drawable = vh.binding.ivChatSendRoom.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    public static class ChatSendRoomPagerItemVH extends RecyclerView.ViewHolder {

        public ChatSendRoomItemViewBinding binding;

        public ChatSendRoomPagerItemVH(ChatSendRoomItemViewBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public void setCallback(SendRoomItemCallback callback) {
        this.callback = callback;
    }

    public interface SendRoomItemCallback {
        void onRoomClick(RoomInfo room);
    }
}
