/*
 * Binds VoiceRoomBean entries to leisure room list rows: cover, player count, type label, name,
 * lock, owner avatar and nickname, hot count, chartered-room badge and an activity-type icon. Rows
 * are inflated from LeisureRoomListItemBinding, and clicks go through the base holder's bind with
 * the listener given to the constructor.
 */
package com.talvavia.werewolfkill.view.main.leisure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.LeisureRoomListItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean;
import com.talvavia.werewolfkill.view.main.leisure.dialog.CreateVoiceRoomDialog;

public class LeisureRoomListRecyclerAdapter extends BaseRecyclerAdapter<VoiceRoomBean, LeisureRoomListRecyclerAdapter.RoomListVH> {

    public LeisureRoomListRecyclerAdapter(OnItemClickListener<VoiceRoomBean> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomListVH holder, int position) {
        // A position with no item leaves the row as it was and skips the click binding.
        final VoiceRoomBean item = CollectionUtil.getAt(items, position);
        if (item == null) {
            return;
        }

        // The room cover is used when present; otherwise the owner's avatar stands in.
        String imageUrl = StringUtil.isEmpty(item.cover) ? item.avatar : item.cover;
        ImageLoadUtils.loadRoundedImageFull(imageUrl, holder.binding.coverImg, DimenUtil.dp2px(3), 0, 0, new boolean[]{true, true, false, false});
        holder.binding.roomCount.setText(String.valueOf(item.player_num));
        // room_type is treated as 1-based into labelImageIds, so room_type 1 uses element 0.
        holder.binding.roomLabel.setImageResource(CreateVoiceRoomDialog.labelImageIds[item.room_type - 1]);
        holder.binding.roomName.setText(item.name);
        holder.binding.iconLock.setVisibility(item.has_password ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadRoundedImage(item.avatar, holder.binding.roomOwnerAvatar, DimenUtil.dp2px(3.5f));
        holder.binding.roomOwnerName.setText(item.nickname);
        // The hot count and its icon appear only for a positive value, and both are hidden
        // together otherwise.
        if (item.hot > 0) {
            holder.binding.hotCount.setText(String.valueOf(item.hot));
            holder.binding.hotCount.setVisibility(View.VISIBLE);
            holder.binding.iconHotCount.setVisibility(View.VISIBLE);
        } else {
            holder.binding.hotCount.setVisibility(View.GONE);
            holder.binding.iconHotCount.setVisibility(View.GONE);
        }
        // A positive chartered type is mapped through PrivateRoomOwnerType to its icon; zero or
        // below hides the badge.
        if (item.chartered_room_type > 0) {
            holder.binding.privateRoomType.setImageResource(PrivateRoomOwnerType.fromId(item.chartered_room_type).iconRes);
            holder.binding.privateRoomType.setVisibility(View.VISIBLE);
        } else {
            holder.binding.privateRoomType.setVisibility(View.GONE);
        }

        // The icon shows when any activity flag is set, and the chain below picks one by priority:
        // auction, pk, drawing, turtle. For example, pk_on and turtle_on together show the pk
        // icon.
        if (item.auction_on
                || item.pk_on
                || item.drawing_on
                || item.turtle_on) {
            holder.binding.voiceTypeImg.setVisibility(View.VISIBLE);
        } else {
            holder.binding.voiceTypeImg.setVisibility(View.GONE);
        }
        if (item.auction_on) {
            holder.binding.voiceTypeImg.setImageResource(R.drawable.icon_voice_room_type_auction);
        } else if (item.pk_on) {
            holder.binding.voiceTypeImg.setImageResource(R.drawable.icon_voice_room_type_pk);
        } else if (item.drawing_on) {
            holder.binding.voiceTypeImg.setImageResource(R.drawable.icon_voice_room_type_draw);
        } else if (item.turtle_on) {
            holder.binding.voiceTypeImg.setImageResource(R.drawable.icon_voice_room_type_turtle);
        }
        // Click binding comes after every view is set, passing the same item and position.
        holder.bind(item, position, itemClickListener);
    }

    @NonNull
    @Override
    public RoomListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LeisureRoomListItemBinding binding = LeisureRoomListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomListVH(binding);
    }

    /**
     * binding is public so onBindViewHolder can reach the row's views directly.
     */
    public static class RoomListVH extends BaseViewHolder<VoiceRoomBean> {

        public LeisureRoomListItemBinding binding;

        public RoomListVH(LeisureRoomListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
