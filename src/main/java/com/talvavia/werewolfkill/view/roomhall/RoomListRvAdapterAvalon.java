/*
 * Binds Avalon room hall entries to list rows. Each row shows a rounded cover, the room name, a
 * fast or normal type badge, a lock for password rooms, and a state label with one or two info
 * texts chosen by whether the game has started. Tapping a row first asks to enter the room with
 * the source "avalon_list". It then reports a click event carrying the 1-based row position and a
 * head count. The holder keeps the inflated item binding, so binding code reaches every view
 * through it.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.RoomListItemAvalonBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;
import com.talvavia.werewolfkill.util.QiNiuImageUtil;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName:RoomListRvAdapterAvalon
 * Description:阿瓦隆房间列表 Recycler 的适配器
 */
public class RoomListRvAdapterAvalon extends BaseRecyclerAdapter<CMD_1055_RoomHallBtItem.RoomItem, RoomListRvHolderAvalon> {

    /**
     * 上报房间列表项的点击行为
     *
     * @param index     位置信息
     * @param isInGame  房间状态是 游戏中/房间中
     * @param playerNum 房间人数
     * @param roomId    房间号
     */
    private void reportAvalonListClick(int index, boolean isInGame, int playerNum, long roomId) {
        // The keys become the parameters of the "clickAvalonList" event. For example, a tap on the
        // third row of a waiting room with 6 seats sends list_order 3, state false and number 6.
        Map<String, Object> params = new HashMap<>();
        params.put("list_order", index);
        params.put("state", isInGame);
        params.put("number", playerNum);
        params.put("rid", roomId);
        StatInst.trackEvent("clickAvalonList", params);
    }

    @NonNull
    @Override
    public RoomListRvHolderAvalon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToParent false gives the row the RecyclerView's
        // layout params, while the RecyclerView still adds the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RoomListItemAvalonBinding binding = RoomListItemAvalonBinding.inflate(inflater, parent, false);
        return new RoomListRvHolderAvalon(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomListRvHolderAvalon holder, int position) {
        RoomListItemAvalonBinding binding = holder.binding;

        // The item is read straight from the base adapter's items list by the bound position, so
        // that position must lie inside the list.
        CMD_1055_RoomHallBtItem.RoomItem roomItem = items.get(position);

        // 封面
        QiNiuImageUtil.INSTANCE.showRoundImageForWebp(roomItem.cover,
                "Webp80", binding.ivCover, 8, R.mipmap.room_list_rv_adapter_avalon_companion, null);

        // 房间名
        binding.tvRoomName.setText(roomItem.roomName);

        // 房间类型
        if (roomItem.gameType == GameType.AVALON_FAST.server_type_value) {
            // 快速阿瓦隆
            binding.tvRoomType.setText(ResUtil.getString(R.string.room_type_avalon_fast));
            binding.tvRoomType.setBackgroundResource(R.drawable.room_list_rv_adapter_avalon_tv_room_type);
        } else {
            // Any game type other than the fast Avalon value, including unknown ones, gets the
            // normal label and the second badge background.
            binding.tvRoomType.setText(ResUtil.getString(R.string.room_type_avalon_normal));
            binding.tvRoomType.setBackgroundResource(R.drawable.room_list_rv_adapter_avalon_tv_room_type_2);
        }

        // 房间是否有密码
        if (roomItem.hasPassword) {
            // Both branches set visibility because rows are recycled; otherwise a lock shown for
            // an earlier room would stay visible on this one.
            binding.ivLock.setVisibility(View.VISIBLE);
        } else {
            binding.ivLock.setVisibility(View.GONE);
        }

        // 房间的文本信息
        Resources resources = binding.tvRoomInfo1.getResources();
        // The info layout is chosen first by isInGame and then by a count. A started room reports
        // players and onlookers, and a waiting room reports seats and how many are missing.
        if (roomItem.isInGame()) {
            // 游戏中的房间
            binding.tvState.setText(R.string.room_state_in_game);
            binding.tvState.setTextColor(Color.parseColor("#11BB55"));
            // With onlookers the two counts go into separate views, and the second view and its
            // divider are shown. For example, 5 players and 2 onlookers put the player string for
            // "5" in tvRoomInfo1 and the onlooker string for "2" in tvRoomInfo2.
            if (roomItem.onlookerNum > 0) {
                // 含有旁观者的文本信息
                String info1 = resources.getString(R.string.room_info_avalon_players, String.valueOf(roomItem.playerNum));
                String info2 = resources.getString(R.string.room_info_avalon_onlookers, String.valueOf(roomItem.onlookerNum));
                binding.tvRoomInfo1.setText(info1);
                binding.tvRoomInfo2.setText(info2);
                binding.tvRoomInfo2.setVisibility(View.VISIBLE);
                binding.divider2.setVisibility(View.VISIBLE);
            } else {
                // 不含旁观者的文本信息
                String info1 = resources.getString(R.string.room_info_players, String.valueOf(roomItem.playerNum));
                binding.tvRoomInfo1.setText(info1);
                // Hiding the second text and its divider undoes what a recycled row may still show
                // from an earlier room.
                binding.tvRoomInfo2.setVisibility(View.GONE);
                binding.divider2.setVisibility(View.GONE);
            }
        } else {
            // 房间中的房间
            binding.tvState.setText(R.string.room_state_waiting);
            binding.tvState.setTextColor(Color.parseColor("#FF945B"));
            int seatNum = roomItem.seatNum;
            // lack is the number of empty seats. For example, 8 seats with 6 players gives 2, so
            // both the seat and missing texts appear. A full or overfilled room gives 0 or less
            // and uses the single-text branch.
            int lack = seatNum - roomItem.playerNum;
            if (lack > 0) {
                // 不满员的文本信息
                String info1 = resources.getString(R.string.room_info_avalon_seats, String.valueOf(seatNum));
                String info2 = resources.getString(R.string.room_info_avalon_missing, String.valueOf(lack));
                binding.tvRoomInfo1.setText(info1);
                binding.tvRoomInfo2.setText(info2);
                binding.tvRoomInfo2.setVisibility(View.VISIBLE);
                binding.divider2.setVisibility(View.VISIBLE);
            } else {
                // 满员的文本信息
                String info1 = resources.getString(R.string.room_info_seats, String.valueOf(roomItem.playerNum));
                binding.tvRoomInfo1.setText(info1);
                binding.tvRoomInfo2.setVisibility(View.GONE);
                binding.divider2.setVisibility(View.GONE);
            }
        }

        // 进入房间
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entry is requested before the click is reported. The game type is passed as the
                // source page, and the fixed tag marks this list as the origin.
                RoomType.enterRoom(EnterRoomBuilder.create(view.getContext())
                        .withFromPage(roomItem.gameType)
                        .withRoomId(roomItem.roomId)
                        .withSource("avalon_list"));

                // The reported head count is the seat total for a waiting room and the player
                // total for a started one. For example, a waiting 8-seat room with 5 players
                // reports 8.
                int playerNum = roomItem.seatNum;
                if (roomItem.isInGame()) {
                    playerNum = roomItem.playerNum;
                }
                // position was captured when the row was bound, and adding 1 makes the report
                // 1-based, so the first row reports 1.
                reportAvalonListClick(position + 1, roomItem.isInGame(), playerNum, roomItem.roomId);
            }
        });
    }
}
