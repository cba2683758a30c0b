/*
 * Binds room-hall entries into list cards: avatar, name, game type label, room number, state line
 * and extra-experience badge. Each item's chartered_room_type decides whether the card shows a
 * private-owner icon and the private room-number text or the regular room-number text. The state
 * line shows elapsed minutes for a room in play (state 2) and current versus needed members
 * otherwise. Tapping a card enters that room through GameRoomLauncher without a password.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.databinding.RoomListItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomHallItem;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

public class RoomListRecyclerAdapter extends BaseRecyclerAdapter<RoomHallItem, RoomListRecyclerAdapter.RoomListVH> {


    @Override
    public void onBindViewHolder(@NonNull RoomListVH holder, int position) {
        RoomHallItem item = getItem(position);
        // find can return null for an unknown game_type, in which case the type label is left
        // unchanged.
        GameType gameType = GameType.find(item.game_type);

        holder.binding.avatarView.showAvatar(item.avatar, item.current_avatar);
        holder.binding.tvRoomName.setText(item.name);

        if (null != gameType) {
            holder.binding.tvRoomType.setText(gameType.type_name);
            holder.binding.tvRoomType.setBackgroundResource(gameType.typeBgId);
        }

        // Any positive chartered_room_type marks a private room and selects the owner icon by that
        // id; zero or negative hides the icon.
        if (item.chartered_room_type > 0){
            holder.binding.tvPrivateRoomOwnerType.setImageResource(PrivateRoomOwnerType.fromId(item.chartered_room_type).iconRes);
            holder.binding.tvPrivateRoomOwnerType.setVisibility(View.VISIBLE);
            holder.binding.tvRoomNum.setText(ResUtil.format(R.string.private_game_num_text,item.rid));
        }else {
            holder.binding.tvPrivateRoomOwnerType.setVisibility(View.GONE);
            holder.binding.tvRoomNum.setText(ResUtil.format(R.string.game_num_text,item.rid));
        }

        if (item.state == 2){
            // 对局中
            long timeS = (System.currentTimeMillis() / 1000 - item.start_time) / 60;
            // Rounds zero up to 1 so a game that just started reads as one minute.
            if (timeS <= 0) timeS = 1;
            holder.binding.tvState.setText(ResUtil.format(R.string.game_begin_x_min, timeS));
        }else {
            // 等待中
            holder.binding.tvState.setText(ResUtil.format(R.string.game_note_begin, item.cur_member_num, item.need_member));
        }
        holder.binding.tvExpAdd.setVisibility(item.show_extra_xp ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so it captures this row's item rather than the one a
        // recycled holder showed before.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes an empty password and 0 for the last argument.
                GameRoomLauncher.enterRoomWithoutPassword(view.getContext(), item.rid, "", 0);
            }
        });
    }

    @NonNull
    @Override
    public RoomListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomListItemBinding binding = RoomListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomListVH(binding);
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can reach its views directly.
     */
    public static class RoomListVH extends BaseRecyclerAdapter.BaseViewHolder<RoomHallItem>{
        public RoomListItemBinding binding;

        public RoomListVH(RoomListItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
